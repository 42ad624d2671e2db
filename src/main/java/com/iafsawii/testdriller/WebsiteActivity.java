/*
 * Lists the addresses from the websites string array and opens the tapped one with a view intent.
 */
package com.iafsawii.testdriller;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.iafsawii.postjamb.R;
import com.testdriller.gen.ExternalActions;

import java.util.Arrays;
import java.util.List;

/** Web addresses; a tap opens one in the browser. */
public class WebsiteActivity extends TextListActivity{
	@Override
	List<String> items(){
		return Arrays.asList(getResources().getStringArray(R.array.websites));
	}
	
	@Override
	protected void onCreate(Bundle savedState){
		// Must run first, because the parent's onCreate creates list.
		super.onCreate(savedState);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent,View view,int position,long id){
				// The row's item is the address string itself, passed through as the URL.
				ExternalActions.openUrl(WebsiteActivity.this,(String)parent.getItemAtPosition(position));
			}
		});
	}
}
