/*
 * Receives a channel login check's result as a text code and message, both filled from
 * LoginCheckTask's ResultCode2.
 */
package com.eltavo.pay.sdk.listener;

/**
 * 渠道登录校验结果
 */
public interface IZYLoginCheckListener {
    void checkResult(String code, String msg);
}
