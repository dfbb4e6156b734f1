/*
 * Plain data holder for a sign-up detail: a code string plus an InfoBean with the event's name,
 * times, type id, player type, vote rule and a list of area options. Each class only stores and
 * returns values; nothing is parsed, checked or defaulted, and every scalar value is kept as a
 * string.
 */
package com.garterex.lidushangcheng.signup;

import java.util.List;

public class SignUpDetail {

    private String infocode;
    /**
     * Null until setInfo is called, so callers must check it before reading nested values.
     */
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

    /**
     * Static nested, so it can be created without a SignUpDetail instance.
     */
    public static class InfoBean {

        private String activeAuditionVoteName;
        /**
         * The times are plain strings; no format is assumed and no comparison between them is made
         * here.
         */
        private String closingTime;
        private String activeAuditionVoteTypeId;
        private String playerType;
        private String startTime;
        private String endTime;
        /**
         * A single area name held apart from the per-option names in areaSelectList.
         */
        private String areaSelectName;
        private String voteRule;

        public String getVoteRule() {
            return voteRule;
        }

        public void setVoteRule(String voteRule) {
            this.voteRule = voteRule;
        }

        /**
         * Null until set; the getter returns this same list, so changes a caller makes to it are
         * seen by this object.
         */
        private List<AreaSelectListBean> areaSelectList;

        public String getActiveAuditionVoteName() {
            return activeAuditionVoteName;
        }

        public void setActiveAuditionVoteName(String activeAuditionVoteName) {
            this.activeAuditionVoteName = activeAuditionVoteName;
        }

        public String getClosingTime() {
            return closingTime;
        }

        public void setClosingTime(String closingTime) {
            this.closingTime = closingTime;
        }

        public String getActiveAuditionVoteTypeId() {
            return activeAuditionVoteTypeId;
        }

        public void setActiveAuditionVoteTypeId(String activeAuditionVoteTypeId) {
            this.activeAuditionVoteTypeId = activeAuditionVoteTypeId;
        }

        public String getPlayerType() {
            return playerType;
        }

        public void setPlayerType(String playerType) {
            this.playerType = playerType;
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

        public String getAreaSelectName() {
            return areaSelectName;
        }

        public void setAreaSelectName(String areaSelectName) {
            this.areaSelectName = areaSelectName;
        }

        public List<AreaSelectListBean> getAreaSelectList() {
            return areaSelectList;
        }

        public void setAreaSelectList(List<AreaSelectListBean> areaSelectList) {
            this.areaSelectList = areaSelectList;
        }

        /**
         * One area option: a num string and a display name, both stored as given, with no id
         * field.
         */
        public static class AreaSelectListBean {

            private String num;
            private String areaSelectName;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getAreaSelectName() {
                return areaSelectName;
            }

            public void setAreaSelectName(String areaSelectName) {
                this.areaSelectName = areaSelectName;
            }
        }
    }
}
