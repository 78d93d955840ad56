package com.raltafen.audit.client;

/**
 * Kinds of events that {@link Auditer} logs. Each has a number, by which a reply of the licence
 * server names the event it refers to.
 */
public enum AuditEventType {
    SAHI_START(1),
    RECORD_START(2),
    RECORD_STOP(3);

    private final int code;

    AuditEventType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The type with the given number, or null when the number is null or names no type.
     */
    public static AuditEventType getAuditEventType(Integer code) {
        if (code == null) {
            return null;
        }
        for (AuditEventType type : values()) {
            if (type.code == code.intValue()) {
                return type;
            }
        }
        return null;
    }
}
