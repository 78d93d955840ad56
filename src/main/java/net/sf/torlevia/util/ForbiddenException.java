package net.sf.torlevia.util;

import java.io.IOException;

/**
 * A server refused a request (HTTP 403), for instance because its IP rules do not admit this
 * machine.
 */
public class ForbiddenException extends IOException {

	private static final long serialVersionUID = 1L;

	public ForbiddenException(String message) {
		super(message);
	}
}
