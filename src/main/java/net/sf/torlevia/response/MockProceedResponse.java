package net.sf.torlevia.response;

/**
 * Returned by a handler that a session's mock responder called for a request on its way to a web
 * site, when that handler leaves the request alone: the request then goes on to the site.
 */
public class MockProceedResponse extends HttpResponse {

	public MockProceedResponse() {
		super();
	}
}
