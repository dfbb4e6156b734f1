package com.garterex.lidushangcheng.model;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetail {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String orderId;
        private String orderNO;
        private String orderStatus;
        private String orderType;
        private String createDate;
        private String receiveName;
        private String mobile;
        private String detailAddress;
        private String payTypeName;
        private String payOnline;
        private String payBalance;
        private String payVirtualMoney;
        private String postageMoney;
        private String payRedPacket;
        private String reduceMoneyOrder;
        private String goodsMoney;
        private String isSolving;
        private String isPackUp;
        private String isShowBack;
        private String isMultiLogitis;
        private String backStatus;
        private String backStatusValue;
        private String flowerRemind;
        private List<MallListBean> mallList;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNO() {
            return orderNO;
        }

        public void setOrderNO(String orderNO) {
            this.orderNO = orderNO;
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

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public String getPayOnline() {
            return payOnline;
        }

        public void setPayOnline(String payOnline) {
            this.payOnline = payOnline;
        }

        public String getPayBalance() {
            return payBalance;
        }

        public void setPayBalance(String payBalance) {
            this.payBalance = payBalance;
        }

        public String getPayVirtualMoney() {
            return payVirtualMoney;
        }

        public void setPayVirtualMoney(String payVirtualMoney) {
            this.payVirtualMoney = payVirtualMoney;
        }

        public String getPostageMoney() {
            return postageMoney;
        }

        public void setPostageMoney(String postageMoney) {
            this.postageMoney = postageMoney;
        }

        public String getPayRedPacket() {
            return payRedPacket;
        }

        public void setPayRedPacket(String payRedPacket) {
            this.payRedPacket = payRedPacket;
        }

        public String getReduceMoneyOrder() {
            return reduceMoneyOrder;
        }

        public void setReduceMoneyOrder(String reduceMoneyOrder) {
            this.reduceMoneyOrder = reduceMoneyOrder;
        }

        public String getGoodsMoney() {
            return goodsMoney;
        }

        public void setGoodsMoney(String goodsMoney) {
            this.goodsMoney = goodsMoney;
        }

        public String getIsSolving() {
            return isSolving;
        }

        public void setIsSolving(String isSolving) {
            this.isSolving = isSolving;
        }

        public String getIsPackUp() {
            return isPackUp;
        }

        public void setIsPackUp(String isPackUp) {
            this.isPackUp = isPackUp;
        }

        public String getIsShowBack() {
            return isShowBack;
        }

        public void setIsShowBack(String isShowBack) {
            this.isShowBack = isShowBack;
        }

        public String getIsMultiLogitis() {
            return isMultiLogitis;
        }

        public void setIsMultiLogitis(String isMultiLogitis) {
            this.isMultiLogitis = isMultiLogitis;
        }

        public String getBackStatus() {
            return backStatus;
        }

        public void setBackStatus(String backStatus) {
            this.backStatus = backStatus;
        }

        public String getBackStatusValue() {
            return backStatusValue;
        }

        public void setBackStatusValue(String backStatusValue) {
            this.backStatusValue = backStatusValue;
        }

        public String getFlowerRemind() {
            return flowerRemind;
        }

        public void setFlowerRemind(String flowerRemind) {
            this.flowerRemind = flowerRemind;
        }

        public List<MallListBean> getMallList() {
            return mallList;
        }

        public void setMallList(List<MallListBean> mallList) {
            this.mallList = mallList;
        }

        public static class MallListBean {

            private String mallName;
            private List<GoodsListBean> goodsList;

            public String getMallName() {
                return mallName;
            }

            public void setMallName(String mallName) {
                this.mallName = mallName;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            public static class GoodsListBean {

                private String goodsId;
                private String orderGoodsName;
                private String mainPictureJPG;
                private String orderPrice;
                private String goodsNum;
                private String limitcoupon;
                private String virtualMoneyOrNomal;
                private List<GiftGoodsBean> giftGoods;

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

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

                public String getOrderPrice() {
                    return orderPrice;
                }

                public void setOrderPrice(String orderPrice) {
                    this.orderPrice = orderPrice;
                }

                public String getGoodsNum() {
                    return goodsNum;
                }

                public void setGoodsNum(String goodsNum) {
                    this.goodsNum = goodsNum;
                }

                public String getLimitcoupon() {
                    return limitcoupon;
                }

                public void setLimitcoupon(String limitcoupon) {
                    this.limitcoupon = limitcoupon;
                }

                public String getVirtualMoneyOrNomal() {
                    return virtualMoneyOrNomal;
                }

                public void setVirtualMoneyOrNomal(String virtualMoneyOrNomal) {
                    this.virtualMoneyOrNomal = virtualMoneyOrNomal;
                }

                public List<GiftGoodsBean> getGiftGoods() {
                    return giftGoods;
                }

                public void setGiftGoods(List<GiftGoodsBean> giftGoods) {
                    this.giftGoods = giftGoods;
                }

                public static class GiftGoodsBean {

                    private String giftGoodsId;
                    private String giftGoodsName;
                    private String giftGoodsNum;

                    public String getGiftGoodsId() {
                        return giftGoodsId;
                    }

                    public void setGiftGoodsId(String giftGoodsId) {
                        this.giftGoodsId = giftGoodsId;
                    }

                    public String getGiftGoodsName() {
                        return giftGoodsName;
                    }

                    public void setGiftGoodsName(String giftGoodsName) {
                        this.giftGoodsName = giftGoodsName;
                    }

                    public String getGiftGoodsNum() {
                        return giftGoodsNum;
                    }

                    public void setGiftGoodsNum(String giftGoodsNum) {
                        this.giftGoodsNum = giftGoodsNum;
                    }
                }
            }
        }
    }
}
