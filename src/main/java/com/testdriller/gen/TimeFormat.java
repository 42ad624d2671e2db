/*
 * Converts "hh:mm:ss" text to numbers and a count of seconds back to that text.
 */
package com.testdriller.gen;

import java.util.Locale;

/** Times are kept as "hh:mm:ss" text. */
public class TimeFormat{
	/**
	 * "01:30:00" gives {1, 30, 0}; the array has one entry per colon-separated part.
	 */
	public static int[] splitTime(String time){
		String[] parts = time.split(":");
		int[] t = new int[parts.length];
		for(int i = 0;i < parts.length;i++){
			t[i] = Integer.parseInt(parts[i]);
		}
		return t;
	}
	
	/**
	 * 3725 gives "01:02:05"; hours are not capped at 23.
	 */
	public static String formatSeconds(int seconds){
		return String.format(Locale.US,"%02d:%02d:%02d",seconds / 3600,seconds / 60 % 60,seconds % 60);
	}
}
