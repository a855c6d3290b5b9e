/*
 * Holds a pay result fixed at construction and passes it to the page's payCallBack when run, so
 * the call can be queued for another thread.
 */
package unnamed;

import com.eltavo.pay.sdk.RechargeActivity;

/**
 * Hands the page's pay result to the activity on the UI thread.
 */
public class PayResultRunnable implements Runnable {
	final RechargeActivity activity;
	private final int status;
	private final String orderId;
	private final String message;

	public PayResultRunnable(RechargeActivity activity, int status, String orderId, String message) {
		this.activity = activity;
		this.status = status;
		this.orderId = orderId;
		this.message = message;
	}

	public void run() {
		activity.payCallBack(status, orderId, message);
	}
}
