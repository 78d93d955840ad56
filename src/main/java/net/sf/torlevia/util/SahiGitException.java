/*
 * Checked exception whose message is the given text prefixed with "Error: ".
 */
package net.sf.torlevia.util;

public class SahiGitException extends Exception{
	 
	private static final long serialVersionUID = 2485759544674815194L;

	public SahiGitException(String s) {
		super("Error: " + s);
	}
 
}
