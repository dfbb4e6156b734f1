/*
 * Holds a flash sale listing: an infocode string plus an InfoBean whose only content is a list of
 * FlashSaleListBean entries. Each entry bundles a goods id, its flash sale id, two names, several
 * image fields, a market price, a flash price and an end time, all as Strings. Nothing is derived
 * or validated; accessors pass references straight through, so the list returned by
 * getFlashSaleList is the same object that was stored and may be null.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class FlashSaleGoods {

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

    public static class InfoBean {

        /**
         * Null until setFlashSaleList runs; a null list and an empty list are distinct states that
         * callers must both handle.
         */
        private List<FlashSaleListBean> flashSaleList;

        public List<FlashSaleListBean> getFlashSaleList() {
            return flashSaleList;
        }

        public void setFlashSaleList(List<FlashSaleListBean> flashSaleList) {
            this.flashSaleList = flashSaleList;
        }

        /**
         * One sale item; price fields stay text, so working out a saving such as marketPrice "100"
         * minus flashPrice "80" = 20 requires the caller to parse both, and parsing throws
         * NumberFormatException on null or non-numeric text.
         */
        public static class FlashSaleListBean {

            private String imgUrl;
            private String flashSaleId;
            private String pcImgUrl;
            private String marketPrice;
            private String mainPictureJPG;
            private String goodsId;
            private String enName;
            /**
             * endTime is raw text with no format fixed here, so any countdown or expiry check
             * depends entirely on how callers parse it.
             */
            private String endTime;
            private String flashPrice;
            private String chName;
            /**
             * imgType is stored alongside imgUrl, pcImgUrl and mainPictureJPG with no link
             * enforced between them; choosing which image to use is not done in this class.
             */
            private String imgType;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getFlashSaleId() {
                return flashSaleId;
            }

            public void setFlashSaleId(String flashSaleId) {
                this.flashSaleId = flashSaleId;
            }

            public String getPcImgUrl() {
                return pcImgUrl;
            }

            public void setPcImgUrl(String pcImgUrl) {
                this.pcImgUrl = pcImgUrl;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
            }

            public String getMainPictureJPG() {
                return mainPictureJPG;
            }

            public void setMainPictureJPG(String mainPictureJPG) {
                this.mainPictureJPG = mainPictureJPG;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getEnName() {
                return enName;
            }

            public void setEnName(String enName) {
                this.enName = enName;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getFlashPrice() {
                return flashPrice;
            }

            public void setFlashPrice(String flashPrice) {
                this.flashPrice = flashPrice;
            }

            public String getChName() {
                return chName;
            }

            public void setChName(String chName) {
                this.chName = chName;
            }

            public String getImgType() {
                return imgType;
            }

            public void setImgType(String imgType) {
                this.imgType = imgType;
            }
        }
    }
}
