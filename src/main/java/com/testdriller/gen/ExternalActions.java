/*
 * Builds intents for sharing text, mailing feedback and opening web pages, and starts each one
 * from the given context.
 */
package com.testdriller.gen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.iafsawii.postjamb.R;

public class ExternalActions{
	public static void shareText(Context context,String text,String title){
		// Wrapped in a chooser so the user picks the sharing app, with title as its heading.
		Intent i = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,text);
		context.startActivity(Intent.createChooser(i,title));
	}
	
	public static void sendFeedback(Context context){
		// The subject uses AppData.appName, which AppData.init sets.
		Intent i = new Intent(Intent.ACTION_SENDTO,Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
		context.startActivity(i.putExtra(Intent.EXTRA_SUBJECT,AppData.appName + " feedback"));
	}
	
	public static void openLikePage(Context context){
		openUrl(context,context.getString(R.string.like_page_url));
	}
	
	/**
	 * Any URL string is parsed and handed to whichever app handles ACTION_VIEW.
	 */
	public static void openUrl(Context context,String url){
		context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
	}
}
