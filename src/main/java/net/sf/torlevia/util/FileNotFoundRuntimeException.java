package net.sf.torlevia.util;

/**
 * Unchecked form of a missing file, for readers that declare no exceptions.
 */
public class FileNotFoundRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FileNotFoundRuntimeException(String message) {
		super(message);
	}

	public FileNotFoundRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
