/*
 * Has the same shape as Result, but code is a String, so an unfilled code reads null instead of 0.
 */
package com.garterex.lidushangcheng.model;

/**
 * code 与字符串 info 的通用返回
 */
public class ResultString_info {

    private String code;
    private String info;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
