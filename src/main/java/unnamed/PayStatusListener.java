/*
 * Receives an order's status by trade number and can start a status query.
 */
package unnamed;

/**
 * 订单状态查询的结果
 */
public interface PayStatusListener {
    void onPayResult(String tradeNo, int status);

    void queryOrderStatus();
}
