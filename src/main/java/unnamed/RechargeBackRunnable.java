package unnamed;

import com.eltavo.pay.sdk.RechargeActivity;
import com.eltavo.pay.sdk.utils.NetworkUtils;

public class RechargeBackRunnable implements Runnable {

	final RechargeActivity activity;

	public RechargeBackRunnable(final RechargeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Does nothing while mBackFlag is set; otherwise it goes back in web history or shows the
		// exit dialog.
		if (!activity.mBackFlag) {
			if (activity.webView.canGoBack() && PayState.allowWebBack) {
				activity.webView.goBack();
			} else {
				activity.exit_dialog();
			}
			NetworkUtils.closeGprs(activity);
		}
	}

}
