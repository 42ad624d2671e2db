package com.iafsawii.testdriller;

import com.testdriller.gen.AppData;

import java.util.List;

/** The results recorded at the end of each test. */
public class ResultHistoryActivity extends TextListActivity{
	@Override
	List<String> items(){
		return AppData.getResultHistory(this);
	}
}
