/*
 * Wraps one value, virtualMoneyprice, under info as a String, so callers parse it before using it
 * as a number.
 */
package com.garterex.lidushangcheng.model;

/**
 * M豆价格
 */
public class GoldPrice {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String virtualMoneyprice;

        public String getVirtualMoneyprice() {
            return virtualMoneyprice;
        }
    }
}
