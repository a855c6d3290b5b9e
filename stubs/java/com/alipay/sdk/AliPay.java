// Stand-in for the Alipay app and its pay SDK (not the real one).
package com.alipay.sdk;

import android.app.Activity;

/**
 * Stand-in for the Alipay app and its pay SDK (not here). Paying blocks like the real call and returns the
 * result status: "9000" paid, "6001" cancelled by the user, "4000" failed. It answers cancelled unless a
 * test's own call to {@link #setNextResult} says otherwise.
 */
public class AliPay {
    public static final String PAID = "9000";
    public static final String CANCELLED = "6001";
    public static final String FAILED = "4000";

    private static String nextResult = CANCELLED;

    /**
     * Ignores both arguments and shows nothing, unlike Alipay's SDK, which opens its cashier.
     */
    public static synchronized String pay(Activity activity, String orderInfo) {
        String result = nextResult;
        nextResult = CANCELLED;
        return result;
    }

    /** The stand-in's own: how the next payment ends. */
    public static synchronized void setNextResult(String resultStatus) {
        nextResult = resultStatus;
    }
}
