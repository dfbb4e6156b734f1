/*
 * Holds one card's details under info as a single InfoBean, with no list. Every value is a String,
 * including startTime and endTime, so any date handling is left to callers.
 */
package com.garterex.lidushangcheng.model;

/**
 * 卡券详情
 */
public class CardVoucherShow {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String mallName;
        private String cardName;
        private String slogan;
        private String startTime;
        private String endTime;
        private String logoPicture;
        /**
         * cardType is a String, so tests on it compare text with equals rather than ==. goodsId
         * and linkUrl are both plain text kept beside it.
         */
        private String cardType;
        private String goodsId;
        private String linkUrl;

        public String getMallName() {
            return mallName;
        }

        public String getCardName() {
            return cardName;
        }

        public String getSlogan() {
            return slogan;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLogoPicture() {
            return logoPicture;
        }

        public String getCardType() {
            return cardType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
