package net.sf.torlevia.request;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import in.co.torlevia.mode.ModeManager;
import net.sf.torlevia.HttpHeaders;
import net.sf.torlevia.session.Session;
import net.sf.torlevia.util.Utils;

/**
 * An HTTP request read from a client connection: the request line, the headers and the body.
 * <p>
 * A request to the program itself has a path such as <code>/_s_/dyn/...</code> and a Host header;
 * a request the program forwards as a proxy carries the whole URL in its request line. Either way
 * {@link #url()} is the whole URL.
 * <p>
 * Parameters are those of the query string followed by those of a form-encoded body
 * (application/x-www-form-urlencoded); when a name comes twice, the first value is kept.
 */
public class HttpRequest {
	/**
	 * Name of the cookie that carries the session id (the same name as the parameter).
	 */
	public static final String SESSION_COOKIE = "sahisid";

	private String method = "GET";
	private String uri = "/";
	private String protocol = "HTTP/1.1";
	private String host = "localhost";
	private int port = 80;
	private String path = "/";
	private String queryString = "";
	private boolean isSSL = false;
	private HttpHeaders headers = new HttpHeaders();
	private byte[] data = new byte[0];
	private HashMap<String, String> parameters = new LinkedHashMap<String, String>();
	private String remoteIPAddress = "127.0.0.1";
	private String ip = null;
	private byte[] rawHeaders = null;
	private boolean rawHeadersViaProxy = false;
	private Date requestStartTime;
	private Date requestEndTime;
	private Session session = null;

	private HttpRequest() {
	}

	/**
	 * Reads one request from a client's stream.
	 *
	 * @param in              the client's stream, positioned at the start of a request
	 * @param remoteIPAddress the client's IP address
	 * @throws java.io.EOFException when the stream ends before a request starts
	 */
	public HttpRequest(InputStream in, String remoteIPAddress) throws IOException {
		String block = HttpHeaders.readHeaderBlock(in);
		requestStartTime = new Date();
		this.remoteIPAddress = remoteIPAddress;
		String[] lines = block.split("\n");
		String[] requestLine = lines[0].trim().split(" +");
		if (requestLine.length < 2) {
			throw new IOException("Bad request line: " + lines[0]);
		}
		method = requestLine[0].toUpperCase();
		uri = requestLine[1];
		protocol = requestLine.length > 2 ? requestLine[2] : "HTTP/1.0";
		for (int i = 1; i < lines.length; i++) {
			headers.addHeaderLine(lines[i]);
		}
		if (!"CONNECT".equals(method)) {
			data = HttpHeaders.readBody(in, headers, false);
			headers.removeHeader("Transfer-Encoding");
		}
		requestEndTime = new Date();
		parseURI();
		parseParameters();
	}

	/**
	 * A GET request for "/" from localhost, with no headers and no parameters.
	 */
	public static HttpRequest getBlankHttpRequestForTesting() {
		HttpRequest request = new HttpRequest();
		request.requestStartTime = new Date();
		request.requestEndTime = request.requestStartTime;
		return request;
	}

	private void parseURI() {
		String rest = uri;
		String authority = null;
		if ("CONNECT".equals(method)) {
			authority = uri;
			rest = "/";
			isSSL = true;
		} else {
			int schemeEnd = uri.indexOf("://");
			if (schemeEnd != -1 && !uri.startsWith("/")) {
				isSSL = uri.substring(0, schemeEnd).equalsIgnoreCase("https");
				int pathStart = indexOfAny(uri, "/?", schemeEnd + 3);
				authority = pathStart == -1 ? uri.substring(schemeEnd + 3) : uri.substring(schemeEnd + 3, pathStart);
				rest = pathStart == -1 ? "/" : uri.substring(pathStart);
				if (rest.startsWith("?")) {
					rest = "/" + rest;
				}
			} else {
				authority = headers.getHeader("Host");
			}
		}
		port = isSSL ? 443 : 80;
		if (authority != null && authority.length() > 0) {
			int at = authority.lastIndexOf('@');
			if (at != -1) {
				authority = authority.substring(at + 1);
			}
			int colon = authority.lastIndexOf(':');
			if (colon != -1 && colon > authority.lastIndexOf(']')) {
				host = authority.substring(0, colon);
				try {
					port = Integer.parseInt(authority.substring(colon + 1));
				} catch (NumberFormatException e) {
					// keep the default port
				}
			} else {
				host = authority;
			}
		}
		int hash = rest.indexOf('#');
		if (hash != -1) {
			rest = rest.substring(0, hash);
		}
		int question = rest.indexOf('?');
		path = question == -1 ? rest : rest.substring(0, question);
		queryString = question == -1 ? "" : rest.substring(question + 1);
	}

	private static int indexOfAny(String s, String chars, int from) {
		for (int i = from; i < s.length(); i++) {
			if (chars.indexOf(s.charAt(i)) != -1) {
				return i;
			}
		}
		return -1;
	}

	private void parseParameters() {
		addParameters(queryString);
		String contentType = headers.getHeader("Content-Type");
		if (contentType != null && contentType.toLowerCase().contains("application/x-www-form-urlencoded")) {
			addParameters(new String(data, StandardCharsets.UTF_8));
		}
	}

	private void addParameters(String encoded) {
		if (encoded == null || encoded.isEmpty()) {
			return;
		}
		for (String pair : encoded.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = decode(eq == -1 ? pair : pair.substring(0, eq));
			String value = eq == -1 ? "" : decode(pair.substring(eq + 1));
			if (!parameters.containsKey(key)) {
				parameters.put(key, value);
			}
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (IllegalArgumentException e) {
			return s;
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	public String method() {
		return method;
	}

	/**
	 * The whole URL of the request.
	 */
	public String url() {
		String scheme = isSSL ? "https" : "http";
		boolean defaultPort = (isSSL && port == 443) || (!isSSL && port == 80);
		String hostPart = host.indexOf(':') != -1 && !host.startsWith("[") ? "[" + host + "]" : host;
		return scheme + "://" + hostPart + (defaultPort ? "" : ":" + port) + pathAndQuery();
	}

	/**
	 * The path without the query string.
	 */
	public String path() {
		return path;
	}

	public String pathAndQuery() {
		return path + (queryString.isEmpty() ? "" : "?" + queryString);
	}

	public String queryString() {
		return queryString;
	}

	public String host() {
		return host;
	}

	public int port() {
		return port;
	}

	/**
	 * Whether the request line named a whole URL, as requests to a proxy do (or CONNECT).
	 */
	public boolean isProxyRequest() {
		return "CONNECT".equals(method) || !uri.startsWith("/");
	}

	public boolean isSSL() {
		return isSSL;
	}

	/**
	 * The extension of the last part of the path, in lower case, without the dot; "" when there is
	 * none.
	 */
	public String fileExtension() {
		String last = path.substring(path.lastIndexOf('/') + 1);
		int dot = last.lastIndexOf('.');
		return dot == -1 ? "" : last.substring(dot + 1).toLowerCase();
	}

	public String getHeader(String key) {
		return headers.getHeader(key);
	}

	/**
	 * The raw body.
	 */
	public byte[] data() {
		return data;
	}

	public String getParameter(String key) {
		return parameters.get(key);
	}

	public void setParameter(String key, String value) {
		parameters.put(key, value);
	}

	/**
	 * The live map of parameters, in the order they came.
	 */
	public HashMap<String, String> getParameters() {
		return parameters;
	}

	/**
	 * The value of a cookie the request carries, or null.
	 */
	public String getCookie(String name) {
		for (String cookieHeader : headers.getHeaders("Cookie")) {
			for (String cookie : cookieHeader.split(";")) {
				int eq = cookie.indexOf('=');
				if (eq != -1 && cookie.substring(0, eq).trim().equals(name)) {
					return cookie.substring(eq + 1).trim();
				}
			}
		}
		return null;
	}

	/**
	 * The session id the request carries in its cookie, or null.
	 */
	public String sahiCookie() {
		return getCookie(SESSION_COOKIE);
	}

	/**
	 * The request's session, found by the mode the request names (see ModeManager), and kept for
	 * later calls.
	 */
	public Session session() {
		if (session == null) {
			session = ModeManager.getInstance().getSession(this);
		}
		return session;
	}

	/**
	 * Whether {@link #session()} has been called on this request.
	 */
	public boolean hasSession() {
		return session != null;
	}

	public String getRemoteIPAddress() {
		return remoteIPAddress;
	}

	public boolean isClientLocalhost() {
		try {
			return remoteIPAddress != null && InetAddress.getByName(remoteIPAddress).isLoopbackAddress();
		} catch (IOException e) {
			return false;
		}
	}

	private String userAgent() {
		String userAgent = getHeader("User-Agent");
		return userAgent == null ? "" : userAgent;
	}

	/**
	 * Whether the request comes from an Android WebView (its user agent has "; wv)").
	 */
	public boolean isAndroidWebView() {
		String userAgent = userAgent();
		return userAgent.contains("Android") && userAgent.contains("; wv)");
	}

	/**
	 * Whether the request comes from an iOS WebView: an iPhone, iPad or iPod user agent of
	 * AppleWebKit without "Safari".
	 */
	public boolean isIOSWebView() {
		String userAgent = userAgent();
		return (userAgent.contains("iPhone") || userAgent.contains("iPad") || userAgent.contains("iPod"))
				&& userAgent.contains("AppleWebKit") && !userAgent.contains("Safari");
	}

	/**
	 * Sends the request to this IP address instead of the host's own; the Host header stays.
	 */
	public void useIP(String ip) {
		this.ip = ip;
	}

	/**
	 * The address to connect to: the one set by {@link #useIP(String)}, else the host.
	 */
	public String connectHost() {
		return Utils.isBlankOrNull(ip) ? host : ip;
	}

	/**
	 * Whether the client wants the connection kept open after the response.
	 */
	public boolean isKeepAlive() {
		String connection = getHeader("Connection");
		if (connection == null) {
			connection = getHeader("Proxy-Connection");
		}
		if (connection != null) {
			return connection.toLowerCase().contains("keep-alive");
		}
		return "HTTP/1.1".equals(protocol);
	}

	/**
	 * Drops the raw header block, so the next call of {@link #rawHeaders(boolean)} builds it again.
	 */
	public void resetRawHeaders() {
		rawHeaders = null;
	}

	/**
	 * The request line and headers as sent on to a web site, ending with the blank line. The request
	 * line names the whole URL when the request goes through another proxy, else only the path.
	 * Headers that concern only the connection to this program are left out, and the body's length
	 * is given as Content-Length.
	 */
	public byte[] rawHeaders(boolean viaProxy) {
		if (rawHeaders == null || rawHeadersViaProxy != viaProxy) {
			rawHeadersViaProxy = viaProxy;
			StringBuilder sb = new StringBuilder();
			sb.append(method).append(' ').append(viaProxy ? url() : pathAndQuery()).append(" HTTP/1.1\r\n");
			HttpHeaders sent = new HttpHeaders();
			for (Iterator<String> it = headers.keysIterator(); it.hasNext();) {
				String key = it.next();
				if (isHopByHop(key)) {
					continue;
				}
				for (String value : headers.getHeaders(key)) {
					sent.addHeader(key, value);
				}
			}
			if (!sent.hasHeader("Host")) {
				boolean defaultPort = (isSSL && port == 443) || (!isSSL && port == 80);
				sent.addHeader("Host", host + (defaultPort ? "" : ":" + port));
			}
			if (data.length > 0 || sent.hasHeader("Content-Length")) {
				sent.setHeader("Content-Length", "" + data.length);
			}
			sent.setHeader("Connection", "close");
			sb.append(sent.toString()).append("\r\n");
			rawHeaders = sb.toString().getBytes(StandardCharsets.ISO_8859_1);
		}
		return rawHeaders;
	}

	private static boolean isHopByHop(String key) {
		String k = key.toLowerCase();
		return k.equals("connection") || k.equals("proxy-connection") || k.equals("keep-alive") || k.equals("transfer-encoding")
				|| k.equals("te") || k.equals("trailer") || k.equals("upgrade") || k.equals("proxy-authorization");
	}

	public Date getRequestStartTime() {
		return requestStartTime;
	}

	public Date getRequestEndTime() {
		return requestEndTime;
	}

	/**
	 * The request as a HAR "request" object.
	 */
	public String toHAR() {
		StringBuilder sb = new StringBuilder();
		sb.append("{\"method\":").append(Utils.quoted(method));
		sb.append(",\"url\":").append(Utils.quoted(url()));
		sb.append(",\"httpVersion\":").append(Utils.quoted(protocol));
		sb.append(",\"cookies\":[");
		boolean first = true;
		for (String cookieHeader : headers.getHeaders("Cookie")) {
			for (String cookie : cookieHeader.split(";")) {
				int eq = cookie.indexOf('=');
				if (eq == -1) {
					continue;
				}
				sb.append(first ? "" : ",").append(nameValue(cookie.substring(0, eq).trim(), cookie.substring(eq + 1).trim()));
				first = false;
			}
		}
		sb.append("],\"headers\":[");
		first = true;
		for (Iterator<String> it = headers.keysIterator(); it.hasNext();) {
			String key = it.next();
			for (String value : headers.getHeaders(key)) {
				sb.append(first ? "" : ",").append(nameValue(key, value));
				first = false;
			}
		}
		sb.append("],\"queryString\":[");
		first = true;
		for (String pair : queryString.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			sb.append(first ? "" : ",").append(nameValue(decode(eq == -1 ? pair : pair.substring(0, eq)), eq == -1 ? "" : decode(pair.substring(eq + 1))));
			first = false;
		}
		sb.append("]");
		if (data.length > 0) {
			String contentType = getHeader("Content-Type");
			sb.append(",\"postData\":{\"mimeType\":").append(Utils.quoted(contentType == null ? "" : contentType));
			sb.append(",\"text\":").append(Utils.quoted(new String(data, StandardCharsets.UTF_8))).append("}");
		}
		sb.append(",\"headersSize\":-1");
		sb.append(",\"bodySize\":").append(data.length);
		sb.append("}");
		return sb.toString();
	}

	private static String nameValue(String name, String value) {
		return "{\"name\":" + Utils.quoted(name) + ",\"value\":" + Utils.quoted(value) + "}";
	}

	@Override
	public String toString() {
		return method + " " + url();
	}
}
