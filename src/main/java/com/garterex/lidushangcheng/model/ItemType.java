/*
 * Names nine item kinds and ties each to a fixed int, from 0 for RECOMMEND_ACTIVITY through 8 for
 * BRANDACTIIVTY, read via getValue.
 */
package com.garterex.lidushangcheng.model;

public enum ItemType {
    RECOMMEND_ACTIVITY(0),
    FLOOR_LINGLANG(1),
    FLOOR_REMEN(2),
    FLOOR_SHISHANG(3),
    FLOOR_CHAOLIU(4),
    FLOOR_CHAOZHI(5),
    FLOOR_REPIN_TITLE(6),
    RECOMMEND_GOODS(7),
    BRANDACTIIVTY(8);

    private int value;

    public int getValue() {
        return value;
    }

    private ItemType(int value) {
        this.value = value;
    }

}
