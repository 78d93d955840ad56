package net.sf.torlevia.request;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The parts of a multipart/form-data request (a form with file uploads).
 */
public class MultiPartRequest {
	private List<MultiPartSubRequest> parts = new ArrayList<MultiPartSubRequest>();

	/**
	 * Splits the request's body at the boundary its Content-Type names. A request of another type
	 * has no parts.
	 */
	public MultiPartRequest(HttpRequest request) {
		String boundary = boundary(request.getHeader("Content-Type"));
		if (boundary == null) {
			return;
		}
		byte[] data = request.data();
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(data, delimiter, 0);
		while (start != -1) {
			int partStart = start + delimiter.length;
			// "--" after the delimiter closes the body
			if (partStart + 1 < data.length && data[partStart] == '-' && data[partStart + 1] == '-') {
				break;
			}
			int next = indexOf(data, delimiter, partStart);
			if (next == -1) {
				break;
			}
			// the part lies between the CRLF after this delimiter and the CRLF before the next
			int from = skipLineEnd(data, partStart);
			int to = next;
			if (to >= 2 && data[to - 2] == '\r' && data[to - 1] == '\n') {
				to -= 2;
			} else if (to >= 1 && data[to - 1] == '\n') {
				to -= 1;
			}
			if (from <= to) {
				parts.add(new MultiPartSubRequest(Arrays.copyOfRange(data, from, to)));
			}
			start = next;
		}
	}

	public List<MultiPartSubRequest> getMultiPartSubRequests() {
		return parts;
	}

	private static String boundary(String contentType) {
		if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
			return null;
		}
		for (String param : contentType.split(";")) {
			param = param.trim();
			if (param.toLowerCase().startsWith("boundary=")) {
				String boundary = param.substring(9).trim();
				if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
					boundary = boundary.substring(1, boundary.length() - 1);
				}
				return boundary;
			}
		}
		return null;
	}

	private static int skipLineEnd(byte[] data, int ix) {
		if (ix < data.length && data[ix] == '\r') {
			ix++;
		}
		if (ix < data.length && data[ix] == '\n') {
			ix++;
		}
		return ix;
	}

	static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
