// Stand-in for the WeChat app and its pay SDK (not the real one).
package com.tencent.mm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Stand-in for the WeChat app and its pay SDK (not here). Paying sends the answer the app would send back,
 * as the broadcast its caller names, with the extra "errCode": 0 paid, -2 cancelled by the user. It answers
 * cancelled unless a test's own call to {@link #setNextResult} says otherwise.
 */
public class WeChatPay {
    public static final String PACKAGE = "com.tencent.mm";
    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    private static int nextResult = ERR_USER_CANCEL;

    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Answers at once by broadcast, unlike WeChat's SDK, which opens WeChat and returns errCode to
     * the app's WXPayEntryActivity.
     */
    public static void pay(Context context, String prepayId, String resultAction) {
        int result = nextResult;
        nextResult = ERR_USER_CANCEL;
        context.sendBroadcast(new Intent(resultAction).putExtra("errCode", result).putExtra("prepayId", prepayId));
    }

    /** The stand-in's own: how the next payment ends. */
    public static void setNextResult(int errCode) {
        nextResult = errCode;
    }
}
