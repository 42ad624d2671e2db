/*
 * Routes options-menu choices to their actions. Some start an activity, some hand off to
 * ExternalActions or UiUtils, and some show a dialog built from a builder titled with the item's
 * title. Cases that set intent break out to the one startActivity call at the end, and every other
 * case returns first. Bookmarks and result history open only when they hold entries.
 */
package app.ui.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.iafsawii.postjamb.R;
import com.iafsawii.testdriller.AboutActivity;
import com.iafsawii.testdriller.BookmarkActivity;
import com.iafsawii.testdriller.LeaderboardActivity;
import com.iafsawii.testdriller.ResultHistoryActivity;
import com.iafsawii.testdriller.WebsiteActivity;
import com.testdriller.gen.ActivationManager;
import com.testdriller.gen.AppData;
import com.testdriller.gen.ExternalActions;
import com.testdriller.gen.LicenseText;
import com.testdriller.gen.UiUtils;

public class MainMenuHandler{
	public static void handleMenuItem(final View view,MenuItem item){
		Intent intent = null;
		Context context = view.getContext();
		// Built for every item, but shown only by the license, product-key and activation-key
		// cases.
		final AlertDialog.Builder b = new AlertDialog.Builder(context);
		b.setTitle(item.getTitle());
		switch(item.getItemId()){
			case R.id.bookmarkViewMenu:
				// An empty bookmark list shows a snackbar and returns, so the activity never opens
				// with nothing to list.
				if(AppData.getBookmarks(context).size() > 0){
					intent = new Intent(context,BookmarkActivity.class);
				}else{
					Snackbar.make(view,R.string.no_bookmark,Snackbar.LENGTH_LONG).show();
					return;
				}
				break;
			case R.id.resultHistoryMenu:
				if(AppData.getResultHistory(context).size() > 0){
					intent = new Intent(context,ResultHistoryActivity.class);
				}else{
					Snackbar.make(view,R.string.no_result_history,Snackbar.LENGTH_LONG).show();
					return;
				}
				break;
			case R.id.leaderboardMenu:
				intent = new Intent(context,LeaderboardActivity.class);
				break;
			case R.id.aboutTestdrillerMenu:
				intent = new Intent(context,AboutActivity.class);
				break;
			case R.id.shareMenu:
				// The store link is built from the package name at run time.
				String url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
				// share_text is used as a format string that takes the app title, then the link.
				ExternalActions.shareText(context,String.format(context.getString(R.string.share_text),AppData.appTitle,url),AppData.appName);
				return;
			case R.id.feedbackMenu:
				ExternalActions.sendFeedback(context);
				return;
			case R.id.likeusMenu:
				ExternalActions.openLikePage(context);
				return;
			case R.id.ratingMenu:
				UiUtils.openRatingPage(context);
				return;
			case R.id.websitesMenu:
				intent = new Intent(context,WebsiteActivity.class);
				break;
			case R.id.licenseMenu:
				// Shows the license text with a single dismiss button.
				b.setMessage(AppData.readText(LicenseText.source));
				b.setPositiveButton("Got It",null);
				b.show();
				return;
			case R.id.productKeyMenu:
				b.setMessage(AppData.productKey);
				// Copy puts the product key on the clipboard and confirms with a snackbar on the
				// menu's view, which is why view is final.
				b.setPositiveButton("Copy",new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog,int which){
							UiUtils.copyToClipboard(AppData.productKey);
							Snackbar.make(view,R.string.product_key_copied,Snackbar.LENGTH_LONG).show();
						}
					});
				b.setNegativeButton("Close",null);
				b.show();
				return;
			case R.id.activationKeyMenu:
				final String key = ActivationManager.getInstance().getActivationKey();
				// A null or empty key means not activated, so the dialog shows the app name with a
				// not-activated message and only a Close button.
				if(key != null && key.length() != 0){
					b.setMessage(key);
					b.setPositiveButton("Copy",new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog,int which){
								UiUtils.copyToClipboard(key);
								Snackbar.make(view,R.string.activation_key_copied,Snackbar.LENGTH_LONG).show();
							}
						});
					b.setNegativeButton("Close",null);
					b.show();
					return;
				}
				String msg = AppData.appName+" "+context.getString(R.string.not_activated_title);
				b.setPositiveButton("Close",null);
				b.setMessage(msg);
				b.show();
				return;
			default:
				return;
		}
		// Reached only by cases that set intent and break.
		context.startActivity(intent);
	}
}
