/*
 * One static settings object that every screen reads and edits.
 */
package com.testdriller.gen;

import app.ui.model.ExamSettings;

public class Session{
	public static ExamSettings examSettings = new ExamSettings();
}
