/*
 * Copies an image picked through ACTION_GET_CONTENT into a fixed file in the app's files folder,
 * then decodes that file into the ImageView; the same file is read again on each creation, so the
 * photo persists.
 */
package com.iafsawii.testdriller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.iafsawii.postjamb.R;
import com.testdriller.gen.FileUtils;
import com.testdriller.gen.ImageUtils;
import com.testdriller.gen.Session;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The current user's name and photo; the photo is chosen with the system's image picker. */
public class ProfileActivity extends AppCompatActivity{
	/**
	 * Starts as the default user icon until showPhoto finds a saved file.
	 */
	ImageView photo;
	
	@Override
	protected void onCreate(Bundle savedState){
		super.onCreate(savedState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView name = new TextView(this);
		name.setText(Session.examSettings.userName);
		layout.addView(name);
		photo = new ImageView(this);
		photo.setImageResource(R.drawable.ic_user);
		// A fixed 300 by 300 pixel box.
		layout.addView(photo,new LinearLayout.LayoutParams(300,300));
		Button choose = new Button(this);
		choose.setText("Choose photo");
		choose.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				// Request code 1 is not checked on return; any result from this screen is taken as
				// a picked image.
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),1);
			}
		});
		layout.addView(choose);
		setContentView(layout);
		showPhoto();
	}
	
	@Override
	protected void onActivityResult(int request,int result,Intent data){
		super.onActivityResult(request,result,data);
		// A cancelled pick or one with no data leaves the saved photo and the view unchanged.
		if(result != RESULT_OK || data == null){
			return;
		}
		// Overwrites any earlier photo; both streams are closed by try-with-resources even when
		// copying fails.
		try(InputStream in = getContentResolver().openInputStream(data.getData());
			OutputStream out = new FileOutputStream(photoFile())){
			byte[] buffer = new byte[8192];
			// Copies in 8192-byte chunks until read stops giving bytes.
			for(int n;(n = in.read(buffer)) > 0;){
				out.write(buffer,0,n);
			}
		}catch(IOException e){
			// An unreadable pick or unwritable file becomes an unchecked exception.
			throw new RuntimeException(e);
		}
		showPhoto();
	}
	
	/**
	 * The file name comes from a string resource, so profile and leaderboard can share it.
	 */
	File photoFile(){
		return FileUtils.getFile(this,getString(R.string.photo_file_name));
	}
	
	void showPhoto(){
		// A missing file has length 0, so the default icon stays until a photo is saved.
		if(photoFile().length() > 0){
			photo.setImageBitmap(ImageUtils.loadBitmap(photoFile()));
		}
	}
}
