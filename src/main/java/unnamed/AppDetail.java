/*
 * Parses the pay server's session answer into three ids and two tokens. Missing keys leave ids at
 * 0 and tokens at null. toJsonString writes the ids every time and the tokens only when asked. The
 * same object can therefore produce JSON with or without tokens.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付服务器登录后的应用与会话信息，取自会话应答；null 或坏的 JSON 得到空信息
 */
public class AppDetail {
    private int appId;
    private int uid;
    private String accessToken;
    private int openId;
    private String token;

    public AppDetail(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(json);
            // The defaults passed here are 0 for the ids and null for the tokens.
            appId = JsonUtils.optInt(obj, "appid", 0);
            uid = JsonUtils.optInt(obj, "uid", 0);
            accessToken = JsonUtils.optString(obj, "access_token", null);
            openId = JsonUtils.optInt(obj, "openid", 0);
            token = JsonUtils.optString(obj, "token", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param withToken 是否带上两个令牌
     */
    public String toJsonString(boolean withToken) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("appid", appId);
            obj.put("uid", uid);
            obj.put("openid", openId);
            // A null token is left out, since putting a null value removes the key. For example,
            // appid 5, uid 7 and openid 9 without tokens give JSON holding only those three keys.
            if (withToken) {
                obj.put("access_token", accessToken);
                obj.put("token", token);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    public int getAppId() {
        return appId;
    }

    public int getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }
}
