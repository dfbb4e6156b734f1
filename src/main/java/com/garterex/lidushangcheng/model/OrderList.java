/*
 * Holds order summaries as a list under info. Each summary has a number, date, status, type,
 * payMoney, totalNum, several String flags and the orderGoods lines. Unlike OrderDetail, goods are
 * not grouped by mall: orderGoods is one flat list per order. Each line carries warrantor and
 * freignBuyFlag, which OrderDetail's lines lack.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

/**
 * 订单列表
 */
public class OrderList {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {

        private String orderNO;
        private String createDate;
        private String orderStatus;
        private String orderType;
        private String payMoney;
        /**
         * totalNum is its own String, not computed from orderGoods, and nothing here ties it to
         * the sum of the lines' goodsNum values.
         */
        private String totalNum;
        /**
         * seperateFlag, commentStatus, exceptFlag and flowerRemind are all text, so callers
         * compare them with equals.
         */
        private String seperateFlag;
        private String commentStatus;
        private String exceptFlag;
        private String flowerRemind;
        private List<OrderGoodsBean> orderGoods;

        public String getOrderNO() {
            return orderNO;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public String getSeperateFlag() {
            return seperateFlag;
        }

        public String getCommentStatus() {
            return commentStatus;
        }

        public String getExceptFlag() {
            return exceptFlag;
        }

        public String getFlowerRemind() {
            return flowerRemind;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        /**
         * A summary line has no goodsId, unlike OrderDetail's goods lines, so it cannot identify a
         * single item on its own.
         */
        public static class OrderGoodsBean {

            private String orderGoodsName;
            private String mainPictureJPG;
            private String goodsNum;
            private String orderPrice;
            private String virtualMoneyOrNomal;
            private String warrantor;
            private String freignBuyFlag;

            public String getOrderGoodsName() {
                return orderGoodsName;
            }

            public String getMainPictureJPG() {
                return mainPictureJPG;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public String getOrderPrice() {
                return orderPrice;
            }

            public String getVirtualMoneyOrNomal() {
                return virtualMoneyOrNomal;
            }

            public String getWarrantor() {
                return warrantor;
            }

            public String getFreignBuyFlag() {
                return freignBuyFlag;
            }
        }
    }
}
