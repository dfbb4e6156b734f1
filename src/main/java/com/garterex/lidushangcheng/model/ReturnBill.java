/*
 * Holds a response made of an infocode string and a list of InfoBean rows. Each row carries one
 * item's identifiers, name, picture, mall name, price, status and warrantor, all as plain strings.
 * Data goes in only through the setters and comes out through the getters. No method checks or
 * converts a value, so every field stays null until it is set.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class ReturnBill {

    private String infocode;

    /**
     * The setter stores the caller's list reference as is, so later changes to that list show
     * through getInfo.
     */
    private List<InfoBean> info;

    public String getInfocode() {
        return infocode;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Static nested, so rows can be created without a ReturnBill instance. Number-like values such
     * as goodsNum and sellingPrice are kept as strings, so any arithmetic needs parsing by the
     * caller and must allow for null or non-numeric text.
     */
    public static class InfoBean {
        private String chName;
        private String goodsId;
        private String goodsNum;
        private String limitcoupon;
        private String mainPicture;
        private String mallName;
        private String orderBackId;
        private String sellingPrice;
        private String shopClass;
        private String status;

        public String getWarrantor() {
            return warrantor;
        }

        public void setWarrantor(String warrantor) {
            this.warrantor = warrantor;
        }

        /**
         * Declared after its accessors, which simply read and write it; where it sits in the
         * source has no effect on them.
         */
        private String warrantor;


        public String getMallName() {
            return mallName;
        }

        public void setMallName(String mallName) {
            this.mallName = mallName;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getMainPicture() {
            return mainPicture;
        }

        public void setMainPicture(String mainPicture) {
            this.mainPicture = mainPicture;
        }


        public String getOrderBackId() {
            return orderBackId;
        }

        public void setOrderBackId(String orderBackId) {
            this.orderBackId = orderBackId;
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

        public String getLimitcoupon() {
            return limitcoupon;
        }

        public void setLimitcoupon(String limitcoupon) {
            this.limitcoupon = limitcoupon;
        }

        public String getShopClass() {
            return shopClass;
        }

        public void setShopClass(String shopClass) {
            this.shopClass = shopClass;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
