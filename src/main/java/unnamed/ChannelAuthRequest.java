/*
 * Builds the action 54 channel check from a context, channel id and platform uin. buildBaseJson
 * returns an empty object, so no base device fields are sent. toRequestString adds the login state
 * held in SdkConfig, the two constructor values, the app version read through the context and the
 * SDK version. It then passes the object to the base serializer.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * (54) 渠道校验
 */
public class ChannelAuthRequest extends BaseRequest {

    private static final short ACTION_CODE = 54;
    private Context context;
    private String channelId;
    private String platformUin;

    /**
     * (54) 渠道校验
     */
    public ChannelAuthRequest(Context context, String channelId, String platformUin) {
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
