/*
 * Holds one ad or content entry as plain data. An outer object pairs an infocode string with an
 * InfoBean, and InfoBean carries the entry's name, title, text, three image URLs, link, ids and
 * two int selectors. Every accessor reads or writes one field directly, and nothing is validated
 * or defaulted beyond Java's own field defaults.
 */
package com.garterex.lidushangcheng.model;

/**
 * Either field stays null until its setter runs. getInfo returns the stored InfoBean instance
 * itself, so edits made through it change this object.
 */
public class AD_GoodsDetail {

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

    /**
     * A flat bag of fields for one entry. imgAUrl, imgBUrl and imgCUrl are independent slots, and
     * this class sets no order or fallback between them.
     */
    public static class InfoBean {

        private String memberMainPageLocationId;
        private String adName;
        private String imgAUrl;
        private String imgBUrl;
        /**
         * type and showType are primitive ints, so an entry whose setter was never called reads 0
         * rather than null. Callers cannot tell an explicit 0 from an absent value.
         */
        private int type;
        private String title;
        private String mainPageSourceId;
        /**
         * urlType and readNum are Strings, so any comparison or arithmetic on them needs parsing
         * by the caller. That caller must also handle null and non-numeric text.
         */
        private String urlType;
        private String readNum;
        private String imgCUrl;
        private String linkUrl;
        private int showType;
        private String text;

        public String getMemberMainPageLocationId() {
            return memberMainPageLocationId;
        }

        public void setMemberMainPageLocationId(String memberMainPageLocationId) {
            this.memberMainPageLocationId = memberMainPageLocationId;
        }

        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public String getImgAUrl() {
            return imgAUrl;
        }

        public void setImgAUrl(String imgAUrl) {
            this.imgAUrl = imgAUrl;
        }

        public String getImgBUrl() {
            return imgBUrl;
        }

        public void setImgBUrl(String imgBUrl) {
            this.imgBUrl = imgBUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMainPageSourceId() {
            return mainPageSourceId;
        }

        public void setMainPageSourceId(String mainPageSourceId) {
            this.mainPageSourceId = mainPageSourceId;
        }

        public String getUrlType() {
            return urlType;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }

        public String getReadNum() {
            return readNum;
        }

        public void setReadNum(String readNum) {
            this.readNum = readNum;
        }

        public String getImgCUrl() {
            return imgCUrl;
        }

        public void setImgCUrl(String imgCUrl) {
            this.imgCUrl = imgCUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
