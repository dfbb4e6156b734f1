/*
 * Models one rebate order as a nested object tree. The outer holder carries the infocode string
 * and a single InfoBean. The InfoBean holds the order's totals, status, two rebate amounts and a
 * list of OrderGoodsBean lines, and each line may hold its own list of GiftGoodsBean entries. No
 * member computes anything: each getter returns the stored field and each setter overwrites it. A
 * reader therefore walks info, then orderGoods, then giftGoods, and must null-check each level
 * before going down.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class RebateDetails {
    /**
     * Kept as a String here, while Rebate_OrderDetail stores its infocode as an int, so code
     * handling both wrappers has to convert between the two types.
     */
    private String infocode;

    /**
     * Holds one order, not a list, and stays null until setInfo is called, so
     * getInfo().getOrderId() on a fresh instance throws NullPointerException.
     */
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

    /**
     * Scalar fields default to 0, 0.0f or null until set, so a zero orderStatus or payMoney cannot
     * be told apart from a value that was never filled in.
     */
    public static class InfoBean {
        private int orderId;
        private String orderNO;
        private int totalNum;
        /**
         * As float values, amounts such as 0.1 are held as the nearest binary fraction, so summing
         * several payMoney or rebate values can show extra digits unless rounded for display.
         */
        private float payMoney;
        private int orderStatus;
        /**
         * directRebate and indirectRebate are stored independently; nothing here ties either one
         * to payMoney or to the other.
         */
        private float directRebate;
        private float indirectRebate;
        private String createDate;

        /**
         * Null until set; a fresh InfoBean has no empty list, so iterate only after a null check.
         */
        private List<OrderGoodsBean> orderGoods;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderNO() {
            return orderNO;
        }

        public void setOrderNO(String orderNO) {
            this.orderNO = orderNO;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public float getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(float payMoney) {
            this.payMoney = payMoney;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public float getDirectRebate() {
            return directRebate;
        }

        public void setDirectRebate(float directRebate) {
            this.directRebate = directRebate;
        }

        public float getIndirectRebate() {
            return indirectRebate;
        }

        public void setIndirectRebate(float indirectRebate) {
            this.indirectRebate = indirectRebate;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing items through
         * the result changes this order's contents.
         */
        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
            this.orderGoods = orderGoods;
        }

        /**
         * goodsNum is held on each line while totalNum is held on the order, and nothing here
         * keeps the lines' sum and totalNum in step.
         */
        public static class OrderGoodsBean  {
            private int orderGoodsId;
            private String orderGoodsName;
            private String mainPictureJPG;
            /**
             * activeType and activeId are ints that stay 0 when never set, and nothing here links
             * them to activeName.
             */
            private int activeType;
            private String activeName;
            private int goodsNum;

            public String getActiveName() {
                return activeName;
            }

            public void setActiveName(String activeName) {
                this.activeName = activeName;
            }

            /**
             * Declared after the activeName accessors; Java resolves fields wherever they sit in
             * the class body, so this placement has no effect on behaviour.
             */
            private String enName;
            private int activeId;

            /**
             * Null when no gift list was set; each gift entry carries its own activeName, separate
             * from this line's activeName.
             */
            private List<GiftGoodsBean> giftGoods;

            public int getOrderGoodsId() {
                return orderGoodsId;
            }

            public void setOrderGoodsId(int orderGoodsId) {
                this.orderGoodsId = orderGoodsId;
            }

            public String getMainPictureJPG() {
                return mainPictureJPG;
            }

            public void setMainPictureJPG(String mainPictureJPG) {
                this.mainPictureJPG = mainPictureJPG;
            }

            public int getActiveType() {
                return activeType;
            }

            public void setActiveType(int activeType) {
                this.activeType = activeType;
            }

            public String getOrderGoodsName() {
                return orderGoodsName;
            }

            public void setOrderGoodsName(String orderGoodsName) {
                this.orderGoodsName = orderGoodsName;
            }

            public String getEnName() {
                return enName;
            }

            public void setEnName(String enName) {
                this.enName = enName;
            }

            public int getActiveId() {
                return activeId;
            }

            public void setActiveId(int activeId) {
                this.activeId = activeId;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public List<GiftGoodsBean> getGiftGoods() {
                return giftGoods;
            }

            public void setGiftGoods(List<GiftGoodsBean> giftGoods) {
                this.giftGoods = giftGoods;
            }

            /**
             * Has no reference back to its goods line or order, so a consumer that needs the
             * parent must keep it while iterating.
             */
            public static class GiftGoodsBean {

                private String activeName;
                private int giftGoodsNum;
                private String giftGoodsName;
                private int goodsGiftId;

                public String getActiveName() {
                    return activeName;
                }

                public void setActiveName(String activeName) {
                    this.activeName = activeName;
                }

                public int getGiftGoodsNum() {
                    return giftGoodsNum;
                }

                public void setGiftGoodsNum(int giftGoodsNum) {
                    this.giftGoodsNum = giftGoodsNum;
                }

                public String getGiftGoodsName() {
                    return giftGoodsName;
                }

                public void setGiftGoodsName(String giftGoodsName) {
                    this.giftGoodsName = giftGoodsName;
                }

                public int getGoodsGiftId() {
                    return goodsGiftId;
                }

                public void setGoodsGiftId(int goodsGiftId) {
                    this.goodsGiftId = goodsGiftId;
                }
            }
        }
    }
}
