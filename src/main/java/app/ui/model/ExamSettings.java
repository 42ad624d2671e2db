/*
 * Holds the test choices the question screen reads: user, mode name, total time as "hh:mm:ss" text
 * and two shuffle flags.
 */
package app.ui.model;

import java.util.Arrays;

public class ExamSettings{
	public enum Mode{Practice,Study,Mock}
	public static final String[] modes = {Mode.Practice.toString(),Mode.Study.toString(),Mode.Mock.toString()};
	public String userName = "GUEST";
	public String examMode = Mode.Practice.toString();
	public String totalTime = "00:30:00";
	public boolean shuffleQuestions;
	public boolean shuffleOptions;
	
	/**
	 * Gives -1 when examMode matches none of the three names.
	 */
	public int getModeIndex(){
		return Arrays.asList(modes).indexOf(examMode);
	}
}
