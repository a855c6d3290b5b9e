/*
 * Builds the action 61 channel login. The body is the same as in the action 54 request: an empty
 * base object, the uid and access token from SdkConfig, the app id, the given channel id and
 * platform uin, the app version taken through the context and the SDK version.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * (61) 渠道登录
 */
public class ChannelLoginRequest extends BaseRequest {

    private static final short ACTION_CODE = 61;
    private Context context;
    private String channelId;
    private String platformUin;

    /**
     * (61) 渠道登录
     */
    public ChannelLoginRequest(Context context, String channelId, String platformUin) {
        this.context = context;
        this.channelId = channelId;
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
            baseJsonObject.put("appid", SdkConfig.getAppId());
            baseJsonObject.put("channel_id", channelId);
            baseJsonObject.put("platfrom_uin", platformUin);
            baseJsonObject.put("app_version", AppInfoUtil.getVersionName(context));
            baseJsonObject.put("sdk_version", SdkConfig.sdkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.toRequestString(baseJsonObject);
    }
}
