package net.sf.torlevia.request;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.sf.torlevia.HttpHeaders;

/**
 * One part of a multipart/form-data request: its headers, the field name and file name of its
 * Content-Disposition, and its content.
 */
public class MultiPartSubRequest {
	private HttpHeaders headers = new HttpHeaders();
	private String name;
	private String fileName;
	private byte[] data;

	/**
	 * @param part the part's bytes: header lines, a blank line, then the content
	 */
	MultiPartSubRequest(byte[] part) {
		byte[] separator = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int ix = MultiPartRequest.indexOf(part, separator, 0);
		int contentStart = ix + 4;
		if (ix == -1) {
			separator = "\n\n".getBytes(StandardCharsets.ISO_8859_1);
			ix = MultiPartRequest.indexOf(part, separator, 0);
			contentStart = ix + 2;
		}
		if (ix == -1) {
			ix = part.length;
			contentStart = part.length;
		}
		for (String line : new String(part, 0, ix, StandardCharsets.UTF_8).split("\r?\n")) {
			headers.addHeaderLine(line);
		}
		data = Arrays.copyOfRange(part, contentStart, part.length);
		String disposition = headers.getHeader("Content-Disposition");
		if (disposition != null) {
			name = dispositionParameter(disposition, "name");
			fileName = dispositionParameter(disposition, "filename");
		}
	}

	private static String dispositionParameter(String disposition, String key) {
		for (String param : disposition.split(";")) {
			param = param.trim();
			int eq = param.indexOf('=');
			if (eq != -1 && param.substring(0, eq).trim().equalsIgnoreCase(key)) {
				String value = param.substring(eq + 1).trim();
				if (value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
					value = value.substring(1, value.length() - 1);
				}
				return value;
			}
		}
		return null;
	}

	/**
	 * The form field's name.
	 */
	public String name() {
		return name;
	}

	/**
	 * The uploaded file's name as the browser gave it, or null for a plain field.
	 */
	public String fileName() {
		return fileName;
	}

	public byte[] data() {
		return data;
	}
}
