/*
 * RecyclerView adapter that shows one leaderboard row per LeaderboardEntry: rank, name, state,
 * device icon, score and time. The list passed in is kept as given and read on every bind and
 * count. The current user's row gets the saved photo, a distinct name border and a click that
 * opens ProfileActivity. Other rows get a tinted placeholder icon and the plain border. Each
 * branch picks its drawable, color or background call by API level.
 */
package app.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.model.LeaderboardEntry;

import com.iafsawii.postjamb.R;
import com.iafsawii.testdriller.ProfileActivity;
import com.testdriller.gen.FileUtils;
import com.testdriller.gen.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder>{
	/**
	 * The constructor replaces this empty list with the caller's list, which is not copied.
	 */
	private List<LeaderboardEntry> users = new ArrayList<>();
	private Context context;
	public LeaderboardAdapter(List<LeaderboardEntry> users,Context context){
		this.users = users;
		this.context = context;
	}
	@Override
	public LeaderboardViewHolder onCreateViewHolder(ViewGroup viewGroup,int viewType){
		View view = LayoutInflater
			.from(viewGroup.getContext())
			.inflate(
				R.layout.select_leaderboard_list_items,
				viewGroup,false
			);
		return new LeaderboardViewHolder(view);
	}
	@Override
	public void onBindViewHolder(LeaderboardViewHolder viewHolder,int i){
		LeaderboardEntry user = users.get(i);
		viewHolder.rankBox.setText(user.rank);
		viewHolder.nameBox.setText(user.name);
		// An empty state shows the literal text [STATE].
		String state = user.state.length() == 0 ? "[STATE]" : user.state;
		viewHolder.stateBox.setText(state);
		viewHolder.user = user;
		
		Drawable d = null;
		// Only an exact "ANDROID" device string gets the phone icon; any other value shows the
		// desktop icon.
		if(!user.device.equals("ANDROID")){
			// The getDrawable overload that takes a theme exists from API 21.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
				d = context.getResources().getDrawable(R.drawable.ic_desktop);
			}else{
				d = context.getResources().getDrawable(R.drawable.ic_desktop,context.getTheme());
			}
			viewHolder.deviceBox.setImageDrawable(d);
		}else{
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
				d = context.getResources().getDrawable(R.drawable.ic_phone);
			}else{
				d = context.getResources().getDrawable(R.drawable.ic_phone,context.getTheme());
			}
			viewHolder.deviceBox.setImageDrawable(d);
		}
		// Holders are recycled, so each branch sets the border again. The other-user branch also
		// resets the photo and its tint, which a current user's row may have left behind.
		if(user.isCurrentUser){
			File pf = FileUtils.getFile(context,context.getString(R.string.photo_file_name));
			// File.length() is 0 when the file is absent, so the photo is loaded only when one has
			// been saved.
			if(pf.length() > 0){
				viewHolder.userPhotoBox.setImageBitmap(ImageUtils.loadBitmap(pf));
				// Clearing the tint shows the photo in its own colors instead of the placeholder's
				// primary-color tint.
				DrawableCompat.setTintList(viewHolder.userPhotoBox.getDrawable(),null);
			}
			// setBackgroundDrawable is used below API 16 and setBackground from API 16 on; from
			// API 23 the drawable is loaded with the theme.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
				viewHolder.nameBox.setBackground(context.getResources().getDrawable(R.drawable.username_border2,context.getTheme()));
			}else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
				viewHolder.nameBox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.username_border2));
			}else{
				viewHolder.nameBox.setBackground(context.getResources().getDrawable(R.drawable.username_border2));
			}
		}else{
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				viewHolder.userPhotoBox.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_user,context.getTheme()));
			}else {
				viewHolder.userPhotoBox.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_user));
			}
			Drawable placeholder = viewHolder.userPhotoBox.getDrawable();
			// getColor with a theme exists from API 23; older levels use the one-argument form.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
				DrawableCompat.setTintList(
					placeholder,
					ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary,context.getTheme()))
				);
				viewHolder.nameBox.setBackground(context.getResources().getDrawable(R.drawable.username_border,context.getTheme()));
			}else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
				DrawableCompat.setTintList(placeholder,ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary)));
				viewHolder.nameBox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.username_border));
			}else{
				DrawableCompat.setTintList(placeholder,ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary)));
				viewHolder.nameBox.setBackground(context.getResources().getDrawable(R.drawable.username_border));
			}
		}
		viewHolder.scoreBox.setText("Score: "+user.score);
		viewHolder.timeBox.setText("Time: "+user.time);
		// Stored on the holder next to the entry; the click handler reads only the entry.
		viewHolder.position = i;
	}
	
	@Override
	public int getItemCount(){
		return users.size();
	}
	
	public class LeaderboardViewHolder extends RecyclerView.ViewHolder{
		public TextView rankBox;
		public TextView nameBox;
		public TextView stateBox;
		public ImageView deviceBox;
		public TextView scoreBox;
		public TextView timeBox;
		public ImageView userPhotoBox;
		/**
		 * Null until the first bind; the click handler checks it, so a tap before binding does
		 * nothing.
		 */
		public LeaderboardEntry user = null;
		public int position;
		
		public LeaderboardViewHolder(View view)
		{
			super(view);
			rankBox = view.findViewById(R.id.rank_box);
			nameBox = view.findViewById(R.id.name_box);
			stateBox = view.findViewById(R.id.state_box);
			deviceBox = view.findViewById(R.id.device_box);
			scoreBox = view.findViewById(R.id.score_box);
			timeBox = view.findViewById(R.id.time_box);
			userPhotoBox = view.findViewById(R.id.user_photo_box);
			// A tap on the card opens the profile only on the current user's row; other rows
			// ignore it.
			view.findViewById(R.id.cardView).setOnClickListener(
				new View.OnClickListener(){
					@Override
					public void onClick(View view){
						if(user != null && user.isCurrentUser){
							context.startActivity(new Intent(context,ProfileActivity.class));
						}
					}
				}
			);
		}
	}
}
