/*
 * Builds the action 16 session check: the base device fields from buildBaseJson plus isLoginAuth 0
 * and the uid and access token held in SdkConfig.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * session校验
 *
 */
public class SessionCheckRequest extends BaseRequest {

    private static final short ACTION_CODE = 16;

    public SessionCheckRequest() {
        this.action = ACTION_CODE;
    }

    @Override
    protected String toRequestString(JSONObject baseJsonObject) {
        try {
            baseJsonObject.put("isLoginAuth",0);
            baseJsonObject.put("uid", SdkConfig.getInstance().getAppInfo().getUid());
            baseJsonObject.put("access_token", SdkConfig.getInstance().getAppInfo().getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toRequestString(baseJsonObject);
    }
}
