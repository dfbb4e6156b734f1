/*
 * A flat record gathering seller, goods, price, stock, promotion and flag values into one object,
 * with a getter and setter per field. It reuses gift-item types nested inside SettlementOrder and
 * ShoppingCart, so it depends on both of those models. Most flags are strings, while type, store,
 * storeNum and goodsNum are ints that read 0 until set. No accessor validates or derives a value;
 * each one only reads or writes its field.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class ShoppingCarts {

    private String desc;
    private String sellerId;
    private String activeName;
    private String sellerName;
    private String goodsId;
    private String goodsName;
    private String floweSum;
    /**
     * Its type is the gift item nested in SettlementOrder, while buyGiftItemLists below uses the
     * gift item nested in ShoppingCart. These are distinct classes, so an element of one cannot be
     * stored in the other without conversion.
     */
    private SettlementOrder.InfoBean.CartDataBean.SellerInfoListBean.BuyGiftListBean.BuyGiftItemListBean buyGiftItem;
    /**
     * Stored by reference; null until set.
     */
    private List<ShoppingCart.InfoBean.SellerInfoListBean.BuyGiftListBean.BuyGiftItemListBean> buyGiftItemLists;

    public String getSignImg() {
        return signImg;
    }

    public String getFloweSum() {
        return floweSum;
    }

    public void setFloweSum(String floweSum) {
        this.floweSum = floweSum;
    }

    public void setSignImg(String signImg) {
        this.signImg = signImg;
    }

    private String signImg;

    public SettlementOrder.InfoBean.CartDataBean.SellerInfoListBean.BuyGiftListBean.BuyGiftItemListBean getBuyGiftItem() {
        return buyGiftItem;
    }

    public void setBuyGiftItem(SettlementOrder.InfoBean.CartDataBean.SellerInfoListBean.BuyGiftListBean.BuyGiftItemListBean buyGiftItem) {
        this.buyGiftItem = buyGiftItem;
    }

    private String freignBuyFlag;

    public String getWarrantorFlag() {
        return warrantorFlag;
    }

    public void setWarrantorFlag(String warrantorFlag) {
        this.warrantorFlag = warrantorFlag;
    }

    private String warrantorFlag;

    public String getFreignBuyFlag() {
        return freignBuyFlag;
    }

    public void setFreignBuyFlag(String freignBuyFlag) {
        this.freignBuyFlag = freignBuyFlag;
    }

    /**
     * endTimeForFlash is stored as text; nothing here parses it into a time value.
     */
    private String endTimeForFlash;

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    private String goodsImg;

    public String getEndTimeForFlash() {
        return endTimeForFlash;
    }

    public void setEndTimeForFlash(String endTimeForFlash) {
        this.endTimeForFlash = endTimeForFlash;
    }

    private String shopClass;

    public String getShopClass() {
        return shopClass;
    }

    public void setShopClass(String shopClass) {
        this.shopClass = shopClass;
    }

    private String isHaveQQG;

    public String getIsHaveQQG() {
        return isHaveQQG;
    }

    public void setIsHaveQQG(String isHaveQQG) {
        this.isHaveQQG = isHaveQQG;
    }

    public List<Parameters> getParametersList() {
        return parametersList;
    }

    public void setParametersList(List<Parameters> parametersList) {
        this.parametersList = parametersList;
    }

    private List<Parameters> parametersList;


    public List<ShoppingCart.InfoBean.SellerInfoListBean.BuyGiftListBean.BuyGiftItemListBean> getBuyGiftItemLists() {
        return buyGiftItemLists;
    }

    public void setBuyGiftItemLists(List<ShoppingCart.InfoBean.SellerInfoListBean.BuyGiftListBean.BuyGiftItemListBean> buyGiftItemLists) {
        this.buyGiftItemLists = buyGiftItemLists;
    }

    public String getStatus() {
        return status;
    }

    /**
     * getBuyGiftItemList and setBuyGiftItemList read and write the same buyGiftItem field as
     * getBuyGiftItem and setBuyGiftItem. A bean tool therefore sees two properties, buyGiftItem
     * and buyGiftItemList, that always hold the same value. Despite the name, it is a single item,
     * not the buyGiftItemLists list.
     */
    public SettlementOrder.InfoBean.CartDataBean.SellerInfoListBean.BuyGiftListBean.BuyGiftItemListBean getBuyGiftItemList() {
        return buyGiftItem;
    }

    public void setBuyGiftItemList(SettlementOrder.InfoBean.CartDataBean.SellerInfoListBean.BuyGiftListBean.BuyGiftItemListBean buyGiftItem) {
        this.buyGiftItem = buyGiftItem;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String status;

    /**
     * store and storeNum are ints, so an unset stock value cannot be told apart from a real 0.
     */
    private int store;
    private int storeNum;
    private String isAllForOneSeller;

    private String virtualMoneyOrNomal;

    public String getVirtualMoneyOrNomal() {
        return virtualMoneyOrNomal;
    }

    public void setVirtualMoneyOrNomal(String virtualMoneyOrNomal) {
        this.virtualMoneyOrNomal = virtualMoneyOrNomal;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public int getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(int storeNum) {
        this.storeNum = storeNum;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    private String itemType;


    /**
     * type is an int while itemType is a String; they are separate fields, and setting one does
     * not change the other.
     */
    public int getType() {
        return type;
    }


    private int type;


    public void setType(int type) {
        this.type = type;
    }

    public String getReach() {
        return reach;
    }

    public void setReach(String reach) {
        this.reach = reach;
    }

    public String getRedece() {
        return redece;
    }

    public void setRedece(String redece) {
        this.redece = redece;
    }

    public String getLimitcoupon() {
        return limitcoupon;
    }

    public void setLimitcoupon(String limitcoupon) {
        this.limitcoupon = limitcoupon;
    }

    /**
     * reach, redece and limitcoupon are strings, so using them as numbers needs parsing and null
     * checks by the caller.
     */
    private String reach;
    private String redece;
    private String limitcoupon;

    public String getIsAllForOneSeller() {
        return isAllForOneSeller;
    }

    public void setIsAllForOneSeller(String isAllForOneSeller) {
        this.isAllForOneSeller = isAllForOneSeller;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getBtcPrice() {
        return btcPrice;
    }

    public void setBtcPrice(String btcPrice) {
        this.btcPrice = btcPrice;
    }

    /**
     * btcPrice is kept as a string; the class does no price arithmetic.
     */
    private String btcPrice;

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * goodsNum is an int, so quantity arithmetic needs no parsing, but no setter keeps it within
     * storeNum or above zero.
     */
    private int goodsNum;
    /**
     * isOpt, like isAllForOneSeller and isHaveQQG, is a string, not a boolean, so its getter is
     * getIsOpt and callers compare the text.
     */
    private String isOpt;

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getIsOpt() {
        return isOpt;
    }

    public void setIsOpt(String isOpt) {
        this.isOpt = isOpt;
    }
}
