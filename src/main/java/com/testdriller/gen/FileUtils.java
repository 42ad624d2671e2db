/*
 * Maps a name to a file in the app's private files folder.
 */
package com.testdriller.gen;

import android.content.Context;

import java.io.File;

public class FileUtils{
	public static File getFile(Context context,String name){
		return new File(context.getFilesDir(),name);
	}
}
