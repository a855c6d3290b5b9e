package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.eltavo.pay.sdk.RechargeActivity;
import com.eltavo.pay.sdk.utils.NetworkUtils;

public class RechargeExitListener implements OnClickListener {

	final RechargeActivity activity;

	public RechargeExitListener(final RechargeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Clears allowWebBack before finishing, so a later back press cannot walk back through web
	 * history.
	 */
	public void onClick(View v) {
		PayState.allowWebBack = false;
		NetworkUtils.closeGprs(activity);
		activity.finish();
	}

}
