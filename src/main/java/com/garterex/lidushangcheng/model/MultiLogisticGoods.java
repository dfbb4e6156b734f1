/*
 * Holds one goods entry within a delivery as six independent String fields, set and read through
 * plain accessors with no validation or derived values.
 */
package com.garterex.lidushangcheng.model;

public class MultiLogisticGoods {

    private String deliveryId;
    private String goodsId;
    /**
     * deliveryGoodsId is separate from deliveryId and goodsId. Nothing here derives it from them
     * or checks it against them.
     */
    private String deliveryGoodsId;
    private String mainPicture;
    /**
     * The quantity is text, so a value such as "2" needs parsing before use in arithmetic. Nothing
     * rejects non-numeric input.
     */
    private String goodsNum;
    private String chName;

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getDeliveryGoodsId() {
        return deliveryGoodsId;
    }

    public void setDeliveryGoodsId(String deliveryGoodsId) {
        this.deliveryGoodsId = deliveryGoodsId;
    }

    public String getMainPicture() {
        return mainPicture;
    }

    public void setMainPicture(String mainPicture) {
        this.mainPicture = mainPicture;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getChName() {
        return chName;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

}
