package com.testdriller.gen;

import android.content.Context;
import android.text.TextUtils;

import com.iafsawii.postjamb.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * What the app keeps: each list is a plain file of lines in the app's files folder.
 */
public class AppData{
	public static List<String> userNames = new ArrayList<>();
	public static String appTitle;
	public static String appName;
	public static String productKey;
	static Context context;
	
	/** Loads the kept data; MainActivity calls it at each start. */
	public static void init(Context c){
		context = c.getApplicationContext();
		appName = c.getString(R.string.app_name);
		appTitle = c.getString(R.string.app_title);
		// Kept in the order added; the newest is listed first.
		userNames = load(c,"users");
		Collections.reverse(userNames);
		List<String> key = load(c,"product_key");
		if(key.isEmpty()){
			key.add(UUID.randomUUID().toString().toUpperCase());
			append(c,"product_key",key.get(0));
		}
		productKey = key.get(0);
	}
	
	public static void addUser(Context c,String name){
		userNames.add(0,name);
		append(c,"users",name);
	}
	
	public static List<String> getBookmarks(Context c){
		return load(c,"bookmarks");
	}
	
	public static void addBookmark(Context c,String question){
		if(!getBookmarks(c).contains(question)){
			append(c,"bookmarks",question);
		}
	}
	
	/** Each result is a line: user name, right/total and time taken, split by spaces. */
	public static List<String> getResultHistory(Context c){
		return load(c,"results");
	}
	
	public static void addResult(Context c,String result){
		append(c,"results",result);
	}
	
	public static String readText(String asset){
		try{
			return TextUtils.join("\n",readLines(context.getAssets().open(asset)));
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}
	
	static List<String> load(Context c,String name){
		try{
			return readLines(new FileInputStream(FileUtils.getFile(c,name)));
		}catch(IOException e){
			return new ArrayList<>();
		}
	}
	
	static void append(Context c,String name,String line){
		try{
			FileWriter w = new FileWriter(FileUtils.getFile(c,name),true);
			w.write(line + "\n");
			w.close();
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}
	
	static List<String> readLines(InputStream in) throws IOException{
		List<String> lines = new ArrayList<>();
		BufferedReader r = new BufferedReader(new InputStreamReader(in,"UTF-8"));
		for(String line;(line = r.readLine()) != null;){
			lines.add(line);
		}
		r.close();
		return lines;
	}
}
