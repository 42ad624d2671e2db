/*
 * Start screen: it loads the kept data, opens the question screen from the start button and passes
 * every menu choice to MainMenuHandler with the main layout.
 */
package com.iafsawii.testdriller;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.main.MainMenuHandler;
import app.ui.main.QuestionActivity;

import com.iafsawii.postjamb.R;
import com.testdriller.gen.AppData;

public class MainActivity extends AppCompatActivity{
	@Override
	protected void onCreate(Bundle savedState){
		// Runs before anything else so the static data and context are set before the layout or
		// later screens read them.
		AppData.init(this);
		super.onCreate(savedState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.start_btn).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				startActivity(new Intent(MainActivity.this,QuestionActivity.class));
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		getMenuInflater().inflate(R.menu.main_menu,menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// Every item is reported handled, whatever MainMenuHandler does with it.
		MainMenuHandler.handleMenuItem(findViewById(R.id.main_layout),item);
		return true;
	}
}
