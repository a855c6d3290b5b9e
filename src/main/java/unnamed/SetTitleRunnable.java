/*
 * Sets the page's title text when run, so the change can be posted to the thread that owns the
 * views.
 */
package unnamed;

import com.eltavo.pay.sdk.RechargeActivity;

public class SetTitleRunnable implements Runnable {
	final RechargeActivity activity;
	private final String title;

	public SetTitleRunnable(RechargeActivity activity, String title) {
		this.activity = activity;
		this.title = title;
	}

	public void run() {
		activity.mTitleTv.setText(title);
	}
}
