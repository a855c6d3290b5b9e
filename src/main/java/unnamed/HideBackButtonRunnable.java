/*
 * Runnable that hides the pay page's back button with GONE, which also frees its layout space. It
 * touches a view, so it must run on the UI thread.
 */
package unnamed;

import android.view.View;

import com.eltavo.pay.sdk.RechargeActivity;

public class HideBackButtonRunnable implements Runnable {
	final RechargeActivity activity;

	public HideBackButtonRunnable(RechargeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.mBackBtn.setVisibility(View.GONE);
	}
}
