/*
 * Share content for a news item: a title, a picture address and a link, read through getters of
 * the nested InfoBean. The outer class declares no field, so that bean is used on its own.
 */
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

        public String getPicture() {
            return picture;
        }

        public String getUrl() {
            return url;
        }
    }
}
