/*
 * Runs the base success handling first; then, for a SUCCESS code, logs the raw body at error level
 * under the tag "data" and parses it, discarding the parsed object.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class LogResponseHandler extends BaseResponseHandler {

	public LogResponseHandler(ResponseListener l) {
		super(l);
	}

	void onSuccess(String responseBody) {
		super.onSuccess(responseBody);
		try{
			if (response.resultCode == ResultCode2.SUCCESS){
				Log.e("data",responseBody+"");
				JSONObject obj = new JSONObject(responseBody);
			}

		}catch (JSONException je) {
			je.printStackTrace();
		}
	}
}
