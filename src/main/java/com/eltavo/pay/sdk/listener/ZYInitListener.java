/*
 * Tells the game that initialization failed, with a message giving the reason.
 */
package com.eltavo.pay.sdk.listener;

/**
 * 初始化监听
 */
public interface ZYInitListener {
    void iniFail(String msg);
}
