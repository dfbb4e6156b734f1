/*
 * Holder for a code string and a list of entries, each describing a scheduled item. Each entry has
 * names, a button text, a logo, a slogan, and a start time and date info kept as strings. It also
 * has integer ids and a type, a string subscribe id, and a boolean visibility flag. The flag's
 * getter is named getisVisibility and its setter setVisibility, unlike the get/set naming of the
 * other fields.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class TvNoRock {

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

    public static class InfoBean {

        private String activeName;
        /**
         * These ids and the type are ints that default to 0 when unset, so 0 cannot be told apart
         * from a missing value.
         */
        private int activeTVId;
        private int activeTvPlanId;
        private String button;
        private String dateInfo;
        private String logoTv;
        /**
         * Time and date are plain strings; no parsing or format check happens here.
         */
        private String startTime;
        private String tvName;
        private int type;
        private String slogan;
        /**
         * Unlike the int ids above, this id is a String and may be null when absent.
         */
        private String activeTvSubscribeId;

        /**
         * Returns the boolean field, which is false on a new instance.
         */
        public boolean getisVisibility() {
            return isVisibility;
        }

        public void setVisibility(boolean visibility) {
            isVisibility = visibility;
        }

        /**
         * Not set by any constructor, so each entry starts as false until setVisibility is called.
         */
        private boolean isVisibility;

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public String getActiveName() {
            return activeName;
        }

        public void setActiveName(String activeName) {
            this.activeName = activeName;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getLogoTv() {
            return logoTv;
        }

        public void setLogoTv(String logoTv) {
            this.logoTv = logoTv;
        }

        public int getActiveTVId() {
            return activeTVId;
        }

        public void setActiveTVId(int activeTVId) {
            this.activeTVId = activeTVId;
        }

        public String getTvName() {
            return tvName;
        }

        public void setTvName(String tvName) {
            this.tvName = tvName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getDateInfo() {
            return dateInfo;
        }

        public void setDateInfo(String dateInfo) {
            this.dateInfo = dateInfo;
        }

        public int getActiveTvPlanId() {
            return activeTvPlanId;
        }

        public void setActiveTvPlanId(int activeTvPlanId) {
            this.activeTvPlanId = activeTvPlanId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getActiveTvSubscribeId() {
            return activeTvSubscribeId;
        }

        public void setActiveTvSubscribeId(String activeTvSubscribeId) {
            this.activeTvSubscribeId = activeTvSubscribeId;
        }
    }

}
