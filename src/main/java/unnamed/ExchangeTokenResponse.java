/*
 * On a SUCCESS code, reads the token field into this handler (empty when absent) and also stores
 * it through SdkConfig's setUsername, where other code can read it.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeTokenResponse extends BaseResponseHandler {

	public ExchangeTokenResponse(ResponseListener l) {
		super(l);
	}

	private String token;
	
	@Override
	void onSuccess(String responseBody) {
		try {
			if(response.resultCode == ResultCode2.SUCCESS){
				JSONObject obj = new JSONObject(responseBody);
				token = JsonUtils.optString(obj,"token","");
				SdkConfig.getInstance().setUsername(token);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getToken() {
		return token;
	}
}
