/*
 * Runnable that calls ZYGameManager.accountInit with the pay page as the activity.
 */
package unnamed;

import com.eltavo.pay.sdk.RechargeActivity;
import com.eltavo.pay.sdk.ZYGameManager;

/**
 * Signs in again from the pay page.
 */
public class LoginRunnable implements Runnable {
	final RechargeActivity activity;

	public LoginRunnable(RechargeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		ZYGameManager.accountInit(activity);
	}
}
