/*
 * Holds the settings of one script step, such as event, type, value, accessor and
 * popup/domain/webContext, and converts them to and from JSON. The three non-default constructors
 * fill it from plain arguments, from a JSON string parsed with Rhino in parseJSON, or from an
 * already parsed NativeObject. setVariables copies each non-null key and then turns Rhino arrays
 * into plain Object[] through getArrayFromNativeArray. getPrefix joins the locating fields into
 * one string, and toJson writes every non-empty field back out by reflection.
 */
package net.sf.torlevia.script;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.torlevia.util.Utils;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.json.JsonParser;

public class ScriptObject {
	private String event = null;

	private String type = null;

	/**
	 * After JSON input this is either the parsed scalar or an Object[] converted from a
	 * NativeArray, so callers must check the runtime type.
	 */
	private Object shortHand = null;

	private Object value = null;

	private String arKey = null;

	private String arValue = null;

	private String relationStr = null;

	private String anchorStr = null;

	private String eventType = null;

	private String keyCode = null;

	private String popup = null;

	private String domain = null;

	private String webContext = null;

	/**
	 * From JSON this becomes an Object[] whose object elements are LinkedHashMaps keyed in source
	 * order.
	 */
	private Object accessor = null;

	private Object relativePosition = null;

	public ScriptObject() {
	}

	/**
	 * The accessor and relativePosition fields are not arguments here and stay null.
	 */
	public ScriptObject(String event, String type, Object shortHand,
			Object value, String arKey, String arValue, String relationStr,
			String anchorStr, String eventType, String keyCode,
			boolean isPopupDomainPrefixes, String popup, String domain,
			String webContext) {
		this.event = event;
		this.type = type;
		this.shortHand = shortHand;
		this.value = value;
		this.arKey = arKey;
		this.arValue = arValue;
		this.relationStr = relationStr;
		this.anchorStr = anchorStr;
		this.eventType = eventType;
		this.keyCode = keyCode;
		this.popup = popup;
		this.domain = domain;
		this.webContext = webContext;
	}

	// constructor to use when a string of JSON is passed
	public ScriptObject(String json) {
		// The JSON text must describe an object; a top-level array or scalar fails the
		// NativeObject cast.
		setVariables((NativeObject) parseJSON(json));

	}

	// constructor to use when the JSON is already parsed out
	public ScriptObject(NativeObject jsonNO) {
		setVariables(jsonNO);
	}

	/**
	 * Only keys whose value is non-null replace the null defaults; string fields take the value's
	 * toString form, while shortHand, value, accessor and relativePosition keep the raw Rhino
	 * value until converted below.
	 */
	private void setVariables(NativeObject jsonNO) {
		if (jsonNO.get("event") != null) {
			this.event = jsonNO.get("event").toString();
		}
		if (jsonNO.get("type") != null) {
			this.type = jsonNO.get("type").toString();
		}
		if (jsonNO.get("shortHand") != null) {
			this.shortHand = jsonNO.get("shortHand");
		}
		if (jsonNO.get("value") != null) {
			this.value = jsonNO.get("value");
		}
		if (jsonNO.get("arKey") != null) {
			this.arKey = jsonNO.get("arKey").toString();
		}
		if (jsonNO.get("arValue") != null) {
			this.arValue = jsonNO.get("arValue").toString();
		}
		if (jsonNO.get("relationStr") != null) {
			this.relationStr = jsonNO.get("relationStr").toString();
		}
		if (jsonNO.get("anchorStr") != null) {
			this.anchorStr = jsonNO.get("anchorStr").toString();
		}
		if (jsonNO.get("eventType") != null) {
			this.eventType = jsonNO.get("eventType").toString();
		}
		if (jsonNO.get("keyCode") != null) {
			this.keyCode = jsonNO.get("keyCode").toString();
		}
		if (jsonNO.get("popup") != null) {
			this.popup = jsonNO.get("popup").toString();
		}
		if (jsonNO.get("domain") != null) {
			this.domain = jsonNO.get("domain").toString();
		}
		if (jsonNO.get("webContext") != null) {
			this.webContext = jsonNO.get("webContext").toString();
		}
		if (jsonNO.get("accessor") != null) {
			this.accessor = jsonNO.get("accessor");
		}
		if (jsonNO.get("relativePosition") != null) {
			this.relativePosition = jsonNO.get("relativePosition");
		}

		// Conversion runs after all keys are copied so that each field holds its final JSON value
		// before its type is checked.
		if (this.value instanceof NativeArray) {
			this.value = getArrayFromNativeArray(this.value);
		}
		if (this.shortHand instanceof NativeArray) {
			this.shortHand = getArrayFromNativeArray(this.shortHand);
		}

		// Each element that is a NativeObject becomes a LinkedHashMap, and any array inside it is
		// converted one level deep; for example [{"a":[1,2]}] gives an Object[] of one map whose
		// "a" entry is an Object[] of two items; an element that is not an object leaves its slot
		// null.
		if (this.accessor instanceof NativeArray) {
			NativeArray nArray = (NativeArray) this.accessor;
			Object[] array = new Object[(int) nArray.getLength()];
			for (Object o : nArray.getIds()) {
				int index = ((Integer) o).intValue();
				Object val = nArray.get(index, null);
				if (val instanceof NativeObject) {
					Map<String, Object> map = new LinkedHashMap<String, Object>();
					NativeObject nestedObject = (NativeObject) val;
					Set<Object> set = nestedObject.keySet();
					for (Object object : set) {
						String key = object.toString();
						Object mapVal = nestedObject.get(object);
						if (mapVal instanceof NativeArray) {
							mapVal = getArrayFromNativeArray(mapVal);
						}
						map.put(key, mapVal);
					}
					array[index] = map;
				}
				this.accessor = array;
			}
		}
		if (this.relativePosition instanceof NativeArray) {
			this.relativePosition = getArrayFromNativeArray(this.relativePosition);
		}
	}

	/**
	 * Returns null when the argument is not a NativeArray.
	 */
	private Object[] getArrayFromNativeArray(Object obj) {
		Object[] array = null;
		if (obj instanceof NativeArray) {
			NativeArray nArray = (NativeArray) obj;
			// Sized by the array length and filled by each id used as an index, so a JS array with
			// holes keeps null at the missing positions.
			array = new Object[(int) nArray.getLength()];
			for (Object o : nArray.getIds()) {
				int index = ((Integer) o).intValue();
				Object val = nArray.get(index, null);
				array[index] = val;
			}
		}
		return array;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getEvent() {
		return this.event;
	}

	public void setShortHand(Object shortHand) {
		this.shortHand = shortHand;
	}

	public Object getShortHand() {
		return this.shortHand;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return this.type;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return this.value;
	}

	public void setRelationStr(String relationStr) {
		this.relationStr = relationStr;
	}

	public String getRelationStr() {
		return this.relationStr;
	}

	public void setAnchorString(String anchorStr) {
		this.anchorStr = anchorStr;
	}

	public String getAnchorString() {
		return this.anchorStr;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getEventType() {
		return this.eventType;
	}

	public void setKeyCode(String keyCode) {
		this.keyCode = keyCode;
	}

	public String getKeyCode() {
		return this.keyCode;
	}

	public String getPopup() {
		return this.popup;
	}

	public void setPopup(String popup) {
		this.popup = popup;
	}

	public String getDomain() {
		return this.domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getWebContext() {
		return this.webContext;
	}

	public void setWebContext(String webContext) {
		this.webContext = webContext;
	}

	public String getArKey() {
		return this.arKey;
	}

	public void setArKey(String arKey) {
		this.arKey = arKey;
	}

	public String getArValue() {
		return this.arValue;
	}

	public void setArValue(String arValue) {
		this.arValue = arValue;
	}

	public Object getAccessor() {
		return this.accessor;
	}

	public void setAccessor(Object accessor) {
		this.accessor = accessor;
	}

	public void setRelativePosition(Object relativePosition) {
		this.relativePosition = relativePosition;
	}

	public Object getRelativePosition() {
		return this.relativePosition;
	}

	/**
	 * Returns an empty string when popup, domain and webContext are all blank; for popup "p" and
	 * domain "d" it gives "popup:p", the delimiter token, then "domain:d".
	 */
	public String getPrefix() {
		StringBuilder prefix = new StringBuilder();
		if (!Utils.isBlankOrNull(popup)) {
			prefix.append("popup:"
					+ Utils.escapeDoubleQuotesAndBackSlashes(popup));
		}
		if (!Utils.isBlankOrNull(domain)) {
			// The delimiter goes in only between parts, never before the first one present.
			if (prefix.length() > 0) {
				prefix.append("__SAHIDELIMITER__");
			}
			prefix.append("domain:"
					+ Utils.escapeDoubleQuotesAndBackSlashes(domain));
		}
		if (!Utils.isBlankOrNull(webContext)) {
			if (prefix.length() > 0) {
				prefix.append("__SAHIDELIMITER__");
			}
			prefix.append("webcontext:"
					+ Utils.escapeDoubleQuotesAndBackSlashes(webContext));
		}
		return prefix.toString();
	}

	/**
	 * True only when event is set and type, shortHand and value are all null; the other fields are
	 * not checked.
	 */
	public boolean isEventOnly() {
		if (this.event != null && this.type == null && this.shortHand == null
				&& value == null) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return "ScriptObject [event=" + event + ", type=" + type
				+ ", shortHand=" + shortHand + ", value=" + value
				+ ", relationStr=" + relationStr + ", anchorStr=" + anchorStr
				+ ", eventType=" + eventType + ", keyCode=" + keyCode
				+ ", popup=" + popup + ", domain=" + domain + ", webContext="
				+ webContext + ", relativePosition=" + relativePosition + "]";
	}

	public String toJson() {
		boolean isFirst = true;
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		// Declared private fields are readable with field.get because the access comes from inside
		// the same class.
		Field[] fields = this.getClass().getDeclaredFields();
		for (Field field : fields) {
			Object val;
			try {
				val = field.get(this);

				if (field.getName().equals("sahiLanguage")) {
					continue;
				}

				// Null and empty-string fields are left out, and the continue skips the isFirst
				// update so no comma comes before the first written field.
				if (val == null || val.toString().equals(""))
					continue;
				if (!isFirst) {
					sb.append(",");
				}
				sb.append(Utils.quote(field.getName()));
				sb.append(":");
				// Array elements are rendered by List.toString, so ["x", 5] comes out as ["x", 5]
				// with strings quoted, maps turned into JSON and others through String.valueOf.
				if (val instanceof Object[]) {
					List<Object> list = new ArrayList<Object>();
					Object[] valueArr = (Object[]) val;
					for (Object object : valueArr) {
						if (object instanceof String) {
							list.add(Utils.quoted(object.toString()));
						} else if (object instanceof Map<?, ?>) {
							list.add(Utils.toJSON((Map<String, Object>) object));
						} else {
							list.add(String.valueOf(object));
						}
					}
					sb.append(list.toString());
				} else {
					sb.append(Utils.quote(val.toString()));
				}
			} catch (Exception e) {
				// A field that fails is reported and the loop goes on to the next one.
				e.printStackTrace();
			}
			isFirst = false;
		}
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Returns the parsed value, or null after printing the input and the stack trace when the text
	 * is not valid JSON.
	 */
	private Object parseJSON(String json) {
		Context cx = Context.enter();
		// With primitive wrapping off, Java strings and numbers are not wrapped as Java objects in
		// the scripting runtime.
		cx.getWrapFactory().setJavaPrimitiveWrap(false);
		// Level -1 runs Rhino in interpreted mode, so no bytecode is generated.
		cx.setOptimizationLevel(-1);
		ScriptableObject scope = cx.initStandardObjects();
		JsonParser jp = new JsonParser(cx, scope);
		try {
			return jp.parseValue(json);
		} catch (JsonParser.ParseException e) {
			System.out.println(json);
			e.printStackTrace();
		} finally {
			// Runs on both success and failure, so each Context.enter is always paired with an
			// exit on this thread.
			Context.exit();
		}
		return null;
	}
}
