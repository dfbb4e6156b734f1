/*
 * Wraps the single url under info. info is null until something fills it.
 */
package com.garterex.lidushangcheng.model;

/**
 * 微信H5支付地址
 */
public class PayWechat_H5 {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
