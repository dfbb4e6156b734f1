/*
 * Holds an infocode and one InfoBean that pairs a type string with a list of GoodsListBean
 * entries. Each entry keeps its id, name, price, coupon text and three picture variants as
 * Strings, and the classes only store them.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class RecommendGoods {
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
         * type is a free String; nothing here limits it to a set of values or ties it to the
         * contents of goodsList.
         */
        private String type;

        private List<GoodsListBean> goodsList;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Every field is a String, including goodsId and sellingPrice, so numeric use needs
         * parsing, such as new BigDecimal("9.90") for a price. That call throws
         * NumberFormatException on non-numeric text and NullPointerException on null.
         */
        public static class GoodsListBean {
            private String goodsId;
            private String chName;
            /**
             * mainPicture1607, mainPicture1609 and mainPictureJPG are independent fields; none
             * falls back to another when unset.
             */
            private String mainPicture1607;
            /**
             * limitcoupon is stored as received; this class neither parses nor checks it.
             */
            private String limitcoupon;
            private String mainPicture1609;
            private String sellingPrice;
            private String mainPictureJPG;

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

            public String getMainPicture1609() {
                return mainPicture1609;
            }

            public void setMainPicture1609(String mainPicture1609) {
                this.mainPicture1609 = mainPicture1609;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getMainPicture1607() {
                return mainPicture1607;
            }

            public void setMainPicture1607(String mainPicture1607) {
                this.mainPicture1607 = mainPicture1607;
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
