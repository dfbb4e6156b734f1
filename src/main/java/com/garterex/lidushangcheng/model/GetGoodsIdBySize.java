/*
 * Wraps the single goodsId for a chosen size under info. info is never initialized here, so it
 * stays null until something fills it.
 */
package com.garterex.lidushangcheng.model;

/**
 * 按规格取商品ID
 */
public class GetGoodsIdBySize {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String goodsId;

        public String getGoodsId() {
            return goodsId;
        }
    }
}
