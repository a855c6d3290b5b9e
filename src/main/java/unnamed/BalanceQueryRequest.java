package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * (63) (余额查询)
 */
public class BalanceQueryRequest extends BaseRequest {

    private static final short ACTION_CODE = (short) 63;

    private String orderId;

    public BalanceQueryRequest(String orderId) {
        this.action = ACTION_CODE;
        this.orderId = orderId;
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
            baseJsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toRequestString(baseJsonObject);
    }
}
