/*
 * Builds the action 27 request that binds the given platform uin. It sends the uin with the uid
 * and access token held in SdkConfig and no base device fields.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开放平台绑定
 */
public class PlatformBindRequest extends BaseRequest {

    private static final short ACTION_CODE = 27;

    private String platformUin;

    /**
     * 开放平台绑定
     *
     * @param platformUin 用户同应用开放平台帐号
     */
    public PlatformBindRequest(String platformUin) {
        this.platformUin = platformUin;
        action = ACTION_CODE;
    }

    @Override
    protected JSONObject buildBaseJson() {
        return new JSONObject();
    }

    @Override
    protected String toRequestString(JSONObject baseJsonObject) {
        try {
            baseJsonObject.put("isLoginAuth", 0);
            baseJsonObject.put("uid", SdkConfig.getInstance().getAppInfo().getUid());
            baseJsonObject.put("access_token", SdkConfig.getInstance().getAppInfo().getAccessToken());
            baseJsonObject.put("platform_uin", platformUin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toRequestString(baseJsonObject);
    }
}
