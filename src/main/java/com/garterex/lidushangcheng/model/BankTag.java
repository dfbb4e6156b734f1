/*
 * Holds an infocode string and a list of tag entries, each linking a bankId to a flag name and a
 * flag image URL, with no logic beyond field access.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class BankTag {

    private String infocode;
    private List<InfoBean> info;

    public String getInfocode() {
        return infocode;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object. It is null until setInfo is called.
     */
    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String bankId;
        private String flagName;
        private String flagImgUrl;

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public String getFlagName() {
            return flagName;
        }

        public void setFlagName(String flagName) {
            this.flagName = flagName;
        }

        public String getFlagImgUrl() {
            return flagImgUrl;
        }

        public void setFlagImgUrl(String flagImgUrl) {
            this.flagImgUrl = flagImgUrl;
        }
    }
}
