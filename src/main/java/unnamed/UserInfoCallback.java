package unnamed;

import android.text.TextUtils;

import com.droi.sdk.DroiCallback;
import com.droi.sdk.DroiError;
import com.eltavo.pay.sdk.ZYGameManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoCallback implements DroiCallback {

    /**
     * Updates the user name only for an OK, non-empty reply. A missing userinfo or username key
     * throws JSONException, which is printed and ignored.
     */
    public void onUserInfoResult(String result, DroiError error) {
        if(error.isOk() && !TextUtils.isEmpty(result)){
            try {
                JSONObject obj = new JSONObject(result);
                String username = obj.getJSONObject("userinfo").getString(
                        "username");
                ZYGameManager.setUserName(username);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void result(Object result, DroiError error) {
        onUserInfoResult((String)result, error);
    }
}
