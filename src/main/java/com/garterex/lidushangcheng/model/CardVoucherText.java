package com.garterex.lidushangcheng.model;

/**
 * 卡券说明
 */
public class CardVoucherText {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String mark;
        private String rule;
        private String startTime;
        private String endTime;
        private String useDateType;

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getUseDateType() {
            return useDateType;
        }

        public void setUseDateType(String useDateType) {
            this.useDateType = useDateType;
        }
    }
}
