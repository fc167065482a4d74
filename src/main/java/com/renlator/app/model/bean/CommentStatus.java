/*
 * Maps the numeric comment code to named states and back, one code per constant.
 */
package com.renlator.app.model.bean;

/**
 * A request's "is_commented" code: the units digit marks the sender's comment, the tens digit the
 * carrier's (read off CARequest, where 10 and 11 show the carrier's order as finished).
 */
public enum CommentStatus {
    NONE(0),
    SENDER_COMMENTED(1),
    CARRIER_COMMENTED(10),
    BOTH_COMMENTED(11);

    private final int value;

    CommentStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown codes give NONE.
     */
    public static CommentStatus getStatus(int value) {
        // A linear search over the four constants: getStatus(10) gives CARRIER_COMMENTED, while 2
        // or -1 fall through to NONE, so an unknown code reads as no comment at all.
        for (CommentStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return NONE;
    }
}
