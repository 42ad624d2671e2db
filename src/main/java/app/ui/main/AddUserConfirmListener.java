/*
 * Handles the OK button of the add-user dialog. It checks the typed name, stores it through
 * AppData, then rebuilds the spinner's adapter from AppData.userNames so the new entry can be
 * shown.
 */
package app.ui.main;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.google.android.material.snackbar.Snackbar;
import com.iafsawii.postjamb.R;
import com.testdriller.gen.AppData;
import com.testdriller.gen.UiUtils;

class AddUserConfirmListener implements DialogInterface.OnClickListener{
	final AddUserClickListener clickListener;
	final EditText nameBox;
	AddUserConfirmListener(final AddUserClickListener parent,final EditText box){
		clickListener = parent;
		nameBox = box;
	}
	public void onClick(DialogInterface dialogInterface,int which){
		// Upper-casing here makes "abc" and "ABC" the same stored name.
		String name = nameBox.getText().toString().toUpperCase();
		// Names under 3 characters only show a snackbar and nothing is stored; the user must press
		// the add button again.
		if(name.length() < 3){
			Snackbar.make(clickListener.spinner,clickListener.fragment.getString(R.string.user_name_length_invalid),Snackbar.LENGTH_SHORT).show();
			return;
		}
		AppData.addUser(clickListener.fragment.getContext(),name);
		ArrayAdapter<String> names = UiUtils.createListAdapter(clickListener.fragment.getContext(),AppData.userNames);
		clickListener.spinner.setAdapter(names);
		// Resets the selection to the first entry of the rebuilt list.
		clickListener.spinner.setSelection(0);
	}
}
