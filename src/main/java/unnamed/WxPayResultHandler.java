package unnamed;

import com.eltavo.pay.sdk.RechargeActivity;
import com.eltavo.pay.wx.WxPayManager.PayResultListener;

public class WxPayResultHandler implements PayResultListener {

	final RechargeActivity activity;

	private String orderId;
	private final int statusIdle;
	private final int statusPending;
	private final int statusFailed;
	private final int statusSuccess;

	public WxPayResultHandler(final RechargeActivity activity, final String orderId) {
		this.activity = activity;
		statusIdle = 0;
		statusPending = 1;
		statusFailed = 2;
		statusSuccess = 3;
		this.orderId = orderId;
	}

	public void paySuccess() {
		// Resets the query counter so polling for this order gets its full MAX_QUERY_TIME
		// attempts.
		activity.mCurrentTime = 0;
		RechargeActivity.mIsPayBack = false;
		// 轮询查询订单状态
		new OrderStatusQueryTask(activity, orderId, new PayQueryCallback(activity, orderId)).execute();
	}

	public void payFailed(int code) {
		RechargeActivity.mIsPayBack = false;
		activity.isRecharegSuccess = false;
		// Failure reaches the web page as status 2, the same code used when polling runs out.
		activity.callBackToWeb(orderId, 2);
		activity.mWxPayManager.dismissDialog();
	}
}
