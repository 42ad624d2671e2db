/*
 * Shows the app title, a blank line and the about text in a single padded TextView built in code,
 * with no layout file.
 */
package com.iafsawii.testdriller;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.iafsawii.postjamb.R;

public class AboutActivity extends AppCompatActivity{
	@Override
	protected void onCreate(Bundle savedState){
		super.onCreate(savedState);
		TextView text = new TextView(this);
		text.setPadding(32,32,32,32);
		text.setText(getString(R.string.app_title) + "\n\n" + getString(R.string.about_text));
		setContentView(text);
	}
}
