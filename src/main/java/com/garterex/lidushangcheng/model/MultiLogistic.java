/*
 * Holds the packages of one order as a list under info. Each InfoBean is one delivery, with the
 * company code, name and id, deliveryId, deliveryNo and the goodsList sent in it. Each
 * GoodsListBean wraps a MultiLogisticGoods object with its logitics text, status, warrantor and
 * freignBuyFlag. MultiLogisticUse repeats these same fields in one flat row type.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

/**
 * 一个订单的多个包裹
 */
public class MultiLogistic {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {

        private String companyCode;
        private String companyName;
        private String deliveryCompanyId;
        private String deliveryId;
        private String deliveryNo;
        private List<GoodsListBean> goodsList;

        public String getCompanyCode() {
            return companyCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getDeliveryCompanyId() {
            return deliveryCompanyId;
        }

        public String getDeliveryId() {
            return deliveryId;
        }

        public String getDeliveryNo() {
            return deliveryNo;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class GoodsListBean {

            /**
             * goods is a nested object rather than a String, so it can be null independently of
             * the other fields on the line.
             */
            private MultiLogisticGoods goods;
            private String logitics;
            private String status;
            private String warrantor;
            private String freignBuyFlag;

            public MultiLogisticGoods getGoods() {
                return goods;
            }

            public String getLogitics() {
                return logitics;
            }

            public String getStatus() {
                return status;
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
