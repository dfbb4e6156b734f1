/*
 * Holds the changeable part of a goods detail response: an infocode string and an InfoBean with
 * price, sale count, cart, collection, status and activity fields, all Strings. Both classes
 * implement Serializable, so an instance can go through Java serialization as one graph; every
 * field type must stay serializable for that to keep working.
 */
package com.garterex.lidushangcheng.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * renaming a field changes it and stops earlier serialized copies from being read back.
 */
public class GoodsDetails_Dynamic implements Serializable {

    private String infocode;
    private InfoBean info;

    public String getInfocode() {
        return infocode;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Must stay Serializable because the outer class holds it in a field; otherwise serializing
     * GoodsDetails_Dynamic throws NotSerializableException.
     */
    public static class InfoBean implements Serializable {

        /**
         * acticeTypeValue and acticeTypeName keep their spelling as stored; renaming them would
         * also change the computed serialized form.
         */
        private String acticeTypeValue;
        private String acticeTypeName;
        private String sellingPrice;
        /**
         * goodsCollectIsNot, goodsCollection, addToCart and statusUpDown are text with no fixed
         * set of allowed values here; any equality test on a particular value is made by callers,
         * and calling equals on a null field throws NullPointerException.
         */
        private String goodsCollectIsNot;
        private String addToCart;
        private String goodsLookType;
        private String sellShowNumber;
        private String typeId;
        private String statusUpDown;
        private String typeName;
        private String goodsCollection;
        /**
         * goodsBaseMax stays a String; comparing it with a wanted quantity needs parsing, since a
         * text comparison ranks "10" below "9".
         */
        private String goodsBaseMax;
        private String activeSignImg;
        private String limitcoupon;

        public String getGoodsLookType() {
            return goodsLookType;
        }

        public void setGoodsLookType(String goodsLookType) {
            this.goodsLookType = goodsLookType;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getActiveSignImg() {
            return activeSignImg;
        }

        public void setActiveSignImg(String activeSignImg) {
            this.activeSignImg = activeSignImg;
        }

        public String getLimitcoupon() {
            return limitcoupon;
        }

        public void setLimitcoupon(String limitcoupon) {
            this.limitcoupon = limitcoupon;
        }

        public String getActiceTypeValue() {
            return acticeTypeValue;
        }

        public void setActiceTypeValue(String acticeTypeValue) {
            this.acticeTypeValue = acticeTypeValue;
        }

        public String getActiceTypeName() {
            return acticeTypeName;
        }

        public void setActiceTypeName(String acticeTypeName) {
            this.acticeTypeName = acticeTypeName;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public String getGoodsCollectIsNot() {
            return goodsCollectIsNot;
        }

        public void setGoodsCollectIsNot(String goodsCollectIsNot) {
            this.goodsCollectIsNot = goodsCollectIsNot;
        }

        public String getAddToCart() {
            return addToCart;
        }

        public void setAddToCart(String addToCart) {
            this.addToCart = addToCart;
        }

        public String getSellShowNumber() {
            return sellShowNumber;
        }

        public void setSellShowNumber(String sellShowNumber) {
            this.sellShowNumber = sellShowNumber;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getStatusUpDown() {
            return statusUpDown;
        }

        public void setStatusUpDown(String statusUpDown) {
            this.statusUpDown = statusUpDown;
        }

        public String getGoodsCollection() {
            return goodsCollection;
        }

        public void setGoodsCollection(String goodsCollection) {
            this.goodsCollection = goodsCollection;
        }

        public String getGoodsBaseMax() {
            return goodsBaseMax;
        }

        public void setGoodsBaseMax(String goodsBaseMax) {
            this.goodsBaseMax = goodsBaseMax;
        }
    }
}
