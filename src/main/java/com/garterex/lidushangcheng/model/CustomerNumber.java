/*
 * Wraps an infocode string and an InfoBean holding two member counts as primitive ints.
 */
package com.garterex.lidushangcheng.model;

public class CustomerNumber {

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
         * Being int, both counts read 0 when never set, so an absent value cannot be told apart
         * from a real zero, and neither can hold more than Integer.MAX_VALUE.
         */
        private int directMemberNum;
        private int indirectMemberNum;

        public int getDirectMemberNum() {
            return directMemberNum;
        }

        public void setDirectMemberNum(int directMemberNum) {
            this.directMemberNum = directMemberNum;
        }

        public int getIndirectMemberNum() {
            return indirectMemberNum;
        }

        public void setIndirectMemberNum(int indirectMemberNum) {
            this.indirectMemberNum = indirectMemberNum;
        }
    }
}
