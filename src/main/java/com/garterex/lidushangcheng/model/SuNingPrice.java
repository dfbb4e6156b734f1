/*
 * Holder for a list of sale entries, each with a net price and a promotion price kept as strings,
 * so any parsing or formatting of prices is left to the caller.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class SuNingPrice {

    private List<SaleInfoBean> saleInfo;

    public List<SaleInfoBean> getSaleInfo() {
        return saleInfo;
    }

    public void setSaleInfo(List<SaleInfoBean> saleInfo) {
        this.saleInfo = saleInfo;
    }

    public static class SaleInfoBean {

        /**
         * Prices stay as text, so an absent value is null rather than 0.
         */
        private String netPrice;
        private String promotionPrice;

        public String getNetPrice() {
            return netPrice;
        }

        public void setNetPrice(String netPrice) {
            this.netPrice = netPrice;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(String promotionPrice) {
            this.promotionPrice = promotionPrice;
        }
    }
}
