/*
 * Evaluates JavaScript text and parses JSON with the Rhino engine, and turns a JSON array of
 * element descriptions into MetadataObject values. Each of execute and parseJSON enters its own
 * Rhino Context and exits it in a finally block, so every call is self-contained and leaves no
 * context attached to the thread. loadMetadata feeds its input through parseJSON and reads each
 * object's fields through getStringFromNO. concatJSONArrays builds a small script and runs it
 * through execute.
 */
package net.sf.torlevia.util;

import java.util.ArrayList;
import java.util.List;

import net.sf.torlevia.playback.ApplicationType;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.json.JsonParser;

public class RhinoJS {
	/**
	 * Stays false with the no-argument constructor, so execute sets up the full standard objects.
	 */
	private boolean safe;

	public RhinoJS() {
	}

	/** With safe true, the scripts run see no Java packages or classes. */
	public RhinoJS(boolean safe) {
		this.safe = safe;
	}

	public String execute(String js) {
		String result = null;
		Context cx = Context.enter();
		// Optimization level -1 makes Rhino interpret the script instead of compiling it to Java
		// bytecode.
		cx.setOptimizationLevel(-1);
		Scriptable scope = safe ? cx.initSafeStandardObjects() : cx.initStandardObjects();

		try {
			Object evaled = cx.evaluateString(scope, js, "RhinoJS.execute", 1, null);
			// Any Rhino or other exception from evaluation is caught below with result still null,
			// so callers get null instead of an exception.
			result = evaled.toString();
		} catch (RhinoException e) {
		} catch (Exception e) {
		} finally {
			Context.exit();
			cx = null;
		}
		return result;
	}

	public List<MetadataObject> loadMetadata(String metadataStr, ApplicationType applicationType) {
		List<MetadataObject> allMetadata = new ArrayList<MetadataObject>();
		// The text must be a JSON array of objects; when parsing fails parseJSON gives null and an
		// empty list is returned.
		NativeArray parseValue = (NativeArray) parseJSON(metadataStr);
		if (parseValue == null)
			return allMetadata;
		for (int i = 0; i < parseValue.size(); i++) {
			NativeObject no = (NativeObject) ((NativeObject) parseValue.get(i));
			if (no != null) {

				NativeArray attributes = (NativeArray) no.get("attributes");
				ArrayList<String> attributeList = new ArrayList<String>();
				if (attributes != null) {
					for (int j = 0; j < attributes.size(); j++) {
						String attribute = (String) attributes.get(j);
						attributeList.add(attribute);
					}
				}
				NativeArray since = (NativeArray) no.get("since");
				ArrayList<String> sinceVersionList = new ArrayList<String>();
				// A missing since array becomes three "NA" entries, so every MetadataObject still
				// gets a since array.
				if (since == null) {
					for (int k = 0; k < 3; k++) {
						sinceVersionList.add("NA");

					}
				} else {
					for (int k = 0; k < since.size(); k++) {
						String attribute = (String) since.get(k);
						sinceVersionList.add(attribute);

					}
				}
				String name = getStringFromNO("name", no);
				String className = getStringFromNO("qn", no);
				String tag = getStringFromNO("tag", no);
				String[] attributeAr = attributeList.toArray(new String[attributeList.size()]);
				String[] sinceVersionAr = sinceVersionList.toArray(new String[sinceVersionList.size()]);
				String action = getStringFromNO("action", no);
				String value = getStringFromNO("value", no);
				String type = getStringFromNO("type", no);
				String itemCount = getStringFromNO("itemCount", no);
				String matchWith = getStringFromNO("matchWith", no);
				String selectedIndex = getStringFromNO("selectedIndex", no);
				String selectedValue = getStringFromNO("selectedValue", no);
				String selectAction = getStringFromNO("selectAction", no);
				String assertType = getStringFromNO("assertType", no);
				allMetadata.add(new MetadataObject(name, className, tag, attributeAr, action, value, type,
						applicationType, itemCount, matchWith, selectedIndex, selectedValue, selectAction,
						sinceVersionAr, assertType));
			}
		}
		return allMetadata;
	}

	/**
	 * Returns null both when the key is absent and when its value is null; any other value is
	 * rendered with toString.
	 */
	private static String getStringFromNO(String key, NativeObject no) {
		if (no.containsKey(key)) {
			Object value = no.get(key);
			if (value == null)
				return null;
			else
				return value.toString();
		} else
			return null;
	}

	public static Object parseJSON(String metadataStr) {
		Context cx = Context.enter();
		cx.getWrapFactory().setJavaPrimitiveWrap(false);
		cx.setOptimizationLevel(0);
		ScriptableObject scope = cx.initStandardObjects();
		JsonParser jp = new JsonParser(cx, scope);
		try {
			// parseValue builds Rhino objects such as NativeArray and NativeObject in this scope,
			// which loadMetadata casts directly.
			return jp.parseValue(metadataStr);
		} catch (JsonParser.ParseException e) {
			System.out.println("Failed for: " + metadataStr);

			e.printStackTrace();

			return null;
		} finally {
			Context.exit();
		}
	}

	public String concatJSONArrays(String a, String b) {
		// a and b must be JavaScript array expressions: "[1]" and "[2]" give the script
		// JSON.stringify([1].concat([2])) and the result "[1,2]"; null if evaluation fails.
		return execute("JSON.stringify(" + a + ".concat(" + b + "))");
	}

}
