/*
 * Game-side callbacks fired when a user signs in or signs out.
 */
package com.eltavo.pay.sdk.listener;

/**
 * 登录监听
 */
public interface ZYLoginListener {
    void login();

    void logout();
}
