/*
 * A Handler for the pay page that takes two messages. SDK_PAY_FLAG is posted by AlipayUtils'
 * background thread; RechargeActivity.ACCOUNT_LOGUT_OUT comes from the page. Pay results go to a
 * WxPayResultHandler built for that order, through its paySuccess and payFailed. A logout message
 * becomes accountUpdate(ACCOUNT_LOGOUT).
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.AliPay;
import com.eltavo.pay.sdk.RechargeActivity;
import com.eltavo.pay.sdk.ZYGameManager;

/**
 * 支付宝的结果和页面的退出登录：支付成功后查询订单状态，其他结果按支付失败告诉页面
 */
public class AlipayHandler extends Handler {
    final RechargeActivity activity;

    public AlipayHandler(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AlipayUtils.SDK_PAY_FLAG:
                // obj is the {status, order number} pair built in AlipayUtils.run.
                String[] result = (String[]) msg.obj;
                WxPayResultHandler handler = new WxPayResultHandler(activity, result[1]);
                if (AliPay.PAID.equals(result[0])) {
                    handler.paySuccess();
                } else {
                    // Any status other than AliPay.PAID is read as an integer failure code.
                    handler.payFailed(Integer.parseInt(result[0]));
                }
                break;
            case RechargeActivity.ACCOUNT_LOGUT_OUT:
                activity.accountUpdate(ZYGameManager.ACCOUNT_LOGOUT);
                break;
            default:
                break;
        }
    }
}
