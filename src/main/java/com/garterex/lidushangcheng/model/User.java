/*
 * Holder for a code string and a nested info object with balance, member count and rebate totals,
 * all kept as strings.
 */
package com.garterex.lidushangcheng.model;

public class User {

    private String code;
    private InfoBean info;

    /**
     * The accessor pair is named Ocode but reads and writes the field code. Lookup by accessor
     * name sees a property ocode, while lookup by field sees code.
     */
    public String getOcode() {
        return code;
    }

    public void setOcode(String ocode) {
        this.code = ocode;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * Amounts and counts are text, so they must be parsed before any sum; each stays null
         * until its setter runs.
         */
        private String balance;
        private String memberCount;
        private String totalRebate;
        private String totalRebateToday;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(String memberCount) {
            this.memberCount = memberCount;
        }

        public String getTotalRebate() {
            return totalRebate;
        }

        public void setTotalRebate(String totalRebate) {
            this.totalRebate = totalRebate;
        }

        public String getTotalRebateToday() {
            return totalRebateToday;
        }

        public void setTotalRebateToday(String totalRebateToday) {
            this.totalRebateToday = totalRebateToday;
        }
    }
}
