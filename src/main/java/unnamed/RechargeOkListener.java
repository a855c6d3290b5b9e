/*
 * Positive-button handler for the recharge dialog: it logs an analytics event, dismisses the
 * dialog, reports the result to the registered recharge listener, then finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.droi.sdk.account.DroiAccount;
import com.eltavo.pay.sdk.RechargeActivity;
import com.eltavo.pay.sdk.ZYGameManager;
import com.eltavo.pay.sdk.listener.ZYRechargeListener;
import com.eltavo.pay.sdk.utils.NetworkUtils;

public class RechargeOkListener implements
		android.content.DialogInterface.OnClickListener {
	final RechargeActivity activity;

	public RechargeOkListener(RechargeActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		DroiAccount.sendAppAnalyticData(this.activity,
				"droi_pay_sdk_recharage",
				"droi_recharage_dialog_ok");

		dialog.dismiss();

		ZYRechargeListener listener = ZYGameManager
				.getZYRechargeListener();
		// With no listener registered, nothing is reported, but the activity still finishes.
		if (listener != null) {
			// isRecharegSuccess picks the callback: a failure gets an empty message, and a success
			// gets the order id.
			if (!this.activity.isRecharegSuccess)
				listener.fail(this.activity.payParams,
						"");
			else {
				listener.success(this.activity.payParams,
						this.activity.mZYOrderId);
			}

		}
		this.activity.finish();
		NetworkUtils.closeGprs(this.activity);
	}
}
