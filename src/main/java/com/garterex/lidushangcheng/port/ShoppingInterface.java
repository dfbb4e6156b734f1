/*
 * Cart callbacks. priceAll carries every total and count as a string, while delete and check
 * identify rows by list position.
 */
package com.garterex.lidushangcheng.port;

/**
 * 购物车的回调：合计、删除、勾选
 */
public interface ShoppingInterface {

    void priceAll(String price, String goodsNum, String isOpt, String isHaveQQG, String PTNum, String QQGNum);

    void delete(int position, int num);

    void check(int position, String num);
}
