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
            if (ZYGameManager.SDK_STAUTS == 0) {
                sendHandlerMessage(3);
            }
        } else if("droi.account.sdk.intent.action.ACCOUNT_DELETED".equals(action)) {
            if (ZYGameManager.SDK_STAUTS == 2) {
                sendHandlerMessage(5);
                ZYGameManager.sLoginCheckForPay = false;
                if (ZYGameManager.getApplicationContext() != null){
                    SdkConfig.getInstance().clearLocalData(mContext);
                }

            }
        }else if(action.equals("droi.account.intent.syncinfo.LOGIN_CANCELLED")){
            if (ZYGameManager.SDK_STAUTS == 0) {
                if (!ZYGameManager.sLoginCheckForPay) {
                    sendHandlerMessage(4);
                } else {
                    ZYGameManager.sLoginCheckForPay = false;
                }
            }
        }else if(action.equals("droi.account.intent.syncinfo.PHONE_BINDED")){
            if (ZYGameManager.SDK_STAUTS == 2) {
                sendHandlerMessage(7);
            }
        }
    }

    private void sendHandlerMessage(final int what) {
        if (ZYGameManager.getHandler() != null){
            ZYGameManager.getHandler().sendEmptyMessage(what);
        }
    }

}
