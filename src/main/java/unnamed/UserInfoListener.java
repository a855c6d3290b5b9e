/*
 * Callback interface whose single method, onUserLogin, receives a UserInfo object.
 */
package unnamed;

import com.eltavo.pay.sdk.account.UserInfo;

/**
 * 用户登录回调
 */
public interface UserInfoListener {
    void onUserLogin(UserInfo userInfo);
}
