/*
 * Robolectric tests that drive the app from the start screen: each test resets the shared
 * settings, builds the main screen, presses buttons or menu items, then checks screen text,
 * started intents, kept files, dialogs and snackbars. Helpers run the main looper, click menu
 * items, open a started intent as its activity, and reach the option rows of the question screen.
 * The tests rely on the bundled questions numbering five with up to four options each.
 */
package com.iafsawii.testdriller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.model.ExamSettings;

import com.iafsawii.postjamb.R;
import com.testdriller.gen.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Native graphics mode makes drawing produce real pixels, which the screenshot in
 * settingsEditTheSession needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest{
	/**
	 * The application context, where started intents are recorded and files are kept.
	 */
	Context app = RuntimeEnvironment.getApplication();
	MainActivity main;
	
	@Before
	public void start(){
		// Session is static, so settings changed by one test would leak into the next without a
		// fresh object; start() is also called mid-test to imitate a restart, which reruns
		// AppData.init on the kept files.
		Session.examSettings = new ExamSettings();
		main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		idle(0);
	}
	
	static void idle(long seconds){
		// Runs queued main-thread tasks, then moves the clock forward by the given seconds, which
		// is what makes a CountDownTimer tick or finish; idle(0) only flushes the queue.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
	
	static String text(View v){
		// findViewById gives null when nothing is shown, so a null result means no snackbar.
		return v == null ? null : ((TextView)v).getText().toString();
	}
	
	String snackbar(){
		// Flushes first so a snackbar posted by the last action is on screen.
		idle(0);
		return text(main.findViewById(com.google.android.material.R.id.snackbar_text));
	}
	
	Intent started(){
		// Each call takes the next recorded intent off the queue; null when no activity was
		// started.
		return shadowOf((android.app.Application)app).getNextStartedActivity();
	}
	
	Intent menu(int id){
		// Calls onOptionsItemSelected as a real menu tap would, then returns whatever activity
		// that started.
		shadowOf(main).clickMenuItem(id);
		idle(0);
		return started();
	}
	
	String dialog(){
		// Reads the message text of the most recently shown dialog.
		return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
	}
	
	static <T extends Activity> T open(Intent i) throws Exception{
		// Creates, starts and resumes the activity class the intent names, handing it the intent,
		// as the system would.
		return Robolectric.buildActivity((Class<T>)Class.forName(i.getComponent().getClassName()),i).setup().get();
	}
	
	View option(Activity q,int i){
		// Child i of the options box is the option row with index i + 1, since rows are added for
		// 1 to 4 in order.
		return ((ViewGroup)q.findViewById(R.id.options_box)).getChildAt(i);
	}
	
	void pick(Activity q,int i){
		// Clicking the letter box is what chooses that option.
		option(q,i).findViewById(R.id.letter_box).performClick();
	}
	
	int mark(Activity q,int i){
		Drawable d = ((ImageView)option(q,i).findViewById(R.id.mark_box)).getDrawable();
		// The drawable resource id behind the mark, 0 when no mark is shown.
		return d == null ? 0 : shadowOf(d).getCreatedFromResId();
	}
	
	static void next(Activity q,int times){
		for(int i = 0;i < times;i++){
			// Pressing next on the last question ends the test instead.
			q.findViewById(R.id.next_btn).performClick();
		}
	}
	
	/** Takes a test from the start button, picking the given option of each question (-1 none). */
	Activity takeTest(int... picks) throws Exception{
		// Each value picks that row (or none for -1) and then presses next, so five values walk
		// all five questions and end the test; takeTest(1, -1, -1, -1, -1) picks row 1 on the
		// first question only.
		main.findViewById(R.id.start_btn).performClick();
		Activity q = open(started());
		for(int p : picks){
			if(p >= 0){
				pick(q,p);
			}
			next(q,1);
		}
		return q;
	}
	
	@Test
	public void settingsEditTheSession() throws Exception{
		View root = main.getWindow().getDecorView();
		// Saves a screenshot of the start screen to target/start.png; nothing asserts on it.
		Bitmap b = Bitmap.createBitmap(root.getWidth(),root.getHeight(),Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		b.compress(Bitmap.CompressFormat.PNG,100,new FileOutputStream("target/start.png"));
		ExamSettings s = Session.examSettings;
		((Spinner)main.findViewById(R.id.exam_mode_spinner)).setSelection(1);
		assertEquals(main.getString(R.string.study_mode_desc),text(main.findViewById(R.id.exam_mode_type_desc)));
		assertEquals("Study",s.examMode);
		assertEquals(View.GONE,main.findViewById(R.id.time_layer).getVisibility());
		TimePicker time = main.findViewById(R.id.total_time_picker);
		// Setting the hour to 1 with the default 30 minutes gives "01:30:00".
		time.setHour(1);
		assertEquals("01:30:00",s.totalTime);
		time.setHour(0);
		// Zeroing hour then minute passes through 00:30:00 and then refuses 00:00:00, so the
		// setting stays "00:30:00" and a snackbar explains why.
		time.setMinute(0);
		assertEquals("00:30:00",s.totalTime);
		assertEquals(main.getString(R.string.time_cant_be_zero),snackbar());
		// Each tick box flips one shuffle flag in the session.
		main.findViewById(R.id.shuffle_question_box).performClick();
		main.findViewById(R.id.shuffle_option_box).performClick();
		assertTrue(s.shuffleQuestions && s.shuffleOptions);
	}
	
	void addUser(String typed){
		main.findViewById(R.id.add_user_btn).performClick();
		AlertDialog d = (AlertDialog)ShadowDialog.getLatestDialog();
		// The dialog's custom view holds the edit box; typing through key events rather than
		// setText lets any input filter act on each key.
		EditText box = (EditText)((ViewGroup)d.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
		for(KeyEvent e : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(typed.toCharArray())){
			box.dispatchKeyEvent(e);
		}
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}
	
	@Test
	public void addedUsersAreKeptAndListedFirst(){
		// "bob 2!" is accepted and kept as "BOB2"; no snackbar follows valid names, while "ab" is
		// rejected as too short.
		addUser("ann");
		addUser("bob 2!");
		assertNull(snackbar());
		addUser("ab");
		assertEquals(main.getString(R.string.user_name_length_invalid),snackbar());
		// After the restart the spinner holds the two kept names newest first, so "ANN" is second
		// and the selected user is "BOB2".
		start();
		Spinner users = main.findViewById(R.id.user_name_spinner);
		assertEquals(2,users.getCount());
		assertEquals("ANN",users.getItemAtPosition(1));
		assertEquals("BOB2",Session.examSettings.userName);
	}
	
	@Test
	public void practiceMarksEachPickAtOnceAndRecordsTheScore() throws Exception{
		// In Practice the first pick locks the question: the second and third picks change
		// nothing, row 1 shows the right mark and row 0 stays unmarked.
		Activity q = takeTest();
		pick(q,1);
		pick(q,1);
		pick(q,0);
		assertEquals(R.drawable.ic_correct,mark(q,1));
		assertEquals(0,mark(q,0));
		next(q,1);
		// Row 0 on the second question is wrong; four more nexts end the test at 1 right of 5, and
		// the unmoved clock gives a time of 00:00:00.
		pick(q,0);
		assertEquals(R.drawable.ic_wrong,mark(q,0));
		next(q,4);
		assertEquals("Score: 1/5\nTime: 00:00:00",text(q.findViewById(R.id.question_box)));
		assertEquals("[GUEST 1/5 00:00:00]",AppData.getResultHistory(app).toString());
	}
	
	@Test
	public void mockMarksNothingAndTakesTheLastPick() throws Exception{
		// In Mock no pick is marked and later picks replace earlier ones: row 0 ends up chosen,
		// which is wrong on the first question, so the score is 0/5.
		Session.examSettings.examMode = "Mock";
		Activity q = takeTest();
		pick(q,1);
		pick(q,0);
		assertEquals(0,mark(q,1) + mark(q,0));
		next(q,5);
		assertTrue(text(q.findViewById(R.id.question_box)).startsWith("Score: 0/5"));
	}
	
	@Test
	public void onlyStudyIsUntimed() throws Exception{
		// A one-minute limit shows as "00:01:00" at once; after 61 seconds the timer has ended the
		// test, hidden the question layer and recorded 0/5 in 00:01:00.
		Session.examSettings.totalTime = "00:01:00";
		Activity q = takeTest();
		assertEquals("00:01:00",text(q.findViewById(R.id.timer_box)));
		idle(61);
		assertEquals(View.GONE,q.findViewById(R.id.test_layer).getVisibility());
		assertEquals("[GUEST 0/5 00:01:00]",AppData.getResultHistory(app).toString());
		// In Study no timer is made, so the box stays empty and the test is still open after two
		// hours.
		Session.examSettings.examMode = "Study";
		q = takeTest();
		idle(7200);
		assertEquals("",text(q.findViewById(R.id.timer_box)));
		assertEquals(View.VISIBLE,q.findViewById(R.id.test_layer).getVisibility());
	}
	
	/** The questions and options in the order a test shows them, in up to three tests that differ from plain. */
	String shownOrder(String plain) throws Exception{
		String shown = plain;
		for(int t = 0;t < 3 && shown.equals(plain);t++){
			Activity q = takeTest();
			shown = "";
			for(int i = 0;i < 5;i++,next(q,1)){
				shown += text(q.findViewById(R.id.question_box));
				for(int o = 0;o < 4;o++){
					// The option text is the HTML last loaded into that row's WebView.
					shown += shadowOf((WebView)option(q,o).findViewById(R.id.option_box)).getLastLoadDataWithBaseURL().data;
				}
			}
		}
		return shown;
	}
	
	@Test
	public void shufflesChangeTheOrder() throws Exception{
		String plain = shownOrder("");
		// Each shuffle flag alone must change the order seen.
		Session.examSettings.shuffleQuestions = true;
		assertNotEquals(plain,shownOrder(plain));
		Session.examSettings.shuffleQuestions = false;
		Session.examSettings.shuffleOptions = true;
		assertNotEquals(plain,shownOrder(plain));
	}
	
	@Test
	public void bookmarksListKeptQuestions() throws Exception{
		// With no bookmarks the menu starts no screen and a snackbar says so.
		assertNull(menu(R.id.bookmarkViewMenu));
		assertEquals(main.getString(R.string.no_bookmark),snackbar());
		Activity q = takeTest();
		// Bookmarking the first and second questions adds two lines, listed in the order saved.
		q.findViewById(R.id.bookmark_btn).performClick();
		next(q,1);
		q.findViewById(R.id.bookmark_btn).performClick();
		BookmarkActivity b = open(menu(R.id.bookmarkViewMenu));
		assertEquals(2,b.list.getCount());
		assertEquals("What is 7 x 8?",b.list.getItemAtPosition(0));
	}
	
	@Test
	public void resultHistoryListsRecordedResults() throws Exception{
		assertNull(menu(R.id.resultHistoryMenu));
		assertEquals(main.getString(R.string.no_result_history),snackbar());
		// Two finished tests record two lines, so the history lists two rows.
		takeTest(1,-1,-1,-1,-1);
		takeTest(0,-1,-1,-1,-1);
		assertEquals(2,((ResultHistoryActivity)open(menu(R.id.resultHistoryMenu))).list.getCount());
	}
	
	View row(int i) throws Exception{
		// Opens a fresh leaderboard from the menu each call and idles so the RecyclerView lays out
		// its rows before one is looked up.
		LeaderboardActivity l = open(menu(R.id.leaderboardMenu));
		idle(0);
		return l.list.findViewHolderForAdapterPosition(i).itemView;
	}
	
	@Test
	public void leaderboardRanksResultsAndOpensOwnProfile() throws Exception{
		// ANN picks a wrong option and scores 0, BOB picks the right one and scores 1, so BOB's
		// row ranks 1 first.
		Session.examSettings.userName = "ANN";
		takeTest(0,-1,-1,-1,-1);
		Session.examSettings.userName = "BOB";
		takeTest(1,-1,-1,-1,-1);
		View other = row(1);
		View own = row(0);
		assertEquals("ANN",text(other.findViewById(R.id.name_box)));
		assertEquals("1 BOB Score: 1",text(own.findViewById(R.id.rank_box)) + " " + text(own.findViewById(R.id.name_box)) + " " + text(own.findViewById(R.id.score_box)));
		// Tapping another user's row starts nothing; tapping the current user's row opens the
		// profile.
		other.performClick();
		assertNull(started());
		own.performClick();
		assertEquals(ProfileActivity.class.getName(),started().getComponent().getClassName());
	}
	
	@Test
	public void profilePhotoIsChosenAndShown() throws Exception{
		// One recorded result gives the leaderboard a row to check the photo on.
		takeTest(1,-1,-1,-1,-1);
		ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		((ViewGroup)p.photo.getParent()).getChildAt(2).performClick();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8,8,Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG,100,png);
		Uri uri = Uri.parse("content://pictures/1");
		// An 8 by 8 PNG is served under a content URI and returned as the picker's result, so the
		// copy and decode run as for a real pick.
		shadowOf(p.getContentResolver()).registerInputStream(uri,new ByteArrayInputStream(png.toByteArray()));
		shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(),Activity.RESULT_OK,new Intent().setData(uri));
		assertTrue(p.photo.getDrawable() instanceof BitmapDrawable);
		// The leaderboard row shows the saved photo too.
		assertTrue(((ImageView)row(0).findViewById(R.id.user_photo_box)).getDrawable() instanceof BitmapDrawable);
	}
	
	@Test
	public void aboutShowsTitleAndText() throws Exception{
		// The about screen's content view is its single TextView.
		View about = ((ViewGroup)open(menu(R.id.aboutTestdrillerMenu)).findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(main.getString(R.string.app_title) + "\n\n" + main.getString(R.string.about_text),((TextView)about).getText().toString());
	}
	
	@Test
	public void websitesOpenInTheBrowser() throws Exception{
		WebsiteActivity w = open(menu(R.id.websitesMenu));
		// The websites resource holds three addresses; tapping the second opens exactly that
		// address.
		assertEquals(3,w.list.getCount());
		shadowOf(w.list).performItemClick(1);
		Intent i = started();
		assertEquals(Intent.ACTION_VIEW,i.getAction());
		assertEquals(main.getResources().getStringArray(R.array.websites)[1],i.getDataString());
	}
	
	@Test
	public void shareSendsTitleAndStoreLink(){
		Intent i = menu(R.id.shareMenu);
		// The chooser carries the send intent in EXTRA_INTENT; its text holds the app title and
		// ends with the store link for this package.
		String text = ((Intent)i.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(i.getAction().equals(Intent.ACTION_CHOOSER) && text.contains(AppData.appTitle) && text.endsWith("?id=com.iafsawii.postjamb"));
	}
	
	@Test
	public void feedbackMailsTheAddress(){
		Intent i = menu(R.id.feedbackMenu);
		assertEquals(Intent.ACTION_SENDTO,i.getAction());
		assertEquals("mailto:" + main.getString(R.string.feedback_email),i.getDataString());
		assertNotNull(i.getStringExtra(Intent.EXTRA_SUBJECT));
	}
	
	@Test
	public void likeUsOpensTheLikePage(){
		assertEquals(main.getString(R.string.like_page_url),menu(R.id.likeusMenu).getDataString());
	}
	
	@Test
	public void rateOpensTheStorePage(){
		assertTrue(menu(R.id.ratingMenu).getDataString().endsWith("?id=com.iafsawii.postjamb"));
	}
	
	@Test
	public void licenceShowsTheBundledText(){
		menu(R.id.licenseMenu);
		// The license menu shows the bundled license text in a dialog.
		assertTrue(dialog().startsWith("This app is free to use"));
	}
	
	@Test
	public void productKeyIsKeptAndCopied(){
		// start() reruns AppData.init, which must read the saved key rather than make a new one;
		// the dialog's positive button copies that key.
		String key = AppData.productKey;
		start();
		menu(R.id.productKeyMenu);
		assertEquals(key,dialog());
		((AlertDialog)ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(main.getString(R.string.product_key_copied),snackbar());
		assertEquals(key,((ClipboardManager)app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
	}
	
	@Test
	public void activationKeyShowsTheSavedKeyOnly() throws Exception{
		// With no activation file the dialog reports the app not activated; once the file holds a
		// line, that line is shown.
		menu(R.id.activationKeyMenu);
		assertEquals(AppData.appName + " not activated",dialog());
		Files.write(FileUtils.getFile(app,"activation_key").toPath(),"KEY-1".getBytes());
		menu(R.id.activationKeyMenu);
		assertEquals("KEY-1",dialog());
	}
}
