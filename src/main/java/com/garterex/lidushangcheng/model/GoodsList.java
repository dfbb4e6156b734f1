/*
 * Holds a goods listing: an infocode string and an InfoBean with a count string and a list of
 * ListGoodsBaseBean entries, each a summary with id, names, main picture, prices, sale and comment
 * counts, and coupon and activity fields. Setters and getters only store and hand back references;
 * nothing here derives one value from another or checks that count matches the list size.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class GoodsList {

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
         * count is text and is not tied to list_goodsBase.size(); a count of "40" with a 20-item
         * list is accepted as is, so callers wanting a total must read count rather than the list
         * size.
         */
        private String count;
        /**
         * Returned by reference and null until set, so callers must check for null before
         * iterating.
         */
        private List<ListGoodsBaseBean> list_goodsBase;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<ListGoodsBaseBean> getList_goodsBase() {
            return list_goodsBase;
        }

        public void setList_goodsBase(List<ListGoodsBaseBean> list_goodsBase) {
            this.list_goodsBase = list_goodsBase;
        }

        public static class ListGoodsBaseBean {

            private String activeSignImg;
            private String goodsId;
            private String chName;
            /**
             * limitcoupon and activeSignImg match fields of the same names in
             * GoodsDetails_Dynamic.InfoBean, but the classes share no type and nothing here links
             * the two.
             */
            private String limitcoupon;
            private String enName;
            private String sellShowNumber;
            /**
             * commentNum and sellShowNumber are counts kept as Strings; showing them needs no
             * parsing, but summing or sorting them needs Integer.parseInt, which throws
             * NumberFormatException on null or non-numeric text.
             */
            private String commentNum;
            /**
             * marketPrice and sellingPrice are separate strings; nothing here requires
             * sellingPrice to be at or below marketPrice.
             */
            private String marketPrice;
            private String mainPictureJPG;
            private String sellingPrice;

            public String getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(String commentNum) {
                this.commentNum = commentNum;
            }

            public String getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(String sellingPrice) {
                this.sellingPrice = sellingPrice;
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

            public String getSellShowNumber() {
                return sellShowNumber;
            }

            public void setSellShowNumber(String sellShowNumber) {
                this.sellShowNumber = sellShowNumber;
            }

            public String getActiveSignImg() {
                return activeSignImg;
            }

            public void setActiveSignImg(String activeSignImg) {
                this.activeSignImg = activeSignImg;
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
        }
    }
}
