/*
 * Makes the page's back button visible when run, so the change can be posted to the thread that
 * owns the views.
 */
package unnamed;

import android.view.View;

import com.eltavo.pay.sdk.RechargeActivity;

public class ShowBackButtonRunnable implements Runnable {
	final RechargeActivity activity;

	public ShowBackButtonRunnable(RechargeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.mBackBtn.setVisibility(View.VISIBLE);
	}
}
