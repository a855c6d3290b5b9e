/*
 * Runnable that hides the pay page's close button with GONE, which also frees its layout space. It
 * touches a view, so it must run on the UI thread.
 */
package unnamed;

import android.view.View;

import com.eltavo.pay.sdk.RechargeActivity;

public class HideCloseButtonRunnable implements Runnable {
	final RechargeActivity activity;

	public HideCloseButtonRunnable(RechargeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.mCloseBtn.setVisibility(View.GONE);
	}
}
