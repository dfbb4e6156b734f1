/*
 * Visitor counts held in info: a total and a second count, both kept as text. Callers must parse
 * them before doing any arithmetic.
 */
package com.garterex.lidushangcheng.model;

/**
 * 访客数量
 */
public class TodayCustomer {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String allCount;
        private String count;

        public String getAllCount() {
            return allCount;
        }

        public String getCount() {
            return count;
        }
    }
}
