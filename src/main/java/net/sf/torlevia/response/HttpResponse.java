package net.sf.torlevia.response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.torlevia.HttpHeaders;
import net.sf.torlevia.util.Utils;

/**
 * An HTTP response: status, headers and body bytes. The raw header block sent to the client is
 * built when it is first needed and rebuilt after any change (resetRawHeaders forces it).
 */
public class HttpResponse {
	private int status = 200;
	private String protocol = "HTTP/1.1";
	private HttpHeaders headers = new HttpHeaders();
	private byte[] data = new byte[0];
	private byte[] rawHeaders = null;
	private Date responseStartTime;
	private Date responseEndTime;

	/**
	 * An empty 200 response.
	 */
	public HttpResponse() {
		responseStartTime = new Date();
		responseEndTime = responseStartTime;
	}

	/**
	 * A copy of another response: status, headers, body and times. Wrappers start from this.
	 */
	public HttpResponse(HttpResponse response) {
		this.status = response.status;
		this.protocol = response.protocol;
		for (Map.Entry<String, List<String>> entry : response.headers.getHeaderFields().entrySet()) {
			for (String value : entry.getValue()) {
				this.headers.addHeader(entry.getKey(), value);
			}
		}
		this.data = response.data;
		this.responseStartTime = response.responseStartTime;
		this.responseEndTime = response.responseEndTime;
	}

	/**
	 * Reads a whole response (status line, headers, body) from a stream, as a server sends it.
	 */
	public HttpResponse(InputStream in) throws IOException {
		this(in, "GET");
	}

	/**
	 * Reads a whole response from a stream. The method of the request it answers tells whether a
	 * body follows (none for HEAD, nor for 1xx, 204 and 304).
	 */
	public HttpResponse(InputStream in, String requestMethod) throws IOException {
		String block = HttpHeaders.readHeaderBlock(in);
		responseStartTime = new Date();
		String[] lines = block.split("\n");
		String[] statusLine = lines[0].trim().split(" ", 3);
		protocol = statusLine[0];
		status = statusLine.length > 1 ? Integer.parseInt(statusLine[1].trim()) : 200;
		for (int i = 1; i < lines.length; i++) {
			headers.addHeaderLine(lines[i]);
		}
		boolean hasBody = !"HEAD".equalsIgnoreCase(requestMethod) && status >= 200 && status != 204 && status != 304;
		if (hasBody) {
			data = HttpHeaders.readBody(in, headers, true);
			headers.removeHeader("Transfer-Encoding");
		}
		responseEndTime = new Date();
	}

	/**
	 * A response with the status and headers of the connection and the body read from the stream
	 * (which may be null). The stream is read as given, so a caller that decodes it decides what the
	 * body holds.
	 */
	public HttpResponse(InputStream in, HttpURLConnection connection) throws IOException {
		responseStartTime = new Date();
		status = connection.getResponseCode();
		for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
			if (entry.getKey() == null || "Transfer-Encoding".equalsIgnoreCase(entry.getKey())) {
				continue;
			}
			for (String value : entry.getValue()) {
				headers.addHeader(entry.getKey(), value);
			}
		}
		if (in != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				in.transferTo(out);
			} finally {
				in.close();
			}
			data = out.toByteArray();
		}
		responseEndTime = new Date();
	}

	public int status() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
		resetRawHeaders();
	}

	public HttpHeaders headers() {
		return headers;
	}

	public String getHeader(String key) {
		return headers.getHeader(key);
	}

	public void setHeader(String key, String value) {
		headers.setHeader(key, value);
		resetRawHeaders();
	}

	public void addHeader(String key, String value) {
		headers.addHeader(key, value);
		resetRawHeaders();
	}

	public void removeHeader(String key) {
		headers.removeHeader(key);
		resetRawHeaders();
	}

	public byte[] data() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data == null ? new byte[0] : data;
		resetRawHeaders();
	}

	/**
	 * The body as text, in the charset of the Content-Type, or UTF-8.
	 */
	public String dataAsString() {
		return new String(data, charset());
	}

	Charset charset() {
		String contentType = getHeader("Content-Type");
		if (contentType != null) {
			int ix = contentType.toLowerCase().indexOf("charset=");
			if (ix != -1) {
				String name = contentType.substring(ix + 8).split(";")[0].trim().replace("\"", "");
				try {
					return Charset.forName(name);
				} catch (Exception e) {
					// unknown charset: fall back to UTF-8
				}
			}
		}
		return StandardCharsets.UTF_8;
	}

	public Date getResponseStartTime() {
		return responseStartTime;
	}

	public void setResponseStartTime(Date responseStartTime) {
		this.responseStartTime = responseStartTime;
	}

	public Date getResponseEndTime() {
		return responseEndTime;
	}

	/**
	 * Drops the raw header block, so the next send builds it again from the headers.
	 */
	public void resetRawHeaders() {
		rawHeaders = null;
	}

	/**
	 * The status line and headers as sent, ending with the blank line.
	 */
	public byte[] rawHeaders() {
		if (rawHeaders == null) {
			String raw = "HTTP/1.1 " + status + " " + reasonPhrase(status) + "\r\n" + headers.toString() + "\r\n";
			rawHeaders = raw.getBytes(StandardCharsets.ISO_8859_1);
		}
		return rawHeaders;
	}

	/**
	 * Writes the response to a client. Content-Length is set to the body, and the Connection header
	 * tells whether the connection stays open. For a HEAD request the body is left out, and a
	 * Content-Length already there is kept.
	 */
	public void send(OutputStream out, boolean keepAlive, boolean headRequest) throws IOException {
		headers.removeHeader("Transfer-Encoding");
		if (!headRequest || !headers.hasHeader("Content-Length")) {
			headers.setHeader("Content-Length", "" + data.length);
		}
		headers.setHeader("Connection", keepAlive ? "keep-alive" : "close");
		resetRawHeaders();
		out.write(rawHeaders());
		if (!headRequest) {
			out.write(data);
		}
		out.flush();
	}

	/**
	 * The response as a HAR "response" object.
	 */
	public String toHAR() {
		StringBuilder sb = new StringBuilder();
		sb.append("{\"status\":").append(status);
		sb.append(",\"statusText\":").append(Utils.quoted(reasonPhrase(status)));
		sb.append(",\"httpVersion\":").append(Utils.quoted(protocol));
		sb.append(",\"cookies\":[]");
		sb.append(",\"headers\":[");
		boolean first = true;
		for (Iterator<String> it = headers.keysIterator(); it.hasNext();) {
			String key = it.next();
			for (String value : headers.getHeaders(key)) {
				sb.append(first ? "" : ",").append("{\"name\":").append(Utils.quoted(key)).append(",\"value\":").append(Utils.quoted(value)).append("}");
				first = false;
			}
		}
		sb.append("]");
		String mimeType = getHeader("Content-Type");
		sb.append(",\"content\":{\"size\":").append(data.length);
		sb.append(",\"mimeType\":").append(Utils.quoted(mimeType == null ? "" : mimeType)).append("}");
		String location = getHeader("Location");
		sb.append(",\"redirectURL\":").append(Utils.quoted(location == null ? "" : location));
		sb.append(",\"headersSize\":-1");
		sb.append(",\"bodySize\":").append(data.length);
		sb.append("}");
		return sb.toString();
	}

	static String reasonPhrase(int status) {
		switch (status) {
		case 100: return "Continue";
		case 200: return "OK";
		case 201: return "Created";
		case 204: return "No Content";
		case 206: return "Partial Content";
		case 301: return "Moved Permanently";
		case 302: return "Found";
		case 303: return "See Other";
		case 304: return "Not Modified";
		case 307: return "Temporary Redirect";
		case 308: return "Permanent Redirect";
		case 400: return "Bad Request";
		case 401: return "Unauthorized";
		case 403: return "Forbidden";
		case 404: return "Not Found";
		case 405: return "Method Not Allowed";
		case 500: return "Internal Server Error";
		case 502: return "Bad Gateway";
		case 503: return "Service Unavailable";
		case 504: return "Gateway Timeout";
		default: return "Status " + status;
		}
	}
}
