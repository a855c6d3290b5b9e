/*
 * Lets the parent callback handle the result first, then shows a short toast only when the error
 * reports OK; for any other error nothing is shown here.
 */
package unnamed;

import android.widget.Toast;

import com.droi.sdk.DroiError;
import com.eltavo.pay.sdk.RechargeActivity;

/**
 * Droi's answer to a password reset: an OK answer stores the user name and says so.
 */
public class ResetPasswordCallback extends UserInfoCallback {
    final RechargeActivity activity;

    public ResetPasswordCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfoResult(String result, DroiError error) {
        super.onUserInfoResult(result, error);
        if (error.isOk()) {
            Toast.makeText(activity.getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
        }
    }
}
