package unnamed;

import com.eltavo.pay.sdk.ZYGameManager;
import com.eltavo.pay.sdk.account.UserInfo;

/**
 * 用户登录成功回调
 */
public class LoginSuccessListener implements UserInfoListener {

    @Override
    public void onUserLogin(UserInfo userInfo) {
        // SDK_STAUTS becomes LOGIN only after an existing login listener has been notified.
        if ((ZYGameManager.sZyLoginListener != null)) {
            ZYGameManager.sZyLoginListener.login();
            ZYGameManager.SDK_STAUTS = ZYGameManager.LOGIN;
        }
    }

}
