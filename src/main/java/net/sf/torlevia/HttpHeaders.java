package net.sf.torlevia;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Headers of an HTTP request or response, in the order they were added. Names keep the case they
 * were added with; lookups ignore case. A name may carry several values.
 */
public class HttpHeaders {
	private Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();

	public HttpHeaders() {
	}

	/**
	 * The live map of names to values. Subclasses that keep their own storage override this, and
	 * the lookups below read through it.
	 */
	public Map<String, List<String>> getHeaderFields() {
		return headers;
	}

	/**
	 * The name as stored for the given name in any case, or null.
	 */
	private String findKey(String name) {
		if (name == null) {
			return null;
		}
		for (String key : getHeaderFields().keySet()) {
			if (name.equalsIgnoreCase(key)) {
				return key;
			}
		}
		return null;
	}

	/**
	 * Adds a value, keeping the values already there.
	 */
	public void addHeader(String key, String value) {
		String existing = findKey(key);
		if (existing != null) {
			headers.get(existing).add(value);
		} else {
			List<String> values = new ArrayList<String>();
			values.add(value);
			headers.put(key, values);
		}
	}

	/**
	 * Replaces all values of the name with this one.
	 */
	public void setHeader(String key, String value) {
		String existing = findKey(key);
		if (existing != null) {
			List<String> values = headers.get(existing);
			values.clear();
			values.add(value);
		} else {
			addHeader(key, value);
		}
	}

	public void removeHeader(String key) {
		String existing = findKey(key);
		while (existing != null) {
			headers.remove(existing);
			existing = findKey(key);
		}
	}

	/**
	 * The first value of the name, or null.
	 */
	public String getHeader(String key) {
		List<String> values = getHeaders(key);
		return values.isEmpty() ? null : values.get(0);
	}

	/**
	 * All values of the name, in order; empty when there are none.
	 */
	public List<String> getHeaders(String key) {
		String existing = findKey(key);
		List<String> values = existing == null ? null : getHeaderFields().get(existing);
		return values == null ? new ArrayList<String>() : new ArrayList<String>(values);
	}

	public boolean hasHeader(String key) {
		return findKey(key) != null;
	}

	public Iterator<String> keysIterator() {
		return new ArrayList<String>(getHeaderFields().keySet()).iterator();
	}

	/**
	 * The headers as "Name: value" lines, each ending in CRLF.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, List<String>> entry : getHeaderFields().entrySet()) {
			if (entry.getKey() == null) {
				continue;
			}
			for (String value : entry.getValue()) {
				sb.append(entry.getKey()).append(": ").append(value).append("\r\n");
			}
		}
		return sb.toString();
	}

	/**
	 * Adds one "Name: value" line; a line without a colon is ignored.
	 */
	public void addHeaderLine(String line) {
		int ix = line.indexOf(':');
		if (ix > 0) {
			addHeader(line.substring(0, ix).trim(), line.substring(ix + 1).trim());
		}
	}

	/**
	 * Reads the start line and header lines of a message, up to the blank line that ends them, and
	 * returns them without that blank line. Blank lines before the start line are skipped.
	 *
	 * @throws EOFException when the stream ends before the first byte
	 */
	public static String readHeaderBlock(InputStream in) throws IOException {
		ByteArrayOutputStream block = new ByteArrayOutputStream();
		int lineLength = 0;
		boolean started = false;
		while (true) {
			int b = in.read();
			if (b == -1) {
				if (!started) {
					throw new EOFException();
				}
				throw new IOException("Stream ended inside the headers");
			}
			if (b == '\r') {
				continue;
			}
			if (b == '\n') {
				if (lineLength == 0) {
					if (started) {
						break;
					}
					continue;
				}
				lineLength = 0;
			} else {
				started = true;
				lineLength++;
			}
			block.write(b);
			if (block.size() > MAX_HEADER_BYTES) {
				throw new IOException("Headers longer than " + MAX_HEADER_BYTES + " bytes");
			}
		}
		return new String(block.toByteArray(), StandardCharsets.ISO_8859_1).trim();
	}

	private static final int MAX_HEADER_BYTES = 256 * 1024;

	/**
	 * Reads a message body as the headers frame it: chunked, by Content-Length, or, when
	 * toEndOfStream is set and neither is given, up to the end of the stream.
	 */
	public static byte[] readBody(InputStream in, HttpHeaders headers, boolean toEndOfStream) throws IOException {
		String transferEncoding = headers.getHeader("Transfer-Encoding");
		if (transferEncoding != null && transferEncoding.toLowerCase().contains("chunked")) {
			return readChunked(in);
		}
		String contentLength = headers.getHeader("Content-Length");
		if (contentLength != null) {
			int length = Integer.parseInt(contentLength.trim());
			return in.readNBytes(length);
		}
		return toEndOfStream ? in.readAllBytes() : new byte[0];
	}

	private static byte[] readChunked(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		while (true) {
			String sizeLine = readLine(in);
			int semicolon = sizeLine.indexOf(';');
			if (semicolon != -1) {
				sizeLine = sizeLine.substring(0, semicolon);
			}
			int size = Integer.parseInt(sizeLine.trim(), 16);
			if (size == 0) {
				// trailer lines, up to the blank line
				while (readLine(in).length() > 0) {
				}
				return body.toByteArray();
			}
			body.write(in.readNBytes(size));
			readLine(in);
		}
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		while (true) {
			int b = in.read();
			if (b == -1) {
				throw new EOFException("Stream ended inside a chunked body");
			}
			if (b == '\n') {
				break;
			}
			if (b != '\r') {
				sb.append((char) b);
			}
		}
		return sb.toString();
	}
}
