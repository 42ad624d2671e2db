package com.iafsawii.testdriller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest{
	MainActivity start(){
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}
	
	@Test
	public void startScreen() throws Exception{
		MainActivity a = start();
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(),root.getHeight(),Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		b.compress(Bitmap.CompressFormat.PNG,100,new FileOutputStream("target/start.png"));
	}
}
