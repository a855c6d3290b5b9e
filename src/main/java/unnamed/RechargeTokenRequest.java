package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * (64) (充值令牌)
 */
public class RechargeTokenRequest extends BaseRequest {

    private static final short ACTION_CODE = (short) 64;

    public RechargeTokenRequest() {
        this.action = ACTION_CODE;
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
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toRequestString(baseJsonObject);
    }
}
