/*
 * Builds the action 57 query for one order: an empty base object filled with login state from
 * SdkConfig and the order id given to the constructor. Failures are printed, and the keys already
 * put are still serialized.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * (57) (订单查询)
 */
public class OrderQueryRequest extends BaseRequest {

    private static final short ACTION_CODE = 57;

    private String orderId;

    public OrderQueryRequest(String orderId) {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.toRequestString(baseJsonObject);
    }

}
