/*
 * Subclass of UserInfoCallback that only keeps a reference to the pay page; all answer handling is
 * inherited.
 */
package unnamed;

import com.eltavo.pay.sdk.RechargeActivity;

/**
 * Droi's answer for the pay page: an OK answer stores the account's user name.
 */
public class BindPhoneCallback extends UserInfoCallback {
    final RechargeActivity activity;

    public BindPhoneCallback(RechargeActivity activity) {
        this.activity = activity;
    }
}
