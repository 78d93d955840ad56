/*
 * Holds the description of one UI element type for an application type and derives the API name
 * used for it from its class name, tag or type. The simple class name is computed once in the
 * constructor. getName returns an explicit name when one was given, and otherwise builds one with
 * a prefix chosen by application type.
 */
package net.sf.torlevia.util;

import java.util.Arrays;

import net.sf.torlevia.playback.ApplicationType;

public class MetadataObject {
    final String className;
    final String simpleClassName;
    final String[] attributes;
    final String action;
    final String value;
    final String type;
    private String name;
    private String tag;
    private ApplicationType applicationType;
    private String itemCount;
    private String matchWith;
    private String selectedIndex;
    private String selectedValue;
    private String selectAction;
    final String[] sinceVersion;
    final String assertType;


    public MetadataObject(String name, String className, String tag, String[] attributes, String action, String value, String type, ApplicationType applicationType, String itemCount, String matchWith, String selectedIndex, String selectedValue, String selectAction, String[] sinceVersion, String assertType) {
        this.name = name;
        this.className = className;
        this.tag = tag;
        this.applicationType = applicationType;
        // applicationType must already be assigned here because getSimpleClassName reads it; a
        // null applicationType with a non-null className throws.
        this.simpleClassName = getSimpleClassName(className);
        this.attributes = attributes;
        this.action = action;
        this.value = value;
        this.type = type;
        this.sinceVersion = sinceVersion;
        this.itemCount = itemCount;
        this.matchWith = matchWith;
        this.selectedIndex = selectedIndex;
        this.selectedValue = selectedValue;
        this.selectAction = selectAction;
        this.assertType = assertType;
    }

    public String getSelectAction() {
        return selectAction;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public String getSelectedIndex() {
        return selectedIndex;
    }

    public String getMatchWith() {
        return matchWith;
    }

    public String getItemCount() {
        return itemCount;
    }

    public String getClassName() {
        return className;
    }

    public String getSimpleClassName() {
        return simpleClassName;
    }

    /**
     * Flex names are split on "::", so "mx.controls::Button" gives "Button", and a name without
     * "::" is kept whole. Other types take the part after the last dot, so "javax.swing.JButton"
     * gives "JButton", and a name with no dot comes back whole because -1 + 1 is 0.
     */
    private String getSimpleClassName(String className) {
        if (className == null) {
            return null;
        }
        if (applicationType.isFlex()) {
            int sep = className.lastIndexOf("::");
            return sep < 0 ? className : className.substring(sep + 2);
        } else {
            return className.substring(className.lastIndexOf(".") + 1);
        }
    }

    public String[] getAttributes() {
        return attributes;
    }

    public String[] getSinceVerion() {
        return sinceVersion;
    }

    public String getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public String getAssertType() {
        return assertType;
    }

    public String getName() {
        if (name != null) {
            return name;
        } else {
            // Java and applet types are tested first. A type that matches none of the branches
            // returns the null name.
            if (applicationType.isJava() || applicationType.isApplet()) {
                return getJavaAPIName();
            } else if (applicationType.isAndroid()) {
                return getAndroidAPIName();
            } else if (applicationType.isIOS()) {
                return getIOSAPIName();
            } else if (applicationType.isBrowser()) {
                return getBrowserAPIName();
            } else if (applicationType.isWindows()) {
                return getWindowsAPIName();
            } else if (applicationType.isFlex()) {
                return getFlexAPIName();
            } else {
                return name;
            }
        }
    }

    private String getBrowserAPIName() {
        if (name != null) {
            return name;
        } else {
            // The tag is lowercased, so tag "DIV" gives "_div"; a null tag throws.
            return "_" + tag.toLowerCase();
        }
    }

    private String getFlexAPIName() {
        if (name != null) {
            return name;
        } else {
            // Spark classes get an "s_" prefix, so "spark.components::Button" gives "s_button",
            // while "mx.controls::Button" gives "button".
            if (className.startsWith("spark.")) {
                return ("s_" + getSimpleClassName()).toLowerCase();
            } else {
                return getSimpleClassName().toLowerCase();
            }
        }
    }

    @Override
    public String toString() {
        // name and sinceVersion are left out of the text.
        return "MetadataObject [className=" + className + ", tag=" + tag
                + ", applicationType=" + applicationType + ", attributes="
                + Arrays.toString(attributes) + ", action=" + action
                + ", value=" + value + ", itemCount=" + itemCount
                + ", matchWith=" + matchWith + ", selectedIndex="
                + selectedIndex + ", selectedValue=" + selectedValue
                + ", selectAction=" + selectAction + ", type=" + type
                + ", assertType=" + assertType + "]";
    }

    public String getJavaAPIName() {
        if (name != null) {
            return name;
        } else {
            // "javax.swing.JButton" gives "_jvJButton"; the Android and iOS variants below use
            // "_a" and "_i" the same way.
            return "_jv" + getSimpleClassName();
        }
    }

    public String getAndroidAPIName() {
        if (name != null) {
            return name;
        } else {
            return "_a" + getSimpleClassName();
        }
    }

    public String getIOSAPIName() {
        if (name != null) {
            return name;
        } else {
            return "_i" + getSimpleClassName();
        }
    }

    public String getWindowsAPIName() {
        // Ignores any explicit name and the class name; a null type yields "_null".
        return "_" + type;
    }

    public ApplicationType getApplicationType() {
        return applicationType;
    }
}
