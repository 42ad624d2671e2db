/*
 * One answer option of a question: it inflates its row, shows the option as HTML in a WebView with
 * a letter label, and tracks whether it is answered or locked. All options of a question share an
 * OptionGroup whose selected field holds the chosen one. select() deselects the previous choice
 * and resets the group before recording this one. A user pick goes through onUserSelect, which
 * tells the listener; showResult marks the option and locks it.
 */
package app.ui.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.iafsawii.postjamb.R;
import com.testdriller.gen.OptionGroup;
import com.testdriller.gen.UiUtils;

public class QuestionOptionView{
	Context context;
	View root;
	WebView webView;
	RadioButton radioButton;
	ImageView markView;
	TextView letterView;
	/**
	 * Set once this option is selected, so the check callback doesn't run onUserSelect again while
	 * select() checks the button.
	 */
	private boolean answered;
	/**
	 * False after showResult or setSelectable(false); it blocks letter taps and user picks.
	 */
	private boolean enabled = true;
	OptionSelectListener listener = null;
	public int index;
	public OptionGroup group = null;
	public QuestionOptionView(View parent,int index,String option,OptionSelectListener listener,OptionGroup group){
		this.listener = listener;
		context = parent.getContext();
		this.group = group;
		this.index = index;
		// Set Up
		root = LayoutInflater.from(context).inflate(R.layout.question_option,null);
		webView = root.findViewById(R.id.option_box);
		radioButton = root.findViewById(R.id.select_option_box);
		letterView = root.findViewById(R.id.letter_box);
		markView = root.findViewById(R.id.mark_box);
		// Option letter: 1 -> A, 2 -> B, ...
		letterView.setText(Character.toString((char) (this.index+0x40)));
		UiUtils.loadHtml(webView,option);
		radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
				@Override
				public void onCheckedChanged(CompoundButton button,boolean checked){
					if(checked && !answered){
						onUserSelect();
					}
				}
			});
		letterView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view){
					if(enabled){
						// A letter tap is forwarded as a radio click, so it goes through the same
						// check callback.
						radioButton.performClick();
					}
				}
			});
	}
	
	public void hide(){
		clearSelection();
		root.setVisibility(View.GONE);
	}
	
	public void showOptionText(String text){
		clearSelection();
		UiUtils.loadHtml(webView,text);
		root.setVisibility(View.VISIBLE);
	}
	
	public void clearSelection(){
		// Resets fully for reuse: unlocks, unchecks, removes the mark, and drops this option from
		// the group if it was the selected one.
		answered = false;
		enabled = true;
		radioButton.setEnabled(true);
		radioButton.setChecked(false);
		markView.setImageDrawable(null);
		if(group.selected != null
			&&
			group.selected == this){
			group.selected = null;
		}
	}
	
	public void deselect(){
		// Unlike clearSelection, this leaves enabled, the mark and the group as they are; select()
		// updates the group.
		answered = false;
		radioButton.setChecked(false);
	}
	
	public void select(){
		answered = true;
		// answered is set first, so this setChecked doesn't call onUserSelect again.
		radioButton.setChecked(true);
		if(group.selected != null
			&& this != group.selected){
			((QuestionOptionView) group.selected).deselect();
			group.reset();
		}
		group.setSelected(this);
	}
	public void onUserSelect(){
		if(enabled && !answered){
			select();
			if(listener != null){
				listener.onOptionChosen(this);
			}
		}
	}
	
	public void setSelectable(boolean value){
		enabled = value;
		// Re-enabling clears the correct or wrong mark; disabling keeps it.
		if(enabled){
			markView.setImageDrawable(null);
		}
		radioButton.setEnabled(value);
	}
	
	public void removeFromParent(){
		if(root != null
		&& root.getParent() != null){
			((ViewGroup)root.getParent()).removeView(root);
		}
	}
	
	/**
	 * Shows the correct or wrong icon and locks the option against further picks.
	 */
	public void showResult(boolean correct){
		if(correct){
			markView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_correct));
		}else{
			markView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wrong));
		}
		enabled = false;
		radioButton.setEnabled(false);
	}
	
	/**
	 * Detaches the view and nulls the view fields, so the other methods can't be used afterwards.
	 */
	public void release(){
		removeFromParent();
		radioButton = null;
		markView = null;
		letterView = null;
		webView = null;
		root = null;
	}
	
	public interface OptionSelectListener{
		public void onOptionChosen(QuestionOptionView v);
	}
}
