/*
 * Small helpers for spinner adapters, loading HTML into a WebView, copying text and opening the
 * app's store page.
 */
package com.testdriller.gen;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.ArrayAdapter;

import java.util.Arrays;
import java.util.List;

public class UiUtils{
	public static ArrayAdapter<String> createListAdapter(Context context,List<String> items){
		// Closed and dropped-down spinner rows use the platform's standard spinner layouts.
		ArrayAdapter<String> adapter = new ArrayAdapter<>(context,android.R.layout.simple_spinner_item,items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}
	
	public static ArrayAdapter<String> createArrayAdapter(Context context,String[] items){
		// Arrays.asList gives a fixed-size list backed by the array, so the adapter cannot add or
		// remove items.
		return createListAdapter(context,Arrays.asList(items));
	}
	
	public static void loadHtml(WebView webView,String html){
		// No base URL, so the HTML can only use absolute links; the text is read as UTF-8.
		webView.loadDataWithBaseURL(null,html,"text/html","UTF-8",null);
	}
	
	public static void copyToClipboard(String text){
		// Uses the context saved by AppData.init, so init must have run; the clip's label is the
		// app name.
		ClipboardManager cm = (ClipboardManager)AppData.context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText(AppData.appName,text));
	}
	
	public static void openRatingPage(Context context){
		// The store link ends with the running package's name as its id query.
		ExternalActions.openUrl(context,"https://play.google.com/store/apps/details?id=" + context.getPackageName());
	}
}
