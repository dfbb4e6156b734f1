/*
 * code is a primitive int here, so a Result whose code was never filled reads 0.
 */
package com.garterex.lidushangcheng.model;

/**
 * code 为数字的通用返回
 */
public class Result {

    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
