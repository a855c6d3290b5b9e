/*
 * Turns account broadcasts into messages for the handler returned by ZYGameManager.getHandler(),
 * filtered by the current ZYGameManager.SDK_STAUTS, so that one event is reported only from the
 * matching login state. It also clears the shared sLoginCheckForPay flag in some cases, which
 * changes how a later login cancel is handled.
 */
package com.eltavo.pay.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.SdkConfig;

public class AccountUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context mContext, Intent intent) {
        String action = intent.getAction();

        if("droi.account.sdk.intent.action.ACCOUNT_LOGINPAY_SUCCESS".equals(action)) {//登陆成功
            if (ZYGameManager.SDK_STAUTS == ZYGameManager.NO_LOGIN) {
                sendHandlerMessage(ZYGameManager.ACCOUNT_HAS_LOGIN);
            }
        } else if("droi.account.sdk.intent.action.ACCOUNT_DELETED".equals(action)) {
            if (ZYGameManager.SDK_STAUTS == ZYGameManager.LOGIN_INIT) {
                sendHandlerMessage(ZYGameManager.ACCOUNT_LOGOUT);
                // Clearing the flag here means a later login cancel is reported normally instead
                // of being swallowed.
                ZYGameManager.sLoginCheckForPay = false;
                if (ZYGameManager.getApplicationContext() != null){
                    // Local data is cleared only when ZYGameManager already holds an application
                    // context, but the receiver's own context is what gets passed.
                    SdkConfig.getInstance().clearLocalData(mContext);
                }

            }
        }else if(action.equals("droi.account.intent.syncinfo.LOGIN_CANCELLED")){
            if (ZYGameManager.SDK_STAUTS == ZYGameManager.NO_LOGIN) {
                // When the login was started with sLoginCheckForPay set, the first cancel is
                // swallowed and the flag reset, so only a later cancel reaches the handler.
                if (!ZYGameManager.sLoginCheckForPay) {
                    sendHandlerMessage(ZYGameManager.ACCOUNT_LOGIN_CANCEL);
                } else {
                    ZYGameManager.sLoginCheckForPay = false;
                }
            }
        }else if(action.equals("droi.account.intent.syncinfo.PHONE_BINDED")){
            if (ZYGameManager.SDK_STAUTS == ZYGameManager.LOGIN_INIT) {
                sendHandlerMessage(ZYGameManager.ACCOUNT_BINDED);
            }
        }
    }

    /**
     * Does nothing when no handler exists yet, so events before it is set are dropped.
     */
    private void sendHandlerMessage(final int what) {
        if (ZYGameManager.getHandler() != null){
            ZYGameManager.getHandler().sendEmptyMessage(what);
        }
    }

}
