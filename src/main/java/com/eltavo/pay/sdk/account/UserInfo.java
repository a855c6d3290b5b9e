/*
 * Immutable holder of the signed-in user's nickname, user name and avatar, set once in the
 * constructor. AccountManager.buildUserInfo creates it, with empty strings when no user is signed
 * in.
 */
package com.eltavo.pay.sdk.account;

/**
 * 登录用户信息
 */
public class UserInfo {
    private final String nickName;
    private final String username;
    private final String avatar;

    public UserInfo(String nickName, String username, String avatar) {
        this.nickName = nickName;
        this.username = username;
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }
}
