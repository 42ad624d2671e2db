/*
 * Base for screens that show lines of text in a ListView: subclasses supply the lines through
 * items(), read once when the screen is created.
 */
package com.iafsawii.testdriller;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/** A screen that lists lines of text, one row each. */
abstract class TextListActivity extends AppCompatActivity{
	ListView list;
	
	abstract List<String> items();
	
	@Override
	protected void onCreate(Bundle savedState){
		super.onCreate(savedState);
		list = new ListView(this);
		// items() runs inside this onCreate, so an override must not rely on fields that a
		// subclass's own onCreate sets afterwards.
		list.setAdapter(new ArrayAdapter<>(this,android.R.layout.simple_list_item_1,items()));
		setContentView(list);
	}
}
