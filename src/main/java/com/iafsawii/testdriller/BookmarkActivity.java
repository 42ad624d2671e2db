package com.iafsawii.testdriller;

import com.testdriller.gen.AppData;

import java.util.List;

/** The questions kept with the question screen's bookmark button. */
public class BookmarkActivity extends TextListActivity{
	@Override
	List<String> items(){
		return AppData.getBookmarks(this);
	}
}
