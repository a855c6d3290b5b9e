/*
 * Creates an order in the background for the part of the amount that the present balance doesn't
 * cover. It then hands the returned token to processResult, or reports the result code's message
 * to the recharge listener.
 */
package unnamed;

import android.content.Context;

import com.eltavo.pay.sdk.ZYGameManager;
import com.eltavo.pay.sdk.entity.PayParams;
import com.eltavo.pay.sdk.listener.ZYRechargeListener;

public class PayOrderTask extends PayState {
	private Context context;
	private PayParams payParams;
	private TokenResponse tResult;
	private float fromOfficePresent;
	
	
	 public PayOrderTask(Context mContext, PayParams params, float officePresent) {
		super(mContext,mContext.getString(ResourceHelper.getStringId(mContext,"paying")));
		this.context = mContext;
		this.payParams = params;
		this.fromOfficePresent = officePresent;
	 }

	@Override
	protected Void doInBackground(Void... params) {
		// For example, an amount of 10.0 with a present balance of 4.0 requests 6.0; the balance
		// itself goes as the last argument.
		float amount = payParams.getAmount()-fromOfficePresent;
		tResult = PayApi.createOrder(payParams.getOrderId(), payParams.getExtraParam(), 0, amount, payParams.getPropsName(), fromOfficePresent);
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (tResult != null && tResult.getResultCode() == ResultCode2.SUCCESS) {
		  // processResult comes from PayState and receives the pay parameters together with the
		  // new order token.
		  processResult(payParams, tResult.getToken(), context);
		} else {
		  ZYRechargeListener listener = ZYGameManager.getZYRechargeListener();
		  if (listener != null) {
		    listener.fail(payParams, tResult.getResultCode().message);
		  }
		}
	}
}
