/*
 * Provides the shared pieces that concrete script formats build on. quoted turns Java values,
 * recursively, into script literals. getAssertions fills a subclass's template map into a fixed
 * sequence of assertion lines.
 */
package net.sf.torlevia.script;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.torlevia.util.Utils;

public class ScriptFormat {

    /**
     * Mode name given by a subclass, e.g. "SAHI"; it stays null when the no-argument constructor
     * is used.
     */
    protected String controllerMode = null;

    protected ArrayList<String> relationApis;

    public ScriptFormat(String controllerMode) {
        this.controllerMode = controllerMode;
    }

    public ScriptFormat() {
    }

    protected String quoted(Object s) {
        // Null becomes the unquoted text null, so the generated script sees a null literal.
        if (s == null) return "null";
        if (s instanceof String) {
            // After the utility escape, newline and carriage-return characters become the
            // two-character sequences \n and \r, so the quoted string stays on one script line.
            return "\"" + Utils.escapeDoubleQuotesAndBackSlashes((String) s).replaceAll("\n", "\\\\n").replaceAll("\r", "\\\\r") + "\"";
        } else if (s instanceof Boolean) {
            return String.valueOf(s);
        } else if (s instanceof Map) {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            Map<Object, Object> map = (Map<Object, Object>) s;
            // Empty maps, arrays and lists return null rather than {} or [], so a caller that
            // concatenates the result gets the text null.
            if(map.size() == 0) return null;
            boolean first = true;
            for (Map.Entry<Object, Object> entry : map.entrySet()) {
                if (first)
                    first = false;
                else
                    sb.append(",");
                // Keys and values are quoted recursively: a map of "a" to 1 gives {"a":1}, because
                // a number falls to toString.
                sb.append(quoted(entry.getKey()) + ":" + quoted(entry.getValue()));
            }
            sb.append("}");
            return sb.toString();

        } else if (s instanceof Object[]) {
            StringBuilder sb = new StringBuilder("[");
            Object[] ar = (Object[]) s;
            if(ar.length == 0) return null;
            for (int i = 0; i < ar.length; i++) {
                if (i != 0) sb.append(",");
                sb.append(quoted(ar[i]));
            }
            sb.append("]");
            return sb.toString();
        } else if (s instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            List list = (List) s;
            if(list.size() == 0) return null;
            for (int i = 0; i < list.size(); i++) {
                if (i != 0) sb.append(",");
                sb.append(quoted(list.get(i)));
            }
            sb.append("]");
            return sb.toString();
        } else {
            // Numbers and other objects are written through toString, unquoted.
            return s.toString();
        }
    }

    /**
     * Always emits the exists and visible lines, each followed by a newline, then one line chosen
     * by type; any other type leaves just those two lines. The map must hold every key that is
     * looked up.
     */
    public String getAssertions(HashMap<String, String> assertionMap, String accessor, String value, String type) {
        StringBuilder sb = new StringBuilder();
        String quotedValue = quoted(value);
        sb.append(assertionMap.get("ASSERT_EXISTS").replace("<accessor>", accessor));
        sb.append("\n");
        sb.append(assertionMap.get("ASSERT_VISIBLE").replace("<accessor>", accessor));
        sb.append("\n");
        if (type.equals("TEXT")) {
            sb.append(assertionMap.get("ASSERT_EQUAL_TEXT").replace("<accessor>", accessor).replace("<value>", quotedValue));
        } else if (type.equals("VALUE")) {
            sb.append(assertionMap.get("ASSERT_EQUAL_VALUE").replace("<accessor>", accessor).replace("<value>", quotedValue));
        } else if (type.equals("SELECTION")) {
            sb.append(assertionMap.get("ASSERT_SELECTION").replace("<accessor>", accessor).replace("<value>", quotedValue));
        } else if (type.equals("CHECK")) {
            // Only the exact string "true" gives the checked assertion; null or any other value
            // gives the not-checked one.
            if ("true".equals(value))
                sb.append(assertionMap.get("ASSERT_CHECKED").replace("<accessor>", accessor));
            else
                sb.append(assertionMap.get("ASSERT_NOT_CHECKED").replace("<accessor>", accessor));
        }
        return sb.toString();
    }
}
