/*
 * Builds an order string from the order number, item name and amount. It runs AliPay.pay on a new
 * thread and posts the returned status with the order number to the given Handler as an
 * SDK_PAY_FLAG message. Instances are created only through pay, which starts the thread at once.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.AliPay;

/**
 * 支付宝支付：在后台线程里付款（支付宝的调用会阻塞），结果状态和订单号发给 handler
 */
public class AlipayUtils implements Runnable {
    public static final int SDK_PAY_FLAG = 1;

    private final Activity activity;
    private final String orderNumber;
    private final String orderInfo;
    private final Handler handler;

    private AlipayUtils(Activity activity, String orderNumber, String orderInfo, Handler handler) {
        this.activity = activity;
        this.orderNumber = orderNumber;
        this.orderInfo = orderInfo;
        this.handler = handler;
    }

    public static void pay(Activity activity, String orderNumber, String propsName, String amount, Handler handler) {
        // Values are inserted as given. For example, order "A1", item "60 gems" and amount "6.00"
        // give out_trade_no="A1"&subject="60 gems"&total_fee="6.00".
        String orderInfo = "out_trade_no=\"" + orderNumber + "\"&subject=\"" + propsName + "\"&total_fee=\"" + amount + "\"";
        new Thread(new AlipayUtils(activity, orderNumber, orderInfo, handler)).start();
    }

    @Override
    public void run() {
        String status = AliPay.pay(activity, orderInfo);
        // The message is delivered on the Handler's own looper, so AlipayHandler handles it there
        // rather than on this thread.
        handler.sendMessage(handler.obtainMessage(SDK_PAY_FLAG, new String[]{status, orderNumber}));
    }
}
