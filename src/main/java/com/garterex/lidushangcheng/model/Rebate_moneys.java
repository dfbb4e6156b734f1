/*
 * Wraps an infocode string and a single Rebate_moneys_Info holding the total and pending rebate
 * amounts; info stays null until setInfo is called.
 */
package com.garterex.lidushangcheng.model;

public class Rebate_moneys {
    private String infocode;

    private Rebate_moneys_Info info;

    public String getInfocode() {
        return infocode;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public Rebate_moneys_Info getInfo() {
        return info;
    }

    public void setInfo(Rebate_moneys_Info info) {
        this.info = info;
    }

}
