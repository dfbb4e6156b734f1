/*
 * Flattens MultiLogistic's two levels, deliveries and their goods, into one row type. InfoBean
 * carries both the delivery fields of MultiLogistic.InfoBean and the goods fields of its
 * GoodsListBean, and type says which group a row uses. Every field has a setter, so rows are built
 * by copying values in from a MultiLogistic tree. Under the type comment, a delivery with two
 * goods would give one company row and two goods rows.
 */
package com.garterex.lidushangcheng.model;

/**
 * 多包裹列表的行：快递公司行与商品行
 */
public class MultiLogisticUse {

    /**
     * The outer class has no fields of its own, and InfoBean is the row type.
     */
    public static class InfoBean {

        /** 0 快递公司，1 商品 */
        private int type;
        /**
         * companyCode through deliveryNo mirror MultiLogistic.InfoBean, and goods through
         * freignBuyFlag mirror its GoodsListBean. A row only holds the values its builder copied
         * in; all others stay null.
         */
        private String companyCode;
        private String companyName;
        private String deliveryCompanyId;
        private String deliveryId;
        private String deliveryNo;
        private MultiLogisticGoods goods;
        private String logitics;
        private String status;
        private String warrantor;
        private String freignBuyFlag;

        /**
         * type is a primitive int, so a row never passed to setType reads as 0, the company case.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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
