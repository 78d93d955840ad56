package net.sf.torlevia.response;

/**
 * A page the program serves in place of a web site's page, as a response that is not cached. The
 * request's scheme, the file extension and the session's inject headers describe the page it
 * stands in for; the scripts a browser runs inside pages are not part of this program, so the
 * body is passed on as it is.
 */
public class HttpModifiedResponse2 extends HttpResponse {

	public HttpModifiedResponse2(HttpResponse response, boolean isSSL, String fileExtension, String injectHeaders) {
		super(response);
		NoCacheHttpResponse.addNoCacheHeaders(this);
	}
}
