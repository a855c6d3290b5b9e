/*
 * Makes the page's close button visible when run, so the change can be posted to the thread that
 * owns the views.
 */
package unnamed;

import android.view.View;

import com.eltavo.pay.sdk.RechargeActivity;

public class ShowCloseButtonRunnable implements Runnable {
	final RechargeActivity activity;

	public ShowCloseButtonRunnable(RechargeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.mCloseBtn.setVisibility(View.VISIBLE);
	}
}
