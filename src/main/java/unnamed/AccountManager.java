/*
 * initSdk starts a DroiAccount login whose callback is an OpenIdLoginTask. That task goes on to
 * the pay server login and finally reports buildUserInfo to the listener. buildUserInfo parses
 * DroiAccount's user-info JSON by reading its "userinfo" object.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.droi.sdk.account.DroiAccount;
import com.eltavo.pay.sdk.account.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号：先登录 Droi 账号，再用它的 open id 登录支付服务器（保存 AppDetail），然后回调登录成功
 */
public class AccountManager {

    public static void initSdk(Context context, UserInfoListener listener, int loginType) {
        DroiAccount.login(context, loginType, new OpenIdLoginTask(listener));
    }

    /**
     * 当前登录的用户；没有登录时各项为空字符串
     */
    public static UserInfo buildUserInfo() {
        String json = DroiAccount.getUserInfo();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject user = new JSONObject(json).getJSONObject("userinfo");
                // optString gives "" for a missing field, so a partial userinfo object yields
                // empty names rather than an exception.
                return new UserInfo(user.optString("nickname"), user.optString("username"), user.optString("avatar"));
            } catch (JSONException e) {
                // Malformed JSON, or JSON without "userinfo", falls through to the empty UserInfo
                // below.
                e.printStackTrace();
            }
        }
        return new UserInfo("", "", "");
    }
}
