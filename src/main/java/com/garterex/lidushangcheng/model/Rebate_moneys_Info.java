/*
 * Keeps totalRebate and pendingRebate as Strings, so callers must parse them, for example with new
 * BigDecimal("12.50"), before any arithmetic; nothing here checks their format.
 */
package com.garterex.lidushangcheng.model;

public class Rebate_moneys_Info{
    private String totalRebate;
    private String pendingRebate;

    public String getPendingRebate() {
        return pendingRebate;
    }

    public void setPendingRebate(String pendingRebate) {
        this.pendingRebate = pendingRebate;
    }

    public String getTotalRebate() {
        return totalRebate;
    }

    public void setTotalRebate(String totalRebate) {
        this.totalRebate = totalRebate;
    }
}
