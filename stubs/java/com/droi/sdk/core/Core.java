// Stand-in for Droi's core service (not the real one).
package com.droi.sdk.core;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Droi's core service (not the real one): it keeps the channel name it is handed.
 */
public class Core {
    private static String channelName;

    public static void setChannelName(String name) {
        channelName = name;
    }

    public static void initialize(Context context) {
        Log.i("Core", "channel " + channelName + " for " + context.getPackageName());
    }

    /** The stand-in's own: what the SDK handed on. */
    public static String getChannelName() {
        return channelName;
    }
}
