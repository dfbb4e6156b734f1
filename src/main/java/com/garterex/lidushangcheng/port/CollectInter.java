/*
 * Two list callbacks: check reports a goods id with an add-or-remove flag, and delete passes a
 * count as text.
 */
package com.garterex.lidushangcheng.port;

/**
 * 收藏/浏览记录列表的勾选与删除回调
 */
public interface CollectInter {

    void check(String goodsid, boolean isAdd);

    void delete(String num);
}
