package unnamed;

import android.text.TextUtils;

import com.droi.sdk.DroiCallback;
import com.droi.sdk.DroiError;
import com.eltavo.pay.sdk.ZYGameManager;

import org.json.JSONException;
import org.json.JSONObject;

class AnonymBindCallback implements DroiCallback {

    final AnonymUpdateListener owner;

    AnonymBindCallback(final AnonymUpdateListener owner) {
        this.owner = owner;
    }

    /**
     * Only an OK result with a non-empty body is parsed. The user name is stored before the
     * bind-finished dialog shows it, and malformed JSON is printed and ignored.
     */
    public void onBindResult(String result, DroiError error) {
        if(error.isOk() && !TextUtils.isEmpty(result)){
            try {
                JSONObject obj = new JSONObject(result);
                String username = obj.getJSONObject("userinfo").getString(
                        "username");
                ZYGameManager.setUserName(username);
                ZYGameManager.showBindFinishDialog(username);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void result(Object object, DroiError error) {
        // The result object is cast to String, so any other type throws ClassCastException.
        onBindResult((String)object, error);
    }
}
