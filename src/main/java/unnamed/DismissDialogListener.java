/*
 * Click handler that closes the dialog held in the recharge activity's dialog field, which must be
 * set before any click.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.eltavo.pay.sdk.RechargeActivity;

public class DismissDialogListener implements OnClickListener {
	final RechargeActivity activity;

	public DismissDialogListener(RechargeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.dialog.dismiss();
	}
}
