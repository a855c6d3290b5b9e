/*
 * Reuses OrderQueryRequest's body for an order id and changes only the inherited action code.
 */
package unnamed;

/**
 * (63) (余额查询)：与订单查询的请求内容相同
 */
public class BalanceQueryRequest extends OrderQueryRequest {

    private static final short ACTION_CODE = 63;

    public BalanceQueryRequest(String orderId) {
        super(orderId);
        // Assigned after super, so it overrides any action the parent constructor set.
        this.action = ACTION_CODE;
    }
}
