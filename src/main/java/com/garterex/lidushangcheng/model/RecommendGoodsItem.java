/*
 * Holds a code string and one InfoBean with a goodsList of GoodsListBean entries. Each entry is a
 * fuller goods record than RecommendGoods' entries: besides id, names, price and picture variants,
 * it carries acticeTypeName, acticeTypeValue, activeSignImg, limitcoupon, sellShowNumber and
 * trademarkName. Every value is a String, and every accessor reads or replaces one field.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class RecommendGoodsItem {
    /**
     * Uses code rather than infocode, as RecommendClass and RecommendList do.
     */
    private String code;

    private InfoBean info;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        /**
         * Null until set; the getter hands out the stored list, so callers share it with this
         * object.
         */
        private List<GoodsListBean> goodsList;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Some fields are declared above the accessors and the rest below them; Java binds each
         * getter to its field wherever it is declared, so moving declarations does not change
         * behaviour.
         */
        public static class GoodsListBean {
            private String goodsId;
            /**
             * Spelled acticeType, the same as in RecommendList's GoodsShareListBean, so code
             * reading both types calls identical accessor names.
             */
            private String acticeTypeName;
            private String acticeTypeValue;
            /**
             * sellingPrice is text, so sorting on it compares characters: "10.00" sorts before
             * "9.00" because '1' precedes '9'.
             */
            private String sellingPrice;
            private String chName;
            private String mainPicture1609;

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

            public String getMainPicture1609() {
                return mainPicture1609;
            }

            public void setMainPicture1609(String mainPicture1609) {
                this.mainPicture1609 = mainPicture1609;
            }

            public String getMainPicture1607() {
                return mainPicture1607;
            }

            public void setMainPicture1607(String mainPicture1607) {
                this.mainPicture1607 = mainPicture1607;
            }

            public String getEnName() {
                return enName;
            }

            public void setEnName(String enName) {
                this.enName = enName;
            }

            /**
             * sellShowNumber is a String, so a count needs Integer.parseInt first, which throws
             * NumberFormatException on null or non-numeric text.
             */
            public String getSellShowNumber() {
                return sellShowNumber;
            }

            public void setSellShowNumber(String sellShowNumber) {
                this.sellShowNumber = sellShowNumber;
            }

            public String getTrademarkName() {
                return trademarkName;
            }

            public void setTrademarkName(String trademarkName) {
                this.trademarkName = trademarkName;
            }

            public String getChName() {
                return chName;
            }

            public void setChName(String chName) {
                this.chName = chName;
            }
            /**
             * These declarations follow the accessors that use them; placement in the class body
             * does not matter to Java.
             */
            private String mainPicture1607;
            private String enName;
            private String mainPictureJPG;
            private String sellShowNumber;

            /**
             * activeSignImg is independent of acticeTypeName and acticeTypeValue; nothing here
             * requires an image when a type is set.
             */
            private String activeSignImg;
            private String limitcoupon;

            private String trademarkName;
        }
    }
}
