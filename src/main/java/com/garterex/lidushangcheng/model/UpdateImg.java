/*
 * Upload reply carrying only the stored image address in source.
 */
package com.garterex.lidushangcheng.model;

/**
 * 上传图片的返回，source 为图片地址
 */
public class UpdateImg {

    private String source;

    public String getSource() {
        return source;
    }
}
