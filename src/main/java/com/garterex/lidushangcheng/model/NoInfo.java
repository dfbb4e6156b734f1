/*
 * Here code is a String, unlike Result, where it is an int.
 */
package com.garterex.lidushangcheng.model;

/**
 * 只读状态码 code 的通用返回
 */
public class NoInfo {

    private String code;

    public String getCode() {
        return code;
    }
}
