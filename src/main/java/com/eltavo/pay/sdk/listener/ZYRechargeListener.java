/*
 * Reports a payment's outcome, handing back the game's PayParams together with an order id or a
 * message.
 */
package com.eltavo.pay.sdk.listener;

import com.eltavo.pay.sdk.entity.PayParams;

/**
 * 支付结果监听
 */
public interface ZYRechargeListener {
    void success(PayParams params, String orderId);

    void fail(PayParams params, String msg);
}
