/*
 * Handles the cancel button of the pay confirmation dialog by reporting a failure with a "user
 * cancelled payment" message to the registered recharge listener, then closing the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.eltavo.pay.sdk.ZYGameManager;
import com.eltavo.pay.sdk.listener.ZYRechargeListener;
import com.eltavo.pay.sdk.utils.NetworkUtils;

 class CancelPayListener implements OnClickListener {
	private final Dialog dialog;
	final PayConfirmTask task;

	CancelPayListener(PayConfirmTask task, Dialog dialog) {
	  this.task = task;

	  this.dialog = dialog;
	}

	public void onClick(View view) {
	  ZYRechargeListener listener = ZYGameManager.getZYRechargeListener();
	  if (listener != null) {
		listener.fail(task.payParams, "用户取消支付");
		// The data connection is closed only when a listener is registered.
		NetworkUtils.closeGprs(task.context);
	  }
	  
	  if (dialog.isShowing())
		dialog.dismiss();
	}
  }
