/*
 * On a SUCCESS code, reads the token field into this handler for getToken, empty when absent;
 * unlike the other token handlers here, it stores nothing in SdkConfig.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenResponse extends BaseResponseHandler {

	public TokenResponse(ResponseListener l) {
		super(l);
	}
	
	private String token;

	@Override
	void onSuccess(String responseBody) {
		try {
			if(response.resultCode == ResultCode2.SUCCESS){
				JSONObject obj = new JSONObject(responseBody);
				token = JsonUtils.optString(obj, "token","");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getToken() {
		return token;
	}
}
