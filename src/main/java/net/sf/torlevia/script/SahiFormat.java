/*
 * Turns one recorded ScriptObject into a single line of Sahi-style script text, and builds the
 * accessor and assertion strings that go with it. format dispatches on the event name. Window,
 * navigation and launch events splice the value straight in. Element events first call
 * getAccessors, which combines the element type, its short-hand locator and any relation string
 * into calls such as _link(S), and then wrap the first accessor. String quoting and the common
 * assertion lines come from ScriptFormat. Unknown events, or events whose value has an unexpected
 * shape, yield an empty string.
 */
package net.sf.torlevia.script;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

import org.mozilla.javascript.NativeArray;

public class SahiFormat extends ScriptFormat {

    /**
     * Used by the no-argument format, getAccessors and getAccessorString; it stays null after the
     * no-argument constructor, so format() then returns an empty string.
     */
    private ScriptObject scriptObject = null;

    /**
     * Assertion templates keyed by kind; <accessor> and <value> are filled by plain text
     * replacement, so the placeholders must appear literally in each template.
     */
    private HashMap<String, String> assertionMap = null;

    /**
     * Passes the controller mode up to ScriptFormat and fills assertionMap, which getAssertions
     * reads without a null check.
     */
    public SahiFormat(ScriptObject scriptObject) {
        super("SAHI");
        this.scriptObject = scriptObject;
        initAssertions();
    }

    /**
     * Leaves controllerMode and scriptObject null, so callers must then use the overloads that
     * take a ScriptObject.
     */
    public SahiFormat() {
        initAssertions();
    }

    private void initAssertions() {
        assertionMap = new HashMap<String, String>();
        assertionMap.put("ASSERT_EXISTS", "_assertExists(<accessor>);");
        assertionMap.put("ASSERT_VISIBLE", "_assertVisible(<accessor>);");
        assertionMap.put("ASSERT_EQUAL_TEXT", "_assertEqual(<value>, _getText(<accessor>));");
        assertionMap.put("ASSERT_CONTAINS_TEXT", "_assertContainsText(<value>, <accessor>);");
        assertionMap.put("ASSERT_EQUAL_VALUE", "_assertEqual(<value>, _getValue(<accessor>));");
        assertionMap.put("ASSERT_SELECTION", "_assertEqual(<value>, _getSelectedText(<accessor>));");
        assertionMap.put("ASSERT_CHECKED", "_assert(_isChecked(<accessor>));");
        assertionMap.put("ASSERT_NOT_CHECKED", "_assertNotTrue(_isChecked(<accessor>));");
        assertionMap.put("ASSERT_NXCELL_TEXT", "_assertEqual(<value>, <accessor>.text);");
        // These three templates end with a period instead of a semicolon, so they read as prefixes
        // to be followed by another call.
        assertionMap.put("POPUP", "_popup(<window_name>).");
        assertionMap.put("DOMAIN", "_domain(<domain>).");
        assertionMap.put("WEBCONTEXT", "_webcontext(<webcontext>).");
    }

    public String format() {
        return format(scriptObject);
    }

    /**
     * The value is spliced in raw for events whose value is already script text, such as
     * _navigateTo, and passed through quoted for window names and typed input. A null ScriptObject
     * or a null event gives an empty string.
     */
    public String format(ScriptObject scriptObject) {
        if (scriptObject == null) return "";
        String event = scriptObject.getEvent();
        if (event == null) return "";
        Object value = scriptObject.getValue();
        // A null value becomes the empty string, so the concatenations below never print null and
        // value.toString() in the element branches cannot fail.
        if (value == null)
            value = "";
        String script = "";

        // An event-only object ignores its value entirely: an event named _foo yields "_foo();".
        if (scriptObject.isEventOnly()) {
            script = event + "();";
        } else if (event.equals("_navigateTo")) {
            script = "_navigateTo(" + value + ");";
        } else if (event.equals("_launchJavaWSApplication")) {
            script = "_launchJavaWSApplication(" + value + ");";
        } else if (event.equals("_launchJavaApplication")) {
            script = "_launchJavaApplication(" + value + ");";
        } else if (event.equals("_mActivateApplication")) {
            // A value array yields its first two entries as raw arguments, and a String yields
            // one; any other value type leaves script empty.
            if (value instanceof Object[]) {
                Object[] valArr = (Object[]) value;
                script = "_mActivateApplication(" + valArr[0] + ", " + valArr[1] + ");";
            } else if (value instanceof String) {
                script = "_mActivateApplication(" + value + ");";
            }
        } else if (event.equals("_assertEqual")) {
            script = "_assertEqual(" + value + ");";
        } else if (event.equals("_expectPrompt")) {
            script = "_expectPrompt(" + value + ");";
        } else if (event.equals("_expectConfirm")) {
            script = "_expectConfirm(" + value + ");";
        } else if (event.equals("_setHttpHeader")) {
            script = "_setHttpHeader(" + value + ");";
        } else if (event.equals("_openWindow")) {
            script = "_openWindow(" + value + ");";
        } else if (event.equals("_openSAPConnection")) {
            // From here on, window names go through quoted, so a value of My Win becomes "My Win"
            // with any inner quotes escaped.
            script = "_openSAPConnection(" + quoted(value) + ");";
        } else if (event.equals("_closeWindow")) {
            script = "_closeWindow(" + quoted(value) + ");";
        } else if (event.equals("_maximizeWindow")) {
            script = "_maximizeWindow(" + quoted(value) + ");";
        } else if (event.equals("_restoreWindow")) {
            script = "_restoreWindow(" + quoted(value) + ");";
        } else if (event.equals("_minimizeWindow")) {
            script = "_minimizeWindow(" + quoted(value) + ");";
        } else if (event.equals("_resizeWindow")) {
            // Expects at least three entries: a window name, which is quoted, then two further
            // entries inserted raw; a value that is not an array produces no script.
            if (value instanceof Object[]) {
                Object[] valArr = (Object[]) value;
                script = "_resizeWindow(" + quoted(valArr[0]) + ", " + valArr[1] + ", " + valArr[2] + ");";
            }
        } else if (event.equals("wait")) {
            script = "_wait(" + value + ");";
        } else if (event.equals("mark")) {
            // A mark becomes a script comment line with no trailing semicolon.
            script = "//MARK: " + value;
        } else {
            // All remaining events act on an element, so without at least one accessor nothing is
            // emitted.
            ArrayList<String> accessorList = getAccessors(scriptObject);
            if (accessorList == null || accessorList.size() == 0)
                return "";
            // Only the first accessor is used; getAccessors places the recorded arValue there when
            // it is present.
            String accessor = accessorList.get(0);
            String type = scriptObject.getType();
            Object relativePosition = scriptObject.getRelativePosition();

            // Type cannot be null here, because getAccessors returns an empty list for a null
            // type. A multi-type entry such as "_checkbox,_radio" is cut to its first type for the
            // checks below.
            if (type.indexOf(",") != -1) {
                type = type.split(",")[0];
            }
            if (event.equals("_click")) {
                // Check-like types map the recorded value onto _check or _uncheck: type _checkbox
                // with value "true" gives "_check(acc);", and with "false" gives "_uncheck(acc);".
                // _radio and _jvJRadioButton always give _check, whatever the value. Other values
                // or types fall through to an offset click or a plain click.
                if (((type.equalsIgnoreCase("_checkbox") || type.equals("_jvJCheckBox") || type.equals("_jvCheckbox")
                        || type.equals("_jvOrExtendedCheckbox") || type.equals("_jvOrLWCheckbox")
                        || type.equals("_tableCell") || type.equals("_treeNodeItem")) && (value.toString().equals("true")))
                        || (type.equals("_radio") || (type.equals("_jvJRadioButton")))) {
                    script = "_check(" + accessor + ");";
                } else if ((type.equalsIgnoreCase("_checkbox") || type.equals("_jvJCheckBox")
                        || type.equals("_jvCheckbox") || type.equals("_jvOrExtendedCheckbox")
                        || type.equals("_jvOrLWCheckbox") || type.equals("_tableCell") || type.equals("_treeNodeItem"))
                        && (value.toString().equals("false"))) {
                    script = "_uncheck(" + accessor + ");";
                } else if (relativePosition != null && (relativePosition instanceof Object[])) {
                    Object[] valArr = (Object[]) relativePosition;
                    script = "_click(_xy(" + accessor + ", " + valArr[0] + ", " + valArr[1] + "));";
                } else {
                    script = "_click(" + accessor + ");";
                }
            } else if (event.equals("_doubleClick")) {
                if (relativePosition != null && (relativePosition instanceof Object[])) {
                    Object[] valArr = (Object[]) relativePosition;
                    script = "_doubleClick(_xy(" + accessor + ", " + valArr[0] + ", " + valArr[1] + "));";
                } else {
                    script = "_doubleClick(" + accessor + ");";
                }
            } else if (event.equals("_rightClick")) {
                if (relativePosition != null && (relativePosition instanceof Object[])) {
                    Object[] valArr = (Object[]) relativePosition;
                    script = "_rightClick(_xy(" + accessor + ", " + valArr[0] + ", " + valArr[1] + "));";
                } else {
                    script = "_rightClick(" + accessor + ");";
                }
            } else if (event.equals("_setValue")) {
                // A _setValue on a password field is written as _setPassword, with the value
                // encrypted using the configured salt; the value must be a String here, or the
                // cast throws.
                if (type.equalsIgnoreCase("_password") || type.equalsIgnoreCase("_jvJPasswordField")) {
                    script = "_setPassword(" + accessor + ", "
                            + quoted(Utils.encrypt((String) value, Configuration.getSaltForPasswordEncryption()))
                            + ");";
                } else {
                    script = "_setValue(" + accessor + ", " + quoted(value) + ");";
                }
            } else if (event.equals("_setPassword")) {
                // A masked password is kept as is with a note instead of being encrypted
                if ((((String) value).equals("********")) && type.equals("_password")) {
                    script = "_setPassword(" + accessor + ", " + quoted(value)
                            + "); // Note: Please provide an encrypted password to set.";
                } else {
                    script = "_setPassword(" + accessor + ", "
                            + quoted(Utils.encrypt((String) value, Configuration.getSaltForPasswordEncryption()))
                            + ");";
                }
            } else if (event.equals("_setSelected")) {
                script = "_setSelected(" + accessor + ", " + quoted(value) + ");";
            } else if (event.equals("_setFile") && !Utils.isBlankOrNull(value.toString())) {
                script = "_setFile3(" + accessor + ", " + quoted(value) + ");";
            } else if (event.equals("_expand")) {
                script = "_expand(" + accessor + ", " + quoted(value) + ");";
            } else if (event.equals("_collapse")) {
                script = "_collapse(" + accessor + ", " + quoted(value) + ");";
            } else if (event.equals("_selectRows")) {
                script = "_selectRows(" + accessor + ", " + quoted(value) + ");";
            } else if (event.equals("_selectColumns")) {
                script = "_selectColumns(" + accessor + ", " + quoted(value) + ");";
            } else if (event.equals("_keyPress")) {
                script = "_keyPress(" + accessor + ", " + quoted(value) + ");";
            } else if (event.equals("_focus")) {
                script = "_focus(" + accessor + ");";
            } else if (event.equals("_htmlFormSubmit")) {
                // Value must be an array of at least three entries, each quoted; any other shape
                // throws here instead of returning an empty string.
                Object[] valArr = (Object[]) value;
                script = "_htmlFormSubmit(" + accessor + ", " + quoted(valArr[0]) + ", " + quoted(valArr[1]) + ", "
                        + quoted(valArr[2]) + ");";
            } else if (event.equals("_selectRange")) {
                // Expects an array whose first two entries are inserted unquoted as two raw
                // arguments.
                Object[] valArr = (Object[]) value;
                script = "_selectRange(" + accessor + ", " + valArr[0] + ", " + valArr[1] + ");";
            }
        }
        return script;
    }

    public ArrayList<String> getAccessors() {
        return getAccessors(scriptObject);
    }

    /**
     * Builds every candidate accessor string for the object. Short-hand locators take priority,
     * and structured accessor maps are read only when short-hand is null. A null type, or both
     * locators null, returns an empty list at once and skips the arValue step.
     */
    private ArrayList<String> getAccessors(ScriptObject scriptObject) {
        ArrayList<String> accessorList = new ArrayList<String>();
        Object shortHand = scriptObject.getShortHand();
        Object accessor = scriptObject.getAccessor();
        String type = scriptObject.getType();
        if (type == null) {
            return accessorList;
        }
        if (shortHand == null && accessor == null) {
            return accessorList;
        }
        String relationStr = scriptObject.getRelationStr();
        // Each comma-separated type is paired with each short-hand: type "_link,_span" with
        // short-hand S and relation R gives "_link(S, R)" and then "_span(S, R)".
        if (shortHand != null) {
            String[] types = null;
            if (type.indexOf(",") != -1) {
                types = type.split(",");
            } else {
                types = new String[] { type };
            }
            for (int i = 0; i < types.length; i++) {

                if (shortHand instanceof Object[]) {
                    Object[] shortHandArray = (Object[]) shortHand;
                    for (int j = 0; j < shortHandArray.length; j++) {
                        // A NativeArray entry carries its own API type at index 1 and its locator
                        // at index 0, so types[i] is not used, and the same string is added once
                        // per listed type.
                        if (shortHandArray[j] instanceof NativeArray) {
                            NativeArray nArray = (NativeArray) shortHandArray[j];
                            Object apiType = nArray.get(1);
                            Object shortHandType = nArray.get(0);
                            // The <java_prefix> marker is stripped from every locator before use.
                            shortHandType = shortHandType.toString().replace("<java_prefix>", "");
                            accessorList.add(apiType + "(" + shortHandType
                                    + (relationStr != null ? ", " + relationStr : "") + ")");
                        } else {
                            String shortHandStr = shortHandArray[j].toString().replace("<java_prefix>", "");
                            accessorList.add(types[i] + "(" + shortHandStr
                                    + (relationStr != null ? ", " + relationStr : "") + ")");
                        }
                    }
                } else {
                    String shortHandStr = shortHand.toString().replace("<java_prefix>", "");
                    accessorList.add(types[i] + "(" + shortHandStr + (relationStr != null ? ", " + relationStr : "")
                            + ")");
                }
            }
        } else if (accessor != null && accessor instanceof Object[]) {
            // Only Map entries are read. Each gives an API type under "type" and an array under
            // "shortHand", which must be an Object[] or the cast throws. One accessor is produced
            // per short-hand element, and non-map entries are skipped.
            Object[] accessorArray = (Object[]) accessor;
            for (int j = 0; j < accessorArray.length; j++) {
                Object accessorVal = accessorArray[j];
                if (!(accessorVal instanceof NativeArray) && accessorVal instanceof Map) {
                    Map<String, Object> map = (Map<String, Object>) accessorVal;
                    String apiType = (String) map.get("type");
                    Object[] shortHandArr = (Object[]) map.get("shortHand");
                    for (int i = 0; i < shortHandArr.length; i++) {
                        String shortHandType = shortHandArr[i].toString();
                        shortHandType = shortHandType.replace("<java_prefix>", "");
                        accessorList.add(apiType + "(" + shortHandType
                                + (relationStr != null ? ", " + relationStr : "") + ")");
                    }
                }
            }
        }

        // put the accessor-recording value first
        if (!Utils.isBlankOrNull(scriptObject.getArValue())) {
            // This branch runs only when arValue is set, so a null or blank arValue is never put
            // at index 0.
            String arValue = scriptObject.getArValue();
            // An existing copy is moved to the front instead of a second one being added, so
            // arValue appears exactly once, at index 0.
            if (!accessorList.contains(arValue)) {
                accessorList.add(0, arValue);
            } else {
                accessorList.remove(accessorList.indexOf(arValue));
                accessorList.add(0, arValue);
            }
        }
        return accessorList;
    }

    public String getAccessorString() {
        // Renders the list as a bracketed, comma-separated list of quoted strings; an empty list
        // makes quoted return null, not "[]".
        return quoted(getAccessors(scriptObject));
    }

    public String getAccessorString(ScriptObject scriptObject) {
        return quoted(getAccessors(scriptObject));
    }

    public String getAssertions(String accessor, String value, String type) {
        // _nxCell accessors only get a text assertion
        if(accessor.matches("_nxCell\\(.*?,.*?,.*?\\)")){
            StringBuilder sb = new StringBuilder();
            String quotedValue = quoted(value);
            sb.append(assertionMap.get("ASSERT_NXCELL_TEXT").replace("<accessor>", accessor).replace("<value>", quotedValue));
            return sb.toString();
        }
        // Other accessors get the common exists and visible lines plus the type-specific line from
        // ScriptFormat, using this class's templates.
        return super.getAssertions(assertionMap, accessor, value, type);
    }
}
