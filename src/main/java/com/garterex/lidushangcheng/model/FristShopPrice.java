/*
 * Holds five price strings for one item, with no infocode field and no nested type, unlike the
 * other response classes in this package.
 */
package com.garterex.lidushangcheng.model;

public class FristShopPrice {

    /**
     * Every price is a String as received; none is derived from another, and each stays null until
     * its setter is called, so callers must null-check and parse before any arithmetic.
     */
    private String currentPrice;
    private String currentPriceWithoutBadge;
    private String lockPrice;
    private String marketPrice;
    private String yhdPrice;

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getCurrentPriceWithoutBadge() {
        return currentPriceWithoutBadge;
    }

    public void setCurrentPriceWithoutBadge(String currentPriceWithoutBadge) {
        this.currentPriceWithoutBadge = currentPriceWithoutBadge;
    }

    public String getLockPrice() {
        return lockPrice;
    }

    public void setLockPrice(String lockPrice) {
        this.lockPrice = lockPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getYhdPrice() {
        return yhdPrice;
    }

    public void setYhdPrice(String yhdPrice) {
        this.yhdPrice = yhdPrice;
    }
}
