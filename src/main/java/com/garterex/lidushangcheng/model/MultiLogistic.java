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

    public void setInfo(List<InfoBean> info) {
        this.info = info;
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

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getDeliveryCompanyId() {
            return deliveryCompanyId;
        }

        public void setDeliveryCompanyId(String deliveryCompanyId) {
            this.deliveryCompanyId = deliveryCompanyId;
        }

        public String getDeliveryId() {
            return deliveryId;
        }

        public void setDeliveryId(String deliveryId) {
            this.deliveryId = deliveryId;
        }

        public String getDeliveryNo() {
            return deliveryNo;
        }

        public void setDeliveryNo(String deliveryNo) {
            this.deliveryNo = deliveryNo;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public static class GoodsListBean {

            private MultiLogisticGoods goods;
            private String logitics;
            private String status;
            private String warrantor;
            private String freignBuyFlag;

            public MultiLogisticGoods getGoods() {
                return goods;
            }

            public void setGoods(MultiLogisticGoods goods) {
                this.goods = goods;
            }

            public String getLogitics() {
                return logitics;
            }

            public void setLogitics(String logitics) {
                this.logitics = logitics;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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
