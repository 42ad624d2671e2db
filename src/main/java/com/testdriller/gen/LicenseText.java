/*
 * Holds the file name of the bundled license text.
 */
package com.testdriller.gen;

public class LicenseText{
	public static final String source = "license.txt";
}
