/*
 * Carries a price comparison payload: an infocode string and an InfoBean of paired id and price
 * strings under the prefixes jd, suNing and first. All values are plain Strings set and read
 * through accessors with no conversion, so a missing price is null and any numeric comparison is
 * left to callers.
 */
package com.garterex.lidushangcheng.model;

public class ComparePrice {

    private String infocode;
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

    public static class InfoBean {

        /**
         * Each id field pairs with the price field of the same prefix, but nothing here keeps the
         * two in step, so one can be set without the other.
         */
        private String jdId;
        private String suNingId;
        private String jdPrice;
        private String suNingPrice;
        private String firstId;
        private String firstPrice;

        public String getJdId() {
            return jdId;
        }

        public void setJdId(String jdId) {
            this.jdId = jdId;
        }

        public String getSuNingId() {
            return suNingId;
        }

        public void setSuNingId(String suNingId) {
            this.suNingId = suNingId;
        }

        public String getJdPrice() {
            return jdPrice;
        }

        public void setJdPrice(String jdPrice) {
            this.jdPrice = jdPrice;
        }

        public String getSuNingPrice() {
            return suNingPrice;
        }

        public void setSuNingPrice(String suNingPrice) {
            this.suNingPrice = suNingPrice;
        }

        public String getFirstId() {
            return firstId;
        }

        public void setFirstId(String firstId) {
            this.firstId = firstId;
        }

        public String getFirstPrice() {
            return firstPrice;
        }

        public void setFirstPrice(String firstPrice) {
            this.firstPrice = firstPrice;
        }
    }
}
