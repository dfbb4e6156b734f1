/*
 * Holds one card's explanatory text under info: mark and rule text, a start and end time, and
 * useDateType, all Strings read through getters.
 */
package com.garterex.lidushangcheng.model;

/**
 * 卡券说明
 */
public class CardVoucherText {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String mark;
        private String rule;
        private String startTime;
        private String endTime;
        /**
         * useDateType is kept as text beside startTime and endTime, and nothing here checks them
         * against each other.
         */
        private String useDateType;

        public String getMark() {
            return mark;
        }

        public String getRule() {
            return rule;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getUseDateType() {
            return useDateType;
        }
    }
}
