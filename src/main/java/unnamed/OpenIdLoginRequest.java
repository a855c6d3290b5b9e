/*
 * Builds the action 62 login from the open id token pair that DroiAccount returns at construction.
 * The body holds only that pair, with no base device fields and no login state from SdkConfig.
 */
package unnamed;

import com.droi.sdk.account.DroiAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * (62) 开放平台登录
 */
public class OpenIdLoginRequest extends BaseRequest {

    private static final short ACTION_CODE = 62;
    private String channelId;
    private String platformUin;

    private final String[] openIdToken;

    public OpenIdLoginRequest(String platformUin, String channelId) {
        this.platformUin = platformUin;
        this.channelId = channelId;
        action = ACTION_CODE;
        // The pair is captured once here, so a token that changes later is not seen by this
        // instance.
        openIdToken = DroiAccount.getOpenIdToken();
    }

    @Override
    protected JSONObject buildBaseJson() {
        return new JSONObject();
    }

    @Override
    protected String toRequestString(JSONObject baseJsonObject) {
        try {
            // Element 0 goes through SubstitutionDecoder and element 1 is sent as is. If the array
            // is shorter, the exception is absorbed by the generic catch and the missing keys are
            // left out.
            baseJsonObject.put("platform_uin", SubstitutionDecoder.decode(openIdToken[0]));
            baseJsonObject.put("platform_token", openIdToken[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.toRequestString(baseJsonObject);
    }
}
