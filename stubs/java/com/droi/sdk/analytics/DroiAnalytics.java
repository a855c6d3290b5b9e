// Stand-in for Droi's analytics service (not the real one).
package com.droi.sdk.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Droi's analytics service (not the real one): it logs what it is told.
 */
public class DroiAnalytics {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
        Log.i("DroiAnalytics", "initialized for " + context.getPackageName());
    }

    /** The stand-in's own: whether the SDK started it. */
    public static boolean isInitialized() {
        return initialized;
    }
}
