/*
 * Builds the action 60 open platform check. It sends the given open id under platfrom_uin,
 * together with app id, app version, SDK version and the uid and access token held in SdkConfig.
 * The base device fields are dropped because buildBaseJson returns an empty object.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * (60) 开放平台校验
 */
public class OpenIdVerifyRequest extends BaseRequest {

    private static final short ACTION_CODE = 60;
    private Context context;
    private String openId;

    /**
     * (60) 开放平台校验
     */
    public OpenIdVerifyRequest(Context context, String openId) {
        this.context = context;
        this.openId = openId;
        action = ACTION_CODE;
    }

    @Override
    protected JSONObject buildBaseJson() {
        return new JSONObject();
    }

    @Override
    protected String toRequestString(JSONObject baseJsonObject) {
        try {
            baseJsonObject.put("appid", SdkConfig.getAppId());
            baseJsonObject.put("platfrom_uin", openId);
            baseJsonObject.put("app_version", AppInfoUtil.getVersionName(context));
            baseJsonObject.put("sdk_version", SdkConfig.sdkVersion);
            baseJsonObject.put("isLoginAuth", 0);
            Log.e("Center", "opnid"+openId+"...uid"+SdkConfig.getInstance().getAppInfo().getUid());
            baseJsonObject.put("uid", SdkConfig.getInstance().getAppInfo().getUid());
            baseJsonObject.put("access_token", SdkConfig.getInstance().getAppInfo().getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.toRequestString(baseJsonObject);
    }
}
