/*
 * Wraps an int infocode and a list of flat Rebate_OrderDetailInfo rows; the list is stored and
 * returned by reference and stays null until setInfo is called.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class Rebate_OrderDetail {
    private int infocode;

    private List<Rebate_OrderDetailInfo> info;

    public int getInfocode() {
        return infocode;
    }

    public void setInfocode(int infocode) {
        this.infocode = infocode;
    }

    public List<Rebate_OrderDetailInfo> getInfo() {
        return info;
    }

    public void setInfo(List<Rebate_OrderDetailInfo> info) {
        this.info = info;
    }


}
