package com.raltafen.lang.java.client;

/**
 * A step that the server or the browser did not carry out: refused, failed or in error. Unchecked,
 * so that methods which declare no throws (areEqual, isTrue...) still pass it to their caller.
 */
public class ExecutionException extends RuntimeException {

	public ExecutionException(String message) {
		super(message);
	}

	public ExecutionException(String message, Throwable cause) {
		super(message, cause);
	}
}
