/*
 * Builds the exam settings screen and binds each control to the shared Session.examSettings
 * object. Controls are first filled from its current values, then listeners write every change
 * straight back into it, so there is no separate save step. The user-name spinner is handed to
 * AddUserClickListener so a newly added name can refresh it. Choosing a mode also shows or hides
 * the time section and swaps the description text.
 */
package app.ui.main;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import app.ui.model.ExamSettings;

import com.google.android.material.snackbar.Snackbar;
import com.iafsawii.postjamb.R;
import com.testdriller.gen.AppData;
import com.testdriller.gen.Session;
import com.testdriller.gen.TimeFormat;
import com.testdriller.gen.UiUtils;

public class ExamSettingsFragment extends Fragment{
	@Override
	public void onCreate(Bundle savedState){
		super.onCreate(savedState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedState){
		View v = inflater.inflate(R.layout.fragment_exam_settings,container,false);
		bindSettingsViews(v);
		return v;
	}
	
	private void bindSettingsViews(final View v){
		// ts is the session-wide settings object, and each listener below changes it directly.
		final ExamSettings ts = Session.examSettings;
		final ArrayAdapter<String> names = UiUtils.createListAdapter(v.getContext(),AppData.userNames);
		Spinner nameSpinner = v.findViewById(R.id.user_name_spinner);
		nameSpinner.setAdapter(names);
		ImageButton addUserBtn = v.findViewById(R.id.add_user_btn);
		final ArrayAdapter<String> adapter = UiUtils.createArrayAdapter(v.getContext(),ExamSettings.modes);
		final TextView modeType = v.findViewById(R.id.exam_mode_type_desc);
		Spinner modeSpinner = v.findViewById(R.id.exam_mode_spinner);
		modeSpinner.setAdapter(adapter);
		final View timeLayer = v.findViewById(R.id.time_layer);
		TimePicker timePicker = v.findViewById(R.id.total_time_picker);
		timePicker.setIs24HourView(true);
		// t[0] is used as hours and t[1] as minutes for the picker.
		int[] t = TimeFormat.splitTime(ts.totalTime);
		// setHour and setMinute exist from API 23; older releases use the deprecated current-hour
		// setters.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			timePicker.setHour(t[0]);
			timePicker.setMinute(t[1]);
		}else{
			timePicker.setCurrentHour(t[0]);
			timePicker.setCurrentMinute(t[1]);
		}
		CheckBox shuffleQBox = v.findViewById(R.id.shuffle_question_box);
		CheckBox shuffleOBox = v.findViewById(R.id.shuffle_option_box);
		// The picker and boxes get their values before any change listener is attached, so these
		// initial calls don't write back into ts.
		shuffleQBox.setChecked(ts.shuffleQuestions);
		shuffleOBox.setChecked(ts.shuffleOptions);
		// The position indexes AppData.userNames directly, so the adapter must stay built from that
		// same list in the same order. No selection is restored here, so the first layout's
		// callback sets ts.userName to the first entry.
		nameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent,View view,int position,long id){
				ts.userName = AppData.userNames.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent){}
		});
		addUserBtn.setOnClickListener(new AddUserClickListener(this,nameSpinner));
		modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> adapter,View view,int pos,long id){
				ts.examMode = ExamSettings.modes[pos];
				// Study mode hides the time section; Practice and every other mode show it.
				int visibility = ts.examMode.equals(ExamSettings.Mode.Study.toString()) ? View.GONE : View.VISIBLE;
				timeLayer.setVisibility(visibility);
				if(ts.examMode.equals(ExamSettings.Mode.Practice.toString())){
					modeType.setText(R.string.practice_mode_desc);
				}else if(ts.examMode.equals(ExamSettings.Mode.Study.toString())){
					modeType.setText(R.string.study_mode_desc);
				}else{
					modeType.setText(R.string.mock_mode_desc);
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> adapterView){
				
			}
		});
		
		shuffleQBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton compoundButton,boolean checked){
				ts.shuffleQuestions = checked;
			}
		});
		
		shuffleOBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
				@Override
				public void onCheckedChanged(CompoundButton compoundButton,boolean checked){
					ts.shuffleOptions = checked;
				}
			});
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view,int hour,int minute) {
				// Converts the picked time to seconds: 1 h 30 min gives 3600 + 1800 = 5400.
				int time = (hour * (60 * 60)) + (minute * 60);
				// A 00:00 choice only shows a warning, so ts.totalTime keeps its previous value
				// while the picker still shows zero.
				if(time == 0){
					Snackbar.make(view,getString(R.string.time_cant_be_zero),Snackbar.LENGTH_SHORT).show();
					return;
				}
				ts.totalTime = TimeFormat.formatSeconds(time);
			}
		});
		// Set after the mode listener is attached, so that listener handles the restored mode and
		// the time section and description match it.
		modeSpinner.setSelection(ts.getModeIndex());
		
	}
}
