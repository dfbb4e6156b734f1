/*
 * Holds a goods listing as plain data. An outer infocode and InfoBean wrap a count string and a
 * list of ItemsListBean entries. Each entry describes one goods item by id, Chinese and English
 * name, market and selling price, main picture, shown sales number, comment count, activity sign
 * image and limitcoupon. No method does more than read or write a single field.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class ChannelDetail_Googs {

    private InfoBean info;
    private String infocode;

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
         * count is a String kept apart from itemsList, and nothing here ties it to
         * itemsList.size(). A count of "40" can sit beside a list of 10 items, and callers must
         * parse it before using it as a number.
         */
        private String count;
        private List<ItemsListBean> itemsList;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Returns the stored list itself, not a copy. It is null until set, so callers iterating
         * it must check for null first.
         */
        public List<ItemsListBean> getItemsList() {
            return itemsList;
        }

        public void setItemsList(List<ItemsListBean> itemsList) {
            this.itemsList = itemsList;
        }

        public static class ItemsListBean {

            private String goodsId;
            private String enName;
            /**
             * marketPrice and sellingPrice are both Strings, so showing a difference means parsing
             * both. For example, "99.00" and "79.00" give 20.00 only after conversion to numbers.
             */
            private String marketPrice;
            private String sellingPrice;
            private String mainPictureJPG;
            private String sellShowNumber;
            private String activeSignImg;
            private String chName;
            private String commentNum;
            private String limitcoupon;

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
