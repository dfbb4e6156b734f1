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

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String orderNO;
        private String createDate;
        private String orderStatus;
        private String orderType;
        private String payMoney;
        private String totalNum;
        private String seperateFlag;
        private String commentStatus;
        private String exceptFlag;
        private String flowerRemind;
        private List<OrderGoodsBean> orderGoods;

        public String getOrderNO() {
            return orderNO;
        }

        public void setOrderNO(String orderNO) {
            this.orderNO = orderNO;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public String getSeperateFlag() {
            return seperateFlag;
        }

        public void setSeperateFlag(String seperateFlag) {
            this.seperateFlag = seperateFlag;
        }

        public String getCommentStatus() {
            return commentStatus;
        }

        public void setCommentStatus(String commentStatus) {
            this.commentStatus = commentStatus;
        }

        public String getExceptFlag() {
            return exceptFlag;
        }

        public void setExceptFlag(String exceptFlag) {
            this.exceptFlag = exceptFlag;
        }

        public String getFlowerRemind() {
            return flowerRemind;
        }

        public void setFlowerRemind(String flowerRemind) {
            this.flowerRemind = flowerRemind;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
            this.orderGoods = orderGoods;
        }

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

            public void setOrderGoodsName(String orderGoodsName) {
                this.orderGoodsName = orderGoodsName;
            }

            public String getMainPictureJPG() {
                return mainPictureJPG;
            }

            public void setMainPictureJPG(String mainPictureJPG) {
                this.mainPictureJPG = mainPictureJPG;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
            }

            public String getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(String orderPrice) {
                this.orderPrice = orderPrice;
            }

            public String getVirtualMoneyOrNomal() {
                return virtualMoneyOrNomal;
            }

            public void setVirtualMoneyOrNomal(String virtualMoneyOrNomal) {
                this.virtualMoneyOrNomal = virtualMoneyOrNomal;
            }

            public String getWarrantor() {
                return warrantor;
            }

            public void setWarrantor(String warrantor) {
                this.warrantor = warrantor;
            }

            public String getFreignBuyFlag() {
                return freignBuyFlag;
            }

            public void setFreignBuyFlag(String freignBuyFlag) {
                this.freignBuyFlag = freignBuyFlag;
            }
        }
    }
}
