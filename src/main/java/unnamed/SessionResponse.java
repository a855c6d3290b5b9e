/*
 * Reads a session reply. For a SUCCESS code it keeps the sessionid and stores an AppDetail built
 * from the whole body in SdkConfig; for INVALIDATE_PUBLIC_KEY it keeps the publickey field
 * instead.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionResponse extends BaseResponseHandler {

	public SessionResponse(ResponseListener l) {
		super(l);
	}
	
	/**
	 * Both fields stay null when the code matches neither case or the body fails to parse; absent
	 * keys give empty strings.
	 */
	String sessionId;
	
	String publicKey;

	@Override
	void onSuccess(String responseBody) {
		try {
			if(response.resultCode == ResultCode2.SUCCESS){
				JSONObject obj = new JSONObject(responseBody);
				sessionId = JsonUtils.optString(obj,"sessionid","");
				AppDetail detail = new AppDetail(responseBody);
				SdkConfig.getInstance().setAppInfo(detail);
			}else if(response.resultCode == ResultCode2.INVALIDATE_PUBLIC_KEY){
				JSONObject obj = new JSONObject(responseBody);
				publicKey = JsonUtils.optString(obj,"publickey","");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getPublicKey() {
		return publicKey;
	}
}
