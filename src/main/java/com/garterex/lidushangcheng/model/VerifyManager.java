/*
 * Holder for a code string and one info object carrying two integer values for a seller's shop and
 * verification.
 */
package com.garterex.lidushangcheng.model;

public class VerifyManager {

    private InfoBean info;
    private String infocode;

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
         * Ints, unlike most fields in these models; both default to 0 when never set, so 0 and
         * absent look the same.
         */
        private int sellerShop;
        private int sellerVerify;

        public int getSellerShop() {
            return sellerShop;
        }

        public void setSellerShop(int sellerShop) {
            this.sellerShop = sellerShop;
        }

        public int getSellerVerify() {
            return sellerVerify;
        }

        public void setSellerVerify(int sellerVerify) {
            this.sellerVerify = sellerVerify;
        }
    }
}
