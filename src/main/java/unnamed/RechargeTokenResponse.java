/*
 * On a SUCCESS code, reads the token field into this handler (empty when absent) and also stores
 * it in SdkConfig through setToken.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeTokenResponse extends BaseResponseHandler{

	public RechargeTokenResponse(ResponseListener l) {
		super(l);
	}
	
	private String token;

	@Override
	void onSuccess(String responseBody) {
		try {
			if(response.resultCode == ResultCode2.SUCCESS){
				JSONObject obj = new JSONObject(responseBody);
				token = JsonUtils.optString(obj, "token","");
				SdkConfig.getInstance().setToken(token);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getToken() {
		return token;
	}

}
