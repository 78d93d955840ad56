/*
 * Serves the cache manager page and small control endpoints over the proxy's shared cache. execute
 * lists the cache entries as objects with url, expiry, size and frequency, then fills the data and
 * entries placeholders of a template page. The purge and sanitize handlers change the cache only
 * when the request's do parameter is exactly "1", and reply in either case.
 */
package net.sf.torlevia.command;

import java.util.Properties;

import net.sf.torlevia.RemoteRequestProcessor;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpFileResponse;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;

public class CacheManagerUI {

	public HttpResponse execute(HttpRequest request) {
		Properties props = new Properties();
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		for (RemoteRequestProcessor.CacheEntry entry : RemoteRequestProcessor.CacheUtils.entries()) {
			// Each object ends with a comma and space, including the last, before the closing
			// bracket.
			sb.append(
				"{ \"url\": \"" + jsonEscape(String.valueOf(entry.url)) + "\", \"expiry\": \"" + entry.expiry + "\", \"contentsize\": \"" +
				(entry.content.length / (entry.content.length / 1024 * 1024 > 0 ? (1024.0 * 1024.0) : 1024.0)) + " MB\", \"frequency\": \"" +
				entry.frequency + "\" }, ");
		}
		sb.append("]");
		props.setProperty("data", sb.toString());
		props.setProperty("entries", "" + RemoteRequestProcessor.CacheUtils.entries().size());
		return new HttpFileResponse(Configuration.getHtdocsRoot() + "/spr/cacheui.html", props, false, false);
	}

	private static String jsonEscape(String s) {
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\' || c == '\'' || c == '<' || c == '>' || c == '&'
					|| c < 0x20 || c == '\u2028' || c == '\u2029') {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	public HttpResponse purgeAll(HttpRequest request) {
		// Counted before any purge so the reply can report both prev and now.
		int prevEntries = RemoteRequestProcessor.CacheUtils.entries().size();
		if ("1".equals(request.getParameter("do"))) {
			RemoteRequestProcessor.CacheUtils.purgeCache();
		}
		return new SimpleHttpResponse(
			"{ \"status\": \"done\", \"now\": " + RemoteRequestProcessor.CacheUtils.entries().size() + ", \"prev\": " + prevEntries + " }"
		);
	}

	public HttpResponse sanitize(HttpRequest request) {
		if ("1".equals(request.getParameter("do"))) {
			RemoteRequestProcessor.CacheUtils.sanitizeCache();
		}
		return new SimpleHttpResponse("done");
	}

	public HttpResponse purgeUrlEntries(HttpRequest request) {
		if ("1".equals(request.getParameter("do"))) {
			RemoteRequestProcessor.CacheUtils.purgeCache(request.getParameter("pattern"));
		}
		return new SimpleHttpResponse("done");
	}
}
