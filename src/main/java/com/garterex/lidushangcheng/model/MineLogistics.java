/*
 * Holds a top-level code and a list of InfoBean entries. Each entry is keyed by orderGoodsId and
 * has a picture, a status, a single logitics String and a time.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

/**
 * 我的物流轮播
 */
public class MineLogistics {

    private String code;
    private List<InfoBean> info;

    public String getCode() {
        return code;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {

        private String orderGoodsId;
        private String pic;
        private String status;
        /**
         * Here logitics is one String per entry, unlike Logistic, where it is a list of steps.
         */
        private String logitics;
        private String time;

        public String getOrderGoodsId() {
            return orderGoodsId;
        }

        public String getPic() {
            return pic;
        }

        public String getStatus() {
            return status;
        }

        public String getLogitics() {
            return logitics;
        }

        public String getTime() {
            return time;
        }
    }
}
