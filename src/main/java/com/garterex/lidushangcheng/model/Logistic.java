/*
 * Holds one package's tracking data. A top-level code sits beside info, and info gives the goods
 * picture and name, deliveryNo, companyName, address and the logitics list of steps. Each step has
 * a context and a time. Because code sits outside info, it can be read even when info is null.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

/**
 * 物流详情
 */
public class Logistic {

    private String code;
    private InfoBean info;

    public String getCode() {
        return code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String pic;
        private String chName;
        private String deliveryNo;
        private String companyName;
        private String address;
        private List<LogiticsBean> logitics;

        public String getPic() {
            return pic;
        }

        public String getChName() {
            return chName;
        }

        public String getDeliveryNo() {
            return deliveryNo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getAddress() {
            return address;
        }

        public List<LogiticsBean> getLogitics() {
            return logitics;
        }

        public static class LogiticsBean {

            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            /**
             * setContext is the only setter in this file, so a caller can rewrite a step's text in
             * place after loading.
             */
            public void setContext(String context) {
                this.context = context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
