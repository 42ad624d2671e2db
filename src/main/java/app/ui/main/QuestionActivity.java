package app.ui.main;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.model.ExamSettings;

import com.iafsawii.postjamb.R;
import com.testdriller.gen.AppData;
import com.testdriller.gen.OptionGroup;
import com.testdriller.gen.Session;
import com.testdriller.gen.TimeFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes a test: one question at a time, its options as QuestionOptionView rows in one OptionGroup,
 * marked and timed as Session.examSettings says. Each line of questions.txt is a question, its
 * options and the number of the right option, split by "|".
 */
public class QuestionActivity extends AppCompatActivity implements QuestionOptionView.OptionSelectListener{
	final ExamSettings settings = Session.examSettings;
	final List<String[]> questions = new ArrayList<>();
	final List<QuestionOptionView> options = new ArrayList<>();
	final OptionGroup group = new OptionGroup();
	/** The option numbers of the current question in the order they are shown. */
	final List<Integer> order = new ArrayList<>();
	/** The option number picked for each question, 0 for none. */
	int[] picks;
	int current;
	long startTime;
	CountDownTimer timer;
	TextView questionBox;
	
	@Override
	protected void onCreate(Bundle savedState){
		super.onCreate(savedState);
		setContentView(R.layout.activity_question);
		questionBox = findViewById(R.id.question_box);
		final TextView timerBox = findViewById(R.id.timer_box);
		for(String line : AppData.readText("questions.txt").split("\n")){
			questions.add(line.split("\\|"));
		}
		if(settings.shuffleQuestions){
			Collections.shuffle(questions);
		}
		picks = new int[questions.size()];
		LinearLayout box = findViewById(R.id.options_box);
		for(int i = 1;i <= 4;i++){
			QuestionOptionView v = new QuestionOptionView(box,i,"",this,group);
			box.addView(v.root);
			options.add(v);
		}
		findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				if(current + 1 < questions.size()){
					showQuestion(current + 1);
				}else{
					end();
				}
			}
		});
		findViewById(R.id.bookmark_btn).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				AppData.addBookmark(QuestionActivity.this,questions.get(current)[0]);
			}
		});
		if(!settings.examMode.equals(ExamSettings.Mode.Study.toString())){
			int[] t = TimeFormat.splitTime(settings.totalTime);
			timer = new CountDownTimer((t[0] * 3600 + t[1] * 60 + t[2]) * 1000L,1000){
				@Override
				public void onTick(long left){
					timerBox.setText(TimeFormat.formatSeconds((int)((left + 999) / 1000)));
				}
				
				@Override
				public void onFinish(){
					end();
				}
			}.start();
		}
		startTime = SystemClock.elapsedRealtime();
		showQuestion(0);
	}
	
	void showQuestion(int n){
		current = n;
		String[] q = questions.get(n);
		questionBox.setText((n + 1) + ". " + q[0]);
		order.clear();
		for(int i = 1;i < q.length - 1;i++){
			order.add(i);
		}
		if(settings.shuffleOptions){
			Collections.shuffle(order);
		}
		for(QuestionOptionView v : options){
			if(v.index <= order.size()){
				v.showOptionText(q[order.get(v.index - 1)]);
			}else{
				v.hide();
			}
		}
	}
	
	boolean isRight(int question){
		String[] q = questions.get(question);
		return picks[question] == Integer.parseInt(q[q.length - 1]);
	}
	
	@Override
	public void onOptionChosen(QuestionOptionView v){
		picks[current] = order.get(v.index - 1);
		// Practice and Study mark a pick at once and take no other; Mock marks nothing.
		if(!settings.examMode.equals(ExamSettings.Mode.Mock.toString())){
			for(QuestionOptionView o : options){
				o.setSelectable(false);
			}
			v.showResult(isRight(current));
		}
	}
	
	/** Shows the score and the time taken and records them under the selected user. */
	void end(){
		if(timer != null){
			timer.cancel();
		}
		int right = 0;
		for(int i = 0;i < questions.size();i++){
			if(isRight(i)){
				right++;
			}
		}
		String score = right + "/" + questions.size();
		String time = TimeFormat.formatSeconds((int)((SystemClock.elapsedRealtime() - startTime) / 1000));
		AppData.addResult(this,settings.userName + " " + score + " " + time);
		questionBox.setText("Score: " + score + "\nTime: " + time);
		findViewById(R.id.test_layer).setVisibility(View.GONE);
	}
	
	@Override
	protected void onDestroy(){
		if(timer != null){
			timer.cancel();
		}
		for(QuestionOptionView v : options){
			v.release();
		}
		super.onDestroy();
	}
}
