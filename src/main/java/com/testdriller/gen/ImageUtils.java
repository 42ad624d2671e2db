/*
 * Decodes an image file with BitmapFactory; null if it cannot decode.
 */
package com.testdriller.gen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class ImageUtils{
	public static Bitmap loadBitmap(File file){
		return BitmapFactory.decodeFile(file.getPath());
	}
}
