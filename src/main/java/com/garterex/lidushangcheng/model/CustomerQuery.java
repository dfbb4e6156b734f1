/*
 * Holds the single match of a customer lookup under info, giving only loginName and registerDate,
 * both as Strings.
 */
package com.garterex.lidushangcheng.model;

/**
 * 按手机号查询客户
 */
public class CustomerQuery {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String loginName;
        private String registerDate;

        public String getLoginName() {
            return loginName;
        }

        public String getRegisterDate() {
            return registerDate;
        }
    }
}
