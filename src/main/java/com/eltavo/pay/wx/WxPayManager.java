/*
 * Hands a prepay id to WeChatPay and waits for the result broadcast on ACTION_PAY_RESULT, showing
 * a progress dialog meanwhile. The listener set by preparePay is shared with two inner receivers.
 * WxPayReceiver maps errCode to paySuccess or payFailed. InstallReceiver sets mShouldStartPay when
 * the WeChat package is added or replaced while a listener is still waiting. stopPay clears both
 * the listener and the flag, so later broadcasts are ignored, and dismissDialog closes the dialog
 * separately. Being inner classes, both receivers read the state of the manager that created them.
 */
package com.eltavo.pay.wx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.mm.WeChatPay;

/**
 * 微信支付：交给微信付款，等待它的结果广播；没装微信时等装好后再支付
 */
public class WxPayManager {
    public static final String ACTION_PAY_RESULT = "com.eltavo.pay.sdk.WX_PAY_RESULT";

    private final Activity activity;
    private ProgressDialog dialog;
    private PayResultListener listener;
    private boolean mShouldStartPay = false;

    public WxPayManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The listener is kept even when WeChat is missing, which lets InstallReceiver flag a restart
     * once the package appears.
     */
    public void preparePay(String prepayId, PayResultListener listener) {
        this.listener = listener;
        // A new attempt clears any earlier restart flag.
        mShouldStartPay = false;
        if (!WeChatPay.isInstalled(activity)) {
            Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is indeterminate and not cancelable, so the user cannot dismiss it; only
        // dismissDialog closes it.
        dialog = ProgressDialog.show(activity, null, "正在等待微信支付结果…", true, false);
        WeChatPay.pay(activity, prepayId, ACTION_PAY_RESULT);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void stopPay() {
        listener = null;
        mShouldStartPay = false;
    }

    /**
     * 等待中的支付在微信装好后要重新开始
     */
    public boolean ismShouldStartPay() {
        return mShouldStartPay;
    }

    public interface PayResultListener {
        void paySuccess();

        void payFailed(int code);
    }

    /**
     * 微信支付结果：errCode 为 0 是支付成功
     */
    public class WxPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener == null) {
                return;
            }
            // A missing errCode defaults to -1 and counts as a failure.
            int code = intent.getIntExtra("errCode", -1);
            if (code == 0) {
                listener.paySuccess();
            } else {
                listener.payFailed(code);
            }
        }
    }

    /**
     * 微信装上或更新后，等待中的支付可以开始；卸载后不再开始
     */
    public class InstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only package broadcasts whose data names the WeChat package are considered; the
            // package name is the URI's scheme-specific part.
            if (intent.getData() != null && WeChatPay.PACKAGE.equals(intent.getData().getSchemeSpecificPart())) {
                // The flag is set only while a pay is waiting (the listener is non-null) and the
                // action is not a removal; a removal clears it.
                mShouldStartPay = listener != null && !Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction());
            }
        }
    }
}
