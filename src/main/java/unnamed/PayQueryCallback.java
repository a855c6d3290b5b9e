package unnamed;

import com.eltavo.pay.sdk.RechargeActivity;

public class PayQueryCallback implements PayStatusListener {

	final RechargeActivity activity;

	private String orderId;

	public PayQueryCallback(final RechargeActivity activity, final String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	public void onPayResult(String tradeNo, int status) {
		activity.mWxPayManager.dismissDialog();
		// Only status 1 sets the success flag; any other status leaves it unchanged.
		if (status == 1) {
			activity.isRecharegSuccess = true;
		}
		activity.callBackToWeb(tradeNo, status);
	}

	/**
	 * Each call uses up one query. Once mCurrentTime reaches MAX_QUERY_TIME, the order is reported
	 * with status 2 instead.
	 */
	public void queryOrderStatus() {
		// 查询次数小于 MAX_QUERY_TIME 才进行查询
		if (activity.mCurrentTime < activity.MAX_QUERY_TIME) {
			activity.mCurrentTime++;
			new OrderStatusQueryTask(activity, orderId, this).execute();
		} else {
			// 关闭等待对话框，未查询到支付结果，置充值成功标志为false
			activity.mWxPayManager.dismissDialog();
			activity.isRecharegSuccess = false;
			activity.callBackToWeb(orderId, 2);
		}
	}
}
