// Stand-in for Droi's account service (not the real one).
package com.droi.sdk;

/**
 * Stand-in for Droi's SDK (not the real one): the outcome of an account call, 0 when it went well.
 */
public class DroiError {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ACCOUNT_NOT_EXIST = 3;

    private final int code;
    private final String message;

    public DroiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isOk() {
        return code == OK;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
