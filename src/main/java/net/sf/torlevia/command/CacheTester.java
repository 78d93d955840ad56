package net.sf.torlevia.command;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpFileResponse;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;

public class CacheTester {

	/**
	 * Image under the htdocs root that every header test serves.
	 */
	static String pngResource = "/spr/images/installer_pro_playback_logo_sq.png";
	/**
	 * Static, so one value is shared by all instances and requests; only resetCache changes it.
	 */
	static boolean reset = false;

	/**
	 * Serves the tester page with no placeholder values.
	 */
	public HttpResponse execute(HttpRequest request) {
		return new HttpFileResponse(Configuration.getHtdocsRoot() + "/spr/cache-tester.html", null, false, false);
	}

	public HttpResponse picture(HttpRequest request) {
		return new HttpFileResponse(Configuration.getHtdocsRoot() + pngResource, null, false, false);
	}

	public HttpResponse expiresInvalid(HttpRequest request) {
		HttpResponse r = new HttpFileResponse(Configuration.getHtdocsRoot() + pngResource, null, false, false);
		// Current time in milliseconds, so responses built at different moments carry different
		// ids.
		r.setHeader("X-RequestId", "" + System.currentTimeMillis());
		r.setHeader("Expires", "Invalid");
		return r;
	}

	/**
	 * double headers
	*/
	public HttpResponse expiresDoubleValidLast(HttpRequest request) {
		HttpResponse r = new HttpFileResponse(Configuration.getHtdocsRoot() + pngResource, null, false, false);
		r.setHeader("X-RequestId", "" + System.currentTimeMillis());
		// The full month name comes first and the abbreviated form last, the reverse order of
		// expiresDoubleValidFirst.
		r.setHeader("Expires", "Mon, 8 August 2019 08:08:08 GMT");
		r.setHeader("Expires", "Mon, 8 Aug 2019 08:08:08 GMT");
		return r;
	}

	public HttpResponse expiresDoubleValidFirst(HttpRequest request) {
		HttpResponse r = new HttpFileResponse(Configuration.getHtdocsRoot() + pngResource, null, false, false);
		r.setHeader("X-RequestId", "" + System.currentTimeMillis());
		r.setHeader("Expires", "Mon, 8 Aug 2019 08:08:08 GMT");
		r.setHeader("Expires", "Mon, 8 August 2019 08:08:08 GMT");
		return r;
	}

	/**
		Sends a fixed Expires date until reset is set, then Expires: 0.
	*/
	public HttpResponse expires0(HttpRequest request) {
		HttpResponse r = new HttpFileResponse(Configuration.getHtdocsRoot() + pngResource, null, false, false);
		r.setHeader("X-RequestId", "" + System.currentTimeMillis());
		if (!reset) {
			r.setHeader("Expires", "Mon, 8 Aug 2019 08:08:08 GMT");
		} else {
			// HTTP caching treats an invalid date such as 0 as already expired.
			r.setHeader("Expires", "0");
		}
		return r;
	}

	public HttpResponse validExpires(HttpRequest request) {
		HttpResponse r = new HttpFileResponse(Configuration.getHtdocsRoot() + pngResource, null, false, false);
		r.setHeader("X-RequestId", "" + System.currentTimeMillis());
		r.setHeader("Expires", "Mon, 8 Aug 2019 08:08:08 GMT");
		return r;
	}

	/**
		Sends a cacheable Cache-Control until reset is set, then no-cache.
	*/
	public HttpResponse CCNoCacheResp(HttpRequest request) {
		HttpResponse r = new HttpFileResponse(Configuration.getHtdocsRoot() + pngResource, null, false, false);
		r.setHeader("X-RequestId", "" + System.currentTimeMillis());
		if (!reset) {
			r.setHeader("Cache-Control", "public,max-age=300");
		} else {
			r.setHeader("Cache-Control", "no-cache");
		}
		return r;
	}

	/**
	 * Same lifetime as the public case, but marked private.
	 */
	public HttpResponse CCPrivate(HttpRequest request) {
		HttpResponse r = new HttpFileResponse(Configuration.getHtdocsRoot() + pngResource, null, false, false);
		r.setHeader("X-RequestId", "" + System.currentTimeMillis());
		r.setHeader("Cache-Control", "private,max-age=300");
		return r;
	}

	/**
	 * Serves a short plain reply instead of the image.
	 */
	public HttpResponse resetCache(HttpRequest request) {
		// Any value other than exactly "1", including an absent parameter, clears the flag.
		reset = "1".equals(request.getParameter("reset"));
		// Echoes the raw parameter back escaped; when absent, escapeHtml passes null through.
		return new SimpleHttpResponse(escapeHtml(request.getParameter("reset")));
	}

	/**
	 * Replaces the five HTML special characters with entities, so a<b becomes a&lt;b; any other
	 * character is copied unchanged.
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
