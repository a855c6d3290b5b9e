/*
 * Checks connectivity through ConnectivityManager. It returns true only when an active network
 * exists and is connected, and false when the service itself is unavailable.
 */
package com.eltavo.pay.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 关闭为支付打开的数据连接。SDK 从不自行打开数据连接，所以这里没有要关闭的。
     */
    public static void closeGprs(Context context) {
    }
}
