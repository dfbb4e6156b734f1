package com.garterex.lidushangcheng.model;

/**
 * 分享资讯
 */
public class ShareInformation {

    public static class InfoBean {

        private String title;
        private String picture;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
