package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.eltavo.pay.sdk.RechargeActivity;

/**
 * Sends the on-screen back button through the activity's own back handling.
 */
public class RechargeBackListener implements OnClickListener {

	final RechargeActivity activity;

	public RechargeBackListener(final RechargeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.backPressed();
	}
}
