/*
 * Builds the body for action 65 from an empty JSON object. It adds the user id and access token
 * from the current app info, the strategy id, the app version and isLoginAuth 0.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * (65) (攻略令牌)
 */
public class StrategyTokenRequest extends BaseRequest {

    private static final short ACTION_CODE = 65;

    private Context context;
    private String strategyId;

    public StrategyTokenRequest(Context context, String strategyId) {
        this.action = ACTION_CODE;
        this.context = context;
        this.strategyId = strategyId;
    }

    @Override
    protected JSONObject buildBaseJson() {
        return new JSONObject();
    }

    @Override
    protected String toRequestString(JSONObject baseJsonObject) {
        // A JSONException is only logged, so the fields added before it stay and the request is
        // still built from the partial object.
        try {
            baseJsonObject.put("isLoginAuth", 0);
            baseJsonObject.put("uid", SdkConfig.getInstance().getAppInfo().getUid());
            baseJsonObject.put("access_token", SdkConfig.getInstance().getAppInfo().getAccessToken());
            baseJsonObject.put("strategy_id", strategyId);
            baseJsonObject.put("app_version", AppInfoUtil.getVersionName(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toRequestString(baseJsonObject);
    }
}
