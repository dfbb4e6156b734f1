/*
 * Holds an infocode string and an InfoBean with two values, unusedRedPacket and
 * virtualMoneyBalance, stored as plain fields.
 */
package com.garterex.lidushangcheng.model;

public class CardBag {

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
         * Both values are Strings, so any sum or comparison needs parsing by the caller. A null or
         * non-numeric value has to be handled there.
         */
        private String unusedRedPacket;
        private String virtualMoneyBalance;

        public String getUnusedRedPacket() {
            return unusedRedPacket;
        }

        public void setUnusedRedPacket(String unusedRedPacket) {
            this.unusedRedPacket = unusedRedPacket;
        }

        public String getVirtualMoneyBalance() {
            return virtualMoneyBalance;
        }

        public void setVirtualMoneyBalance(String virtualMoneyBalance) {
            this.virtualMoneyBalance = virtualMoneyBalance;
        }
    }
}
