/*
 * Opens a dialog asking for a new user name when the add-user button is pressed. It hands the
 * typed text to AddUserConfirmListener, which uses the fragment and spinner kept here.
 */
package app.ui.main;

import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.iafsawii.postjamb.R;

class AddUserClickListener implements View.OnClickListener{
	final ExamSettingsFragment fragment;
	final Spinner spinner;
	AddUserClickListener(final ExamSettingsFragment f,final Spinner s){
		fragment = f;
		spinner = s;
	}
	public void onClick(View view){
		final EditText nameBox = new EditText(fragment.getContext());
		nameBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		String letters = fragment.getString(R.string.letters);
		// Only the letters resource, in lower and upper case, and the digits resource can be
		// typed. Lower case is allowed here because the confirm listener upper-cases the name.
		nameBox.setKeyListener(DigitsKeyListener.getInstance(letters + letters.toUpperCase() + fragment.getString(R.string.digits)));
		// Caps the name at 20 characters; the minimum of 3 is enforced only when OK is pressed.
		nameBox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		// The {0} placeholder becomes 3, the same minimum AddUserConfirmListener checks, so the
		// two must change together.
		nameBox.setHint(fragment.getString(R.string.min_user_name_size).replace("{0}",String.valueOf(3)));
		AlertDialog.Builder b = new AlertDialog.Builder(fragment.getContext());
		b.setTitle(fragment.getString(R.string.provide_user_name));
		b.setView(nameBox);
		b.setPositiveButton(fragment.getString(R.string.ok),new AddUserConfirmListener(this,nameBox));
		// Cancel has no listener, so dismissing the dialog adds nothing.
		b.setNegativeButton(fragment.getString(R.string.cancel),null);
		b.show();
	}
}
