/*
 * Plain data holder: a code string plus a list of entries, each with a remark, a name, an integer
 * type id and an integer picture count. Access goes only through getters and setters, with no
 * checks or defaults. Until a setter runs, the list and the strings stay null and the ints stay 0.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class SpinnerVerifyList {

    private String infocode;
    private List<InfoBean> info;

    public String getInfocode() {
        return infocode;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Nested entry type: a remark and a name as text, plus two int fields that cannot be null.
     */
    public static class InfoBean {

        private String remark;
        private String sellerVerifyName;
        private int sellerVerifyTypeId;

        public int getVerifyPictureNum() {
            return verifyPictureNum;
        }

        public void setVerifyPictureNum(int verifyPictureNum) {
            this.verifyPictureNum = verifyPictureNum;
        }

        /**
         * Declared after its accessors; field order has no effect on how they read or write it.
         */
        private int verifyPictureNum;

        public int getSellerVerifyTypeId() {
            return sellerVerifyTypeId;
        }

        public void setSellerVerifyTypeId(int sellerVerifyTypeId) {
            this.sellerVerifyTypeId = sellerVerifyTypeId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSellerVerifyName() {
            return sellerVerifyName;
        }

        public void setSellerVerifyName(String sellerVerifyName) {
            this.sellerVerifyName = sellerVerifyName;
        }
    }
}
