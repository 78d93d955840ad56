/*
 * Collects key/value pairs and renders them, in insertion order, as a URL query string.
 */
package com.raltafen.lang.java.client;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class QueryStringBuilder {

	/**
	 * LinkedHashMap keeps insertion order. Re-adding a key replaces its value but keeps its first
	 * position.
	 */
	Map<String, String> map = new LinkedHashMap<String, String>();

	public QueryStringBuilder add(String key, String value) {
		map.put(key, value);
		return this;
	}

	/**
	 * Values are UTF-8 encoded but keys are not: add("q","a b") renders ?q=a+b, and an empty
	 * builder renders ?.
	 */
	@Override
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("?");
		boolean isFirst = true;
		for (Iterator<String> iter = map.keySet().iterator(); iter.hasNext();) {
			if (!isFirst) s.append("&");
			isFirst = false;
			String key = iter.next();
			String value = map.get(key);
			s.append(key);
			s.append("=");
			try {
				value = URLEncoder.encode(value, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			s.append(value);
		}
		return s.toString();
	}
}
