/*
 * Holds an order's number, money and payTypeId in InfoBean, which callers can also fill through
 * setters.
 */
package com.garterex.lidushangcheng.model;

import java.io.Serializable;

/**
 * 提交订单的返回
 */
public class Order {

    /** new Order() 时即有 info，网页内支付直接填入订单号 */
    private InfoBean info = new InfoBean();

    /**
     * Returns a non-null value unless setInfo(null) was called, because info starts as a new
     * InfoBean.
     */
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Serializable, and all its fields are Strings, so an InfoBean can be handed on as a whole.
     */
    public static class InfoBean implements Serializable {

        private String orderNo;
        private String orderMoney;
        private String payTypeId;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }

        public String getPayTypeId() {
            return payTypeId;
        }

        public void setPayTypeId(String payTypeId) {
            this.payTypeId = payTypeId;
        }
    }
}
