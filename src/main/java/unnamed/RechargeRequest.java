/*
 * Builds the action 56 recharge request. buildBaseJson is not overridden, so the body starts with
 * the base device fields and then gets the recharge details, the payment split and the login
 * state.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * (56) (充值接口)
 */
public class RechargeRequest extends BaseRequest {

    private static final short ACTION_CODE = 56;

    private String rechargeId;
    private String extra;
    private float amount;
    private String propsName;
    private int payType;
    private float fromOfficePresent;

    /**
     * 充值接口
     * @param rechargeId 流水订单号
     * @param extra      透传信息
     * @param propsName  道具名称
     * @param amount     金额
     */
    public RechargeRequest(String rechargeId, String extra, String propsName, float amount) {
        // With this constructor payType stays 0 and fromOfficePresent stays 0.0, the Java field
        // defaults.
        this.rechargeId = rechargeId;
        this.extra = extra;
        this.propsName = propsName;
        this.amount = amount;
        this.action = ACTION_CODE;
    }

    /**
     * @param payType           0 由支付页面付款，1 全部用赠送余额付款
     * @param fromOfficePresent 用赠送余额支付的部分
     */
    public RechargeRequest(String rechargeId, String extra, String propsName, float amount, int payType, float fromOfficePresent) {
        // Delegates first, so action and the four shared fields are set the same way as in the
        // short form.
        this(rechargeId, extra, propsName, amount);
        this.payType = payType;
        this.fromOfficePresent = fromOfficePresent;
    }

    @Override
    protected String toRequestString(JSONObject baseJsonObject) {
        try {
            baseJsonObject.put("urecharge_id", rechargeId);
            baseJsonObject.put("extra", extra);
            // The float is widened to double when stored, so 0.1f is written as
            // 0.10000000149011612. A NaN or infinite amount makes put throw, and every key after
            // it is left out.
            baseJsonObject.put("amount", amount);
            baseJsonObject.put("props_name", propsName);
            baseJsonObject.put("pay_type", payType);
            baseJsonObject.put("office_present", fromOfficePresent);
            // 道具ID、数量、订单号使用固定值填充
            baseJsonObject.put("props_id", "2001");
            baseJsonObject.put("props_count", 1);
            baseJsonObject.put("order_id", "001");
            baseJsonObject.put("isLoginAuth", 0);
            baseJsonObject.put("uid", SdkConfig.getInstance().getAppInfo().getUid());
            baseJsonObject.put("access_token", SdkConfig.getInstance().getAppInfo().getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toRequestString(baseJsonObject);
    }
}
