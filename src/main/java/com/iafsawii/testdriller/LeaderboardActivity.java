/*
 * Turns each recorded result line into an entry, sorts the entries by score and numbers them, then
 * binds them to a RecyclerView through LeaderboardAdapter.
 */
package com.iafsawii.testdriller;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.main.LeaderboardAdapter;
import app.ui.model.LeaderboardEntry;

import com.testdriller.gen.AppData;
import com.testdriller.gen.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The recorded results ranked best score first. The rows of the selected user are the current
 * user's.
 */
public class LeaderboardActivity extends AppCompatActivity{
	/**
	 * Made in onCreate; onResume only swaps its adapter.
	 */
	RecyclerView list;
	
	@Override
	protected void onCreate(Bundle savedState){
		super.onCreate(savedState);
		list = new RecyclerView(this);
		list.setLayoutManager(new LinearLayoutManager(this));
		setContentView(list);
	}
	
	@Override
	protected void onResume(){
		// Bound again on each return, so a photo chosen on the profile shows.
		super.onResume();
		List<LeaderboardEntry> entries = new ArrayList<>();
		for(String result : AppData.getResultHistory(this)){
			// A line such as "ANN 1/5 00:01:00" gives r[0] "ANN", r[1] "1/5" and r[2] "00:01:00";
			// a name with a space would shift these.
			String[] r = result.split(" ");
			LeaderboardEntry e = new LeaderboardEntry();
			e.name = r[0];
			// Only the right count is kept: "1/5" gives 1.
			e.score = Integer.parseInt(r[1].split("/")[0]);
			e.time = r[2];
			e.isCurrentUser = e.name.equals(Session.examSettings.userName);
			entries.add(e);
		}
		// Highest score first; Collections.sort is stable, so equal scores keep their order in the
		// results file.
		Collections.sort(entries,new Comparator<LeaderboardEntry>(){
			@Override
			public int compare(LeaderboardEntry a,LeaderboardEntry b){
				return b.score - a.score;
			}
		});
		// Ranks are 1-based and given after sorting, so ties still get distinct ranks.
		for(int i = 0;i < entries.size();i++){
			entries.get(i).rank = String.valueOf(i + 1);
		}
		list.setAdapter(new LeaderboardAdapter(entries,this));
	}
}
