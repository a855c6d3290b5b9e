/*
 * Queries PayApi.queryOrderStatus off the main thread. On the main thread, the result is dropped
 * if the pay page is finishing. Status 0 calls listener.queryOrderStatus, and any other status
 * goes to onPayResult together with the order id.
 */
package unnamed;

import android.os.AsyncTask;

import com.eltavo.pay.sdk.RechargeActivity;

/**
 * 向服务器查询订单状态：0（还没有结果）再查一次，其他状态交给监听
 */
public class OrderStatusQueryTask extends AsyncTask<Void, Void, OrderStatusResponse> {
    private final RechargeActivity activity;
    private final String orderId;
    private final PayStatusListener listener;

    public OrderStatusQueryTask(RechargeActivity activity, String orderId, PayStatusListener listener) {
        this.activity = activity;
        this.orderId = orderId;
        this.listener = listener;
    }

    @Override
    protected OrderStatusResponse doInBackground(Void... params) {
        return PayApi.queryOrderStatus(orderId);
    }

    @Override
    protected void onPostExecute(OrderStatusResponse result) {
        // A page that is closing gets no callbacks.
        if (activity.isFinishing()) {
            return;
        }
        if (result.getOrderStatus() == 0) {
            listener.queryOrderStatus();
        } else {
            listener.onPayResult(orderId, result.getOrderStatus());
        }
    }
}
