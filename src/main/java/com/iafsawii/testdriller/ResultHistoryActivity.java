/*
 * Lists each recorded result line as kept: name, right/total, time.
 */
package com.iafsawii.testdriller;

import com.testdriller.gen.AppData;

import java.util.List;

public class ResultHistoryActivity extends TextListActivity{
	@Override
	List<String> items(){
		return AppData.getResultHistory(this);
	}
}
