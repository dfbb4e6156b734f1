/*
 * Pairs a String code with one InfoBean that holds account fields such as nickname, mobile,
 * balances and order counts. Both levels are plain mutable beans: setters store the given value
 * unchanged and getters return it, with no validation. Every InfoBean field is a String, including
 * the balances and counts. Any arithmetic or numeric display therefore needs the caller to parse
 * the text first.
 */
package com.garterex.lidushangcheng.model;

public class MineData {

    /**
     * code is a String, so checks on it must compare text, for example with equals, rather than
     * numbers.
     */
    private String code;
    /**
     * This is null until setInfo is called, and callers reading fields through getInfo() need to
     * handle that case.
     */
    private InfoBean info;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * The class is static nested, so an InfoBean can be created and filled without any MineData
     * instance and attached later with setInfo.
     */
    public static class InfoBean {

        private String redBalance;
        private String waitGetOrderNum;
        private String buttonNum;
        private String nickName;
        private String mobile;
        private String memberPicture;
        private String backOrderNum;
        private String type;
        /**
         * virtualMoneyBalance, balance and redBalance are three separate text fields. Nothing here
         * relates them or keeps a total in step.
         */
        private String virtualMoneyBalance;
        private String balance;
        private String waitCommentOrderNum;
        private String memberCommentNum;
        private String memberType;
        /**
         * The order counts (waitPay, waitGet, waitComment, finish and back) are independent
         * Strings. A value such as "3" must be parsed before it is summed or compared numerically.
         */
        private String finishOrderNum;
        private String waitPayOrderNum;
        /**
         * status, type and memberType are kept as free text, and no allowed set of values is
         * checked here.
         */
        private String status;

        public String getRedBalance() {
            return redBalance;
        }

        public void setRedBalance(String redBalance) {
            this.redBalance = redBalance;
        }

        public String getWaitGetOrderNum() {
            return waitGetOrderNum;
        }

        public void setWaitGetOrderNum(String waitGetOrderNum) {
            this.waitGetOrderNum = waitGetOrderNum;
        }

        public String getButtonNum() {
            return buttonNum;
        }

        public void setButtonNum(String buttonNum) {
            this.buttonNum = buttonNum;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMemberPicture() {
            return memberPicture;
        }

        public void setMemberPicture(String memberPicture) {
            this.memberPicture = memberPicture;
        }

        public String getBackOrderNum() {
            return backOrderNum;
        }

        public void setBackOrderNum(String backOrderNum) {
            this.backOrderNum = backOrderNum;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVirtualMoneyBalance() {
            return virtualMoneyBalance;
        }

        public void setVirtualMoneyBalance(String virtualMoneyBalance) {
            this.virtualMoneyBalance = virtualMoneyBalance;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getWaitCommentOrderNum() {
            return waitCommentOrderNum;
        }

        public void setWaitCommentOrderNum(String waitCommentOrderNum) {
            this.waitCommentOrderNum = waitCommentOrderNum;
        }

        public String getMemberCommentNum() {
            return memberCommentNum;
        }

        public void setMemberCommentNum(String memberCommentNum) {
            this.memberCommentNum = memberCommentNum;
        }

        public String getMemberType() {
            return memberType;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }

        public String getFinishOrderNum() {
            return finishOrderNum;
        }

        public void setFinishOrderNum(String finishOrderNum) {
            this.finishOrderNum = finishOrderNum;
        }

        public String getWaitPayOrderNum() {
            return waitPayOrderNum;
        }

        public void setWaitPayOrderNum(String waitPayOrderNum) {
            this.waitPayOrderNum = waitPayOrderNum;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
