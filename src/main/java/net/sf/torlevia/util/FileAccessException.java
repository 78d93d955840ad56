package net.sf.torlevia.util;

/**
 * Thrown when a file or folder lies outside the places the program may read or write.
 * Unchecked, because the code that checks access declares no exceptions.
 */
public class FileAccessException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FileAccessException(String message) {
		super(message);
	}
}
