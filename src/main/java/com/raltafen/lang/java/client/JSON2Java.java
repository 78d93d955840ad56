/*
 * Wraps a single JSON value parsed with Rhino's JsonParser and converts it on demand into Java
 * maps, arrays, lists and scalars. Both constructors store the result in one field that every
 * converter reads. The caller must therefore pick the converter that matches the JSON shape, and a
 * mismatch shows up as a ClassCastException. Null input, the text null and unparseable input all
 * leave the field null, and most converters then return null.
 */
package com.raltafen.lang.java.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.json.JsonParser;

public class JSON2Java {

	/**
	 * Holds the Rhino NativeObject, NativeArray or scalar returned by parseJSON, or the raw string
	 * when asString is true.
	 */
	private Object jsonObj;

	public JSON2Java(String objectStr) {
		super();
		jsonObj = parseJSON(objectStr);
	}

	/**
	 * With asString true the text is kept unparsed, so toArray returns it as a one-element array
	 * and toString gives it back.
	 */
	public JSON2Java(String valueStr, boolean asString) {
		super();
		if (asString) jsonObj = valueStr;
		else
			jsonObj = parseJSON(valueStr);
	}

	public Map<String, String> toMap() {
		return toMap(jsonObj);
	}

	/**
	 * Requires a NativeObject. Each value is stored through toString, so {"a":"x","b":null} gives
	 * a=x and b=null.
	 */
	private Map<String, String> toMap(Object jsonObj) {
		if (jsonObj == null) return null;
		Map<String, String> map = new HashMap<String, String>();

		for (Map.Entry e : (Set<Map.Entry>) (Set) ((NativeObject) jsonObj).entrySet()) {
			map.put(e.getKey().toString(), e.getValue() == null ? null : e.getValue().toString());
		}
		return map;
	}

	public String[] toArray() {
		return toArray(jsonObj);
	}

	public String[] toArray(Object objectArrayStr) {
		if (objectArrayStr == null) return null;
		if (objectArrayStr instanceof String)
			return new String[] { objectArrayStr.toString() };

		NativeArray jsonObj = (NativeArray) objectArrayStr;
		// Sized by getLength and filled by index from getIds, so missing indexes stay null:
		// ["a",null] gives {"a", null}.
		String array[] = new String[(int) jsonObj.getLength()];

		for (Object o : jsonObj.getIds()) {
			int key = ((Integer) o).intValue();
			if (jsonObj.get(key, null) != null) array[key] = jsonObj.get(key, null).toString();
			else
				array[key] = (String) jsonObj.get(key, null);
		}
		return array;
	}

	public List<String> toListOfStrings() {
		return toListOfStrings(jsonObj);
	}

	/**
	 * Casts each element straight to String, so a non-string element throws here, whereas toArray
	 * would call toString on it.
	 */
	public List<String> toListOfStrings(Object objectArrayStr) {
		if (objectArrayStr == null) return null;
		NativeArray a = (NativeArray) objectArrayStr;
		List<String> list = new ArrayList<String>();
		for (Object o : a.getIds()) {
			int key = ((Integer) o).intValue();
			list.add((String) a.get(key, null));
		}
		return list;
	}

	public int[] toIntArray() {
		return toIntArray(jsonObj);
	}

	/**
	 * Each element must be an Integer. A null element throws on unboxing, which toIntegerArray
	 * avoids by keeping nulls.
	 */
	public int[] toIntArray(Object objectArrayStr) {
		if (objectArrayStr == null) return null;

		NativeArray jsonObj = (NativeArray) objectArrayStr;
		int array[] = new int[(int) jsonObj.getLength()];
		for (Object o : jsonObj.getIds()) {
			int key = ((Integer) o).intValue();
			array[key] = ((Integer) jsonObj.get(key, null)).intValue();
		}
		return array;
	}

	public Integer[] toIntegerArray() {
		return toIntegerArray(jsonObj);
	}

	public Integer[] toIntegerArray(Object objectArrayStr) {
		if (objectArrayStr == null) return null;

		NativeArray jsonObj = (NativeArray) objectArrayStr;
		Integer array[] = new Integer[(int) jsonObj.getLength()];
		for (Object o : jsonObj.getIds()) {
			Integer key = (Integer) o;
			array[key.intValue()] = (Integer) jsonObj.get(key.intValue(), null);
		}
		return array;
	}

	/**
	 * Each row must itself be an array and is converted by toArray, so [["a","b"],["c"]] gives the
	 * ragged {{"a","b"},{"c"}}.
	 */
	public String[][] to2DArray() {
		if (jsonObj == null) return null;

		NativeArray jsonObj2D = (NativeArray) jsonObj;
		String array[][] = new String[(int) jsonObj2D.getLength()][];

		for (Object o1 : jsonObj2D.getIds()) {
			int key1 = ((Integer) o1).intValue();
			NativeArray jsonObj = (NativeArray) jsonObj2D.get(key1, null);
			array[key1] = toArray(jsonObj);
		}
		return array;
	}

	private Object parseJSON(String objectStr) {
		if (objectStr == null || "null".equals(objectStr)) return null;
		Context cx = null;

		// Each call enters a fresh Context and exits it in finally. Optimization level -1 runs the
		// engine in interpreted mode.
		cx = Context.enter();
		cx.getWrapFactory().setJavaPrimitiveWrap(false);
		cx.setOptimizationLevel(-1);
		ScriptableObject scope = cx.initStandardObjects();
		JsonParser jp = new JsonParser(cx, scope);
		try {
			return jp.parseValue(objectStr);
		} catch (JsonParser.ParseException e) {
			System.out.println(objectStr);
			e.printStackTrace();
		} finally {
			Context.exit();
		}
		return null;
	}

	public List<Map<String, String>> toListOfMaps() {
		if (jsonObj == null) return null;
		NativeArray jsonObjList = (NativeArray) jsonObj;
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Object o : jsonObjList.getIds()) {
			int key = ((Integer) o).intValue();
			list.add(toMap(jsonObjList.get(key, null)));
		}
		return list;
	}

	@Override
	public String toString() {
		if (jsonObj == null || "null".equals(jsonObj.toString())) return null;
		return jsonObj.toString();
	}

	public String getClassType() {
		if (jsonObj != null) return jsonObj.getClass().getName();
		else
			return null;
	}

	/**
	 * A null value yields false. Otherwise only text equal to true, ignoring case, gives true.
	 */
	public Boolean toBoolean() {
		if (jsonObj == null || "null".equals(jsonObj.toString())) return false;
		return Boolean.valueOf(jsonObj.toString());
	}

	public Integer toInteger() {
		// Throws NullPointerException when nothing was parsed, and NumberFormatException for text
		// such as 4.2.
		return Integer.parseInt(this.jsonObj.toString());
	}
}
