/*
 * Creates the order in the background, passing officePresent through. It then reports either
 * success or the result code's message to the game's recharge listener and calls
 * NetworkUtils.closeGprs; no page is opened.
 */
package unnamed;

import android.content.Context;

import com.eltavo.pay.sdk.ZYGameManager;
import com.eltavo.pay.sdk.entity.PayParams;
import com.eltavo.pay.sdk.listener.ZYRechargeListener;
import com.eltavo.pay.sdk.utils.NetworkUtils;

/**
 * 赠送余额够付时，整笔用余额支付，结果交给支付监听
 */
public class RechargeTask extends PayState {
    private Context context;
    private PayParams payParams;
    private float officePresent;
    private TokenResponse tResult;

    public RechargeTask(Context context, PayParams params, float officePresent) {
        super(context, context.getString(ResourceHelper.getStringId(context, "paying")));
        this.context = context;
        this.payParams = params;
        this.officePresent = officePresent;
    }

    @Override
    protected Void doInBackground(Void... params) {
        super.doInBackground(params);
        tResult = PayApi.createOrder(payParams.getOrderId(), payParams.getExtraParam(), 1, payParams.getAmount(),
                payParams.getPropsName(), officePresent);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        ZYRechargeListener listener = ZYGameManager.getZYRechargeListener();
        if (listener != null) {
            if (tResult.getResultCode() == ResultCode2.SUCCESS) {
                // On success the game gets the order id from its own PayParams, not one returned
                // by the server.
                listener.success(payParams, payParams.getOrderId());
            } else {
                listener.fail(payParams, tResult.getResultCode().message);
            }
        }
        // This runs even when no listener is registered.
        NetworkUtils.closeGprs(context);
    }
}
