/*
 * Builds the action 59 login from a uid and access token passed in rather than read from
 * SdkConfig, with an empty base object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * (59) 二次登录
 */
public class TokenLoginRequest extends BaseRequest {
    private static final short ACTION_CODE = 59;

    private int uid;
    private String accessToken;

    public TokenLoginRequest(int uid, String accessToken) {
        this.uid = uid;
        this.accessToken = accessToken;
        action = ACTION_CODE;
    }

    @Override
    protected JSONObject buildBaseJson() {
        return new JSONObject();
    }

    @Override
    protected String toRequestString(JSONObject baseJsonObject) {
        try {
            // This sends 1, while every other request here that sends isLoginAuth uses 0.
            baseJsonObject.put("isLoginAuth", 1);
            baseJsonObject.put("uid", uid);
            baseJsonObject.put("access_token", accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toRequestString(baseJsonObject);
    }
}
