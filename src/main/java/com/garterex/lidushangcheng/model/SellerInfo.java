/*
 * Holds a shop's logo address inside an info wrapper. It is read only through getters and has no
 * setters.
 */
package com.garterex.lidushangcheng.model;

/**
 * 店铺信息
 */
public class SellerInfo {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String sellerLogo;

        public String getSellerLogo() {
            return sellerLogo;
        }
    }
}
