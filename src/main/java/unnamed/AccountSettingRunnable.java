/*
 * Wraps DroiAccount.openAccountSetting as a Runnable for RechargeActivity; running it opens the
 * account settings with that activity as the context.
 */
package unnamed;

import com.droi.sdk.account.DroiAccount;
import com.eltavo.pay.sdk.RechargeActivity;

/**
 * Opens Droi's account settings from the pay page.
 */
public class AccountSettingRunnable implements Runnable {
	final RechargeActivity activity;

	public AccountSettingRunnable(RechargeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		DroiAccount.openAccountSetting(activity);
	}
}
