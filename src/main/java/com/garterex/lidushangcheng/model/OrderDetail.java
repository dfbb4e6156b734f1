/*
 * Holds one order's full detail under info: identity and status, receiver and address, each
 * payment part, a set of String flags and the goods grouped by mall. The tree runs from info to
 * mallList, then each mall's goodsList, then each line's giftGoods, so a caller walks three lists
 * to reach a gift. Every amount, count and flag is a String, so sums and flag tests parse or
 * compare text. Nothing here assigns any field, so the tree is read-only once filled.
 */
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

    public static class InfoBean {

        private String orderId;
        /**
         * orderNO is spelled with a capital NO, as in OrderList, and is a separate field from
         * orderId.
         */
        private String orderNO;
        private String orderStatus;
        private String orderType;
        private String createDate;
        private String receiveName;
        private String mobile;
        private String detailAddress;
        private String payTypeName;
        /**
         * The payment parts payOnline, payBalance, payVirtualMoney, postageMoney, payRedPacket,
         * reduceMoneyOrder and goodsMoney are separate Strings. Nothing here adds them up, so
         * callers compute any total after parsing each one.
         */
        private String payOnline;
        private String payBalance;
        private String payVirtualMoney;
        private String postageMoney;
        private String payRedPacket;
        private String reduceMoneyOrder;
        private String goodsMoney;
        /**
         * isSolving, isPackUp, isShowBack and isMultiLogitis are String flags, not booleans, so
         * tests on them compare text with equals.
         */
        private String isSolving;
        private String isPackUp;
        private String isShowBack;
        private String isMultiLogitis;
        /**
         * backStatus and backStatusValue are a pair of Strings, and this class does not check them
         * against each other.
         */
        private String backStatus;
        private String backStatusValue;
        private String flowerRemind;
        /**
         * Goods are grouped by mall: each MallListBean names one mall and lists that mall's goods.
         */
        private List<MallListBean> mallList;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNO() {
            return orderNO;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public String getPayOnline() {
            return payOnline;
        }

        public String getPayBalance() {
            return payBalance;
        }

        public String getPayVirtualMoney() {
            return payVirtualMoney;
        }

        public String getPostageMoney() {
            return postageMoney;
        }

        public String getPayRedPacket() {
            return payRedPacket;
        }

        public String getReduceMoneyOrder() {
            return reduceMoneyOrder;
        }

        public String getGoodsMoney() {
            return goodsMoney;
        }

        public String getIsSolving() {
            return isSolving;
        }

        public String getIsPackUp() {
            return isPackUp;
        }

        public String getIsShowBack() {
            return isShowBack;
        }

        public String getIsMultiLogitis() {
            return isMultiLogitis;
        }

        public String getBackStatus() {
            return backStatus;
        }

        public String getBackStatusValue() {
            return backStatusValue;
        }

        public String getFlowerRemind() {
            return flowerRemind;
        }

        public List<MallListBean> getMallList() {
            return mallList;
        }

        public static class MallListBean {

            private String mallName;
            private List<GoodsListBean> goodsList;

            public String getMallName() {
                return mallName;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public static class GoodsListBean {

                private String goodsId;
                private String orderGoodsName;
                private String mainPictureJPG;
                /**
                 * orderPrice and goodsNum are Strings, so a line total is computed by the caller
                 * after parsing. For example, orderPrice 12.50 times goodsNum 2 gives 25.00.
                 */
                private String orderPrice;
                private String goodsNum;
                private String limitcoupon;
                private String virtualMoneyOrNomal;
                /**
                 * giftGoods hangs off each goods line, so gifts are listed per item rather than
                 * per order. The field stays null when nothing filled it.
                 */
                private List<GiftGoodsBean> giftGoods;

                public String getGoodsId() {
                    return goodsId;
                }

                public String getOrderGoodsName() {
                    return orderGoodsName;
                }

                public String getMainPictureJPG() {
                    return mainPictureJPG;
                }

                public String getOrderPrice() {
                    return orderPrice;
                }

                public String getGoodsNum() {
                    return goodsNum;
                }

                public String getLimitcoupon() {
                    return limitcoupon;
                }

                public String getVirtualMoneyOrNomal() {
                    return virtualMoneyOrNomal;
                }

                public List<GiftGoodsBean> getGiftGoods() {
                    return giftGoods;
                }

                /**
                 * A gift has its own id, name and count, all Strings, and no price field.
                 */
                public static class GiftGoodsBean {

                    private String giftGoodsId;
                    private String giftGoodsName;
                    private String giftGoodsNum;

                    public String getGiftGoodsId() {
                        return giftGoodsId;
                    }

                    public String getGiftGoodsName() {
                        return giftGoodsName;
                    }

                    public String getGiftGoodsNum() {
                        return giftGoodsNum;
                    }
                }
            }
        }
    }
}
