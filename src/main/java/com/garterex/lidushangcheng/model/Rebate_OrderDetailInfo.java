/*
 * Holds one flat order row for Rebate_OrderDetail: identifiers, goodsNum, payMoney, orderStatus,
 * two member rebate amounts and seperateFlag, with plain get/set pairs and no logic.
 */
package com.garterex.lidushangcheng.model;

public class Rebate_OrderDetailInfo {
    private int orderId;
    private String orderNO;
    private int goodsNum;
    /**
     * payMoney is a float while the rebates beside it are ints, so Java promotes mixed arithmetic
     * to float; for example, 3 + 19.5f gives 22.5f.
     */
    private float payMoney;
    private int orderStatus;
    /**
     * Unlike RebateDetails, whose rebates are floats, both member rebate fields here are ints and
     * cannot hold a fractional part.
     */
    private int direcrMemberRebate;
    private int indirectMemberRebate;
    /**
     * A plain int with no range check; it defaults to 0 when unset, and this class gives no
     * meaning to any value.
     */
    private int seperateFlag;

    public int getDirecrMemberRebate() {
        return direcrMemberRebate;
    }

    public void setDirecrMemberRebate(int direcrMemberRebate) {
        this.direcrMemberRebate = direcrMemberRebate;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }


    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getIndirectMemberRebate() {
        return indirectMemberRebate;
    }

    public void setIndirectMemberRebate(int indirectMemberRebate) {
        this.indirectMemberRebate = indirectMemberRebate;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getSeperateFlag() {
        return seperateFlag;
    }

    public void setSeperateFlag(int seperateFlag) {
        this.seperateFlag = seperateFlag;
    }
}
