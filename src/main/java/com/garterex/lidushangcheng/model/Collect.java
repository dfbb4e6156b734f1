/*
 * Holds a list of collected goods as plain data. The outer object pairs a code string with an
 * InfoBean holding a count string and list_goodsCollect entries. Each ListGoodsCollectBean carries
 * the goods id, names, trademark, selling price, several picture URLs, activity type name and
 * value, activity sign image and limitcoupon. It also has two boolean flags, isVisit and isCheck,
 * that are set independently of the other fields. No method does more than read or write one
 * field.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class Collect {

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
         * count is a String independent of list_goodsCollect. It need not equal the list size and
         * must be parsed before numeric use.
         */
        private String count;
        private List<ListGoodsCollectBean> list_goodsCollect;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Returns the stored list itself, so changing flags on its entries, or removing entries
         * through it, changes this object.
         */
        public List<ListGoodsCollectBean> getList_goodsCollect() {
            return list_goodsCollect;
        }

        public void setList_goodsCollect(List<ListGoodsCollectBean> list_goodsCollect) {
            this.list_goodsCollect = list_goodsCollect;
        }

        public static class ListGoodsCollectBean {
            /**
             * mainPicture1609, mainPicture1607 and mainPictureJPG are three separate picture URL
             * fields with no fallback between them here. A caller picking one must handle null
             * itself.
             */
            private String mainPicture1609;
            private String mainPicture1607;
            /**
             * acticeTypeName and acticeTypeValue are separate Strings, and this class enforces no
             * link between them.
             */
            private String acticeTypeName;
            private String acticeTypeValue;
            private String trademarkName;
            private String goodsId;
            private String enName;
            private String sellingPrice;
            private String mainPictureJPG;
            private String sellShowNumber;
            private String activeSignImg;
            private String limitcoupon;
            private String chName;
            /**
             * isVisit and isCheck are primitive booleans, so they read false until set. Their
             * accessors are isVisit()/setVisit and isCheck()/setCheck, which makes the bean
             * property names visit and check while the field names keep the is prefix. Field-based
             * and accessor-based mapping therefore see different names.
             */
            private boolean isVisit;
            private boolean isCheck;

            public boolean isVisit() {
                return isVisit;
            }

            public void setVisit(boolean visit) {
                isVisit = visit;
            }

            /**
             * Each entry keeps its own flag. Marking 2 of 5 entries leaves the other 3 reading
             * false.
             */
            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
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
        }
    }
}
