package net.sf.torlevia.report;

import java.util.Locale;

/**
 * The kind of a logged step result. The name is what STEPREPORTS stores in MESSAGETYPE and
 * MESSAGESUBTYPE.
 */
public enum ResultType {
    SUCCESS,
    FAILURE,
    ERROR,
    INFO,
    RAW,
    NO_LOG,
    HEALED,
    ABORTED,
    USER_ABORTED,
    ABORTED_TIMEOUT,
    SCRIPT_START,
    SCRIPT_END,
    TESTCASE_START,
    TESTCASE_END,
    GROUP_START,
    GROUP_END;

    /**
     * Looks the name up in any case, e.g. "failure" gives FAILURE. A null, blank or unknown name
     * gives INFO, so every logged message still has a type.
     */
    public static ResultType getType(String name) {
        if (name == null) {
            return INFO;
        }
        try {
            return valueOf(name.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return INFO;
        }
    }
}
