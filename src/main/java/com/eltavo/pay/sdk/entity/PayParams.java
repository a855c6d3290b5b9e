/*
 * Mutable bean describing one purchase: the game's own order id, the item name, the amount and
 * pass-through text. The game fills it in and hands it to ZYGameManager.pay. The same object comes
 * back in the recharge listener's success or fail. Being Serializable, it can be put into an
 * Intent or a Bundle.
 */
package com.eltavo.pay.sdk.entity;

import java.io.Serializable;

/**
 * 支付参数：游戏订单号、道具名称、金额和透传信息
 */
public class PayParams implements Serializable {
    private String orderId;
    private String propsName;
    /**
     * Amount as a float, for example 6f in the example game.
     */
    private float amount;
    private String extraParam;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPropsName() {
        return propsName;
    }

    public void setPropsName(String propsName) {
        this.propsName = propsName;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }
}
