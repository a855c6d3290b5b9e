/*
 * Negative-button handler for the recharge dialog: it logs a cancel analytics event and dismisses
 * the dialog, leaving the activity open and calling no recharge listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.droi.sdk.account.DroiAccount;
import com.eltavo.pay.sdk.RechargeActivity;

public class RechargeCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final RechargeActivity activity;

	public RechargeCancelListener(RechargeActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		DroiAccount.sendAppAnalyticData(this.activity,
				"droi_pay_sdk_recharage",
				"droi_recharage_dialog_cancel");

		dialog.dismiss();
	}
}
