/*
 * Values for a WeChat payment call, held in a nested InfoBean: partner id, prepay id, nonce,
 * timestamp and signature, all strings. The outer class declares no field, so the bean is used on
 * its own.
 */
package com.garterex.lidushangcheng.model;

/**
 * 微信支付参数
 */
public class WeChatPay {

    public static class InfoBean {

        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
