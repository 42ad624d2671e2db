package com.testdriller.gen;

public class LicenseText{
	/** The bundled asset that holds the licence text. */
	public static final String source = "license.txt";
}
