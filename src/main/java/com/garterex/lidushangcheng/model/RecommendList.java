/*
 * Holds a code string and one InfoBean carrying a total and a goodsShareList of GoodsShareListBean
 * entries. Each entry stores goods values as Strings plus an isCheck boolean with its own accessor
 * pair, so one object carries both the String data and a flag set through setCheck. total is
 * stored separately and is never derived from the list.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class RecommendList {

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
         * A String, so comparing it with goodsShareList.size() needs Integer.parseInt(total)
         * first; with total "25" and 10 list items, nothing here flags the difference.
         */
        private String total;

        /**
         * Null until set; the getter returns the stored list, so calling setCheck on an element
         * through it changes the element held here.
         */
        private List<GoodsShareListBean> goodsShareList;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<GoodsShareListBean> getGoodsShareList() {
            return goodsShareList;
        }

        public void setGoodsShareList(List<GoodsShareListBean> goodsShareList) {
            this.goodsShareList = goodsShareList;
        }

        public static class GoodsShareListBean {
            private String goodsId;
            private String chName;
            private String mainPictureJPG;
            private String classId;
            private String sellingPrice;
            /**
             * collectNum and sellShowNumber are Strings: Integer.parseInt("12") yields 12, but
             * null or non-numeric text throws NumberFormatException.
             */
            private String collectNum;
            private String sellShowNumber;
            private String activeSignImg;
            private String limitcoupon;
            private String acticeTypeValue;
            private String acticeTypeName;
            /**
             * rebate is text with no link to sellingPrice; nothing here derives one from the
             * other.
             */
            private String rebate;
            /**
             * Defaults to false for every new entry. Within this class it changes only through
             * setCheck, and setting it on one element does not affect any other element.
             */
            private boolean isCheck;
            /**
             * Follows the JavaBean boolean style, so the property is named check while the field
             * is isCheck.
             */
            public boolean isCheck() {
                return isCheck;
            }

            /**
             * The parameter check differs from the field name, so the assignment needs no this
             * qualifier.
             */
            public void setCheck(boolean check) {
                isCheck = check;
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

            public String getMainPictureJPG() {
                return mainPictureJPG;
            }

            public void setMainPictureJPG(String mainPictureJPG) {
                this.mainPictureJPG = mainPictureJPG;
            }

            public String getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(String sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            /**
             * classId is a String, so compare it with equals, for example against a RecommendClass
             * classId, rather than with ==.
             */
            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getRebate() {
                return rebate;
            }

            public void setRebate(String rebate) {
                this.rebate = rebate;
            }

            public String getCollectNum() {
                return collectNum;
            }

            public void setCollectNum(String collectNum) {
                this.collectNum = collectNum;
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
