/*
 * Holds a checkout settlement result as a tree of plain data holders with no logic. The root keeps
 * a code string and one InfoBean, which carries account-level amounts, a list of addresses and a
 * CartDataBean. The cart holds order totals, a list of per-seller entries and a list of flagged
 * goods, and each seller entry holds six lists of item holders, two of which nest further lists.
 * Every scalar is a String except BindListBean's goods count, which is an int, and every field
 * starts at its default until a setter runs. Setters store references as given and getters return
 * that same object, so the tree is shared and mutable wherever it is passed, and nothing here
 * computes, validates or reconciles any value.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

/**
 * Root holder with only the implicit no-argument constructor, so a fresh instance has infocode and
 * info both null and gets its content purely through setters, in any order.
 */
public class SettlementOrder {

    /**
     * Kept as an opaque String that no method here reads or compares, so any check on its value,
     * such as testing it against an expected code before using info, has to happen in the caller.
     */
    private String infocode;

    /**
     * The only link to the rest of the tree; getInfo returns null until setInfo runs, so a chain
     * like getInfo().getCartData().getSellerInfoList() must null-check each level or it throws
     * NullPointerException at the first missing one.
     */
    private InfoBean info;

    public String getInfocode() {
        return infocode;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Stores the reference it is given without copying, so later changes to that InfoBean by
     * whoever built it are visible through getInfo, and two SettlementOrder objects set with the
     * same InfoBean share one subtree.
     */
    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested, so it can be created as new SettlementOrder.InfoBean() without an outer
     * instance; it groups account-wide amounts and flags with the cart subtree and the address
     * list, and none of these fields depends on another.
     */
    public static class InfoBean {
        /**
         * Stored as text like every scalar in this tree; a count such as "2" must be parsed by the
         * caller, where Integer.parseInt("2") gives 2, while a null left by an unset field makes
         * parseInt throw NumberFormatException.
         */
        private String giftCardNum;

        private CartDataBean cartData;
        /**
         * The amount fields from balance through virtualMaxPay are independent Strings; pairs such
         * as redPacketBalance and redPacketMaxPay, or virtualBalance and virtualMaxPay, are not
         * tied to each other here, so any limit between them has to be applied where they are
         * read.
         */
        private String balance;
        /**
         * A flag held as a String rather than a boolean, so its states are whatever text was set;
         * testing it means comparing with equals, and "literal".equals(isHavePsw) returns false on
         * null where isHavePsw.equals("literal") would throw NullPointerException.
         */
        private String isHavePsw;
        private String redPacketMaxPay;
        private String accountMaxPay;
        private String redPacketBalance;
        /**
         * Named like a count but typed as a String, the same as giftCardNum; both need parsing
         * before arithmetic, and an empty string "" fails Integer.parseInt just as null does.
         */
        private String couponNum;
        private String virtualBalance;
        private String virtualMaxPay;

        /**
         * Can be null when never set and can also be set to an empty list; code that picks an
         * entry has to handle both, since get(0) on an empty list throws
         * IndexOutOfBoundsException.
         */
        private List<AddressListBean> addressList;

        public String getVirtualBalance() {
            return virtualBalance;
        }

        public void setVirtualBalance(String virtualBalance) {
            this.virtualBalance = virtualBalance;
        }

        public String getVirtualMaxPay() {
            return virtualMaxPay;
        }

        public void setVirtualMaxPay(String virtualMaxPay) {
            this.virtualMaxPay = virtualMaxPay;
        }

        public String getAccountMaxPay() {
            return accountMaxPay;
        }

        public void setAccountMaxPay(String accountMaxPay) {
            this.accountMaxPay = accountMaxPay;
        }

        public String getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(String couponNum) {
            this.couponNum = couponNum;
        }

        public String getRedPacketMaxPay() {
            return redPacketMaxPay;
        }

        public void setRedPacketMaxPay(String redPacketMaxPay) {
            this.redPacketMaxPay = redPacketMaxPay;
        }

        public String getRedPacketBalance() {
            return redPacketBalance;
        }

        public void setRedPacketBalance(String redPacketBalance) {
            this.redPacketBalance = redPacketBalance;
        }

        public String getIsHavePsw() {
            return isHavePsw;
        }

        public void setIsHavePsw(String isHavePsw) {
            this.isHavePsw = isHavePsw;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public CartDataBean getCartData() {
            return cartData;
        }

        public void setCartData(CartDataBean cartData) {
            this.cartData = cartData;
        }

        public String getGiftCardNum() {
            return giftCardNum;
        }

        public void setGiftCardNum(String giftCardNum) {
            this.giftCardNum = giftCardNum;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing entries through
         * the result changes this InfoBean's own address list as well.
         */
        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        public void setAddressList(List<AddressListBean> addressList) {
            this.addressList = addressList;
        }

        /**
         * Cart-wide totals held next to two lists: sellerInfoList, with one entry per seller
         * carrying its own sub-totals and item lists, and noPassList, whose entries carry only an
         * id, a name, a status and a desc for each goods item.
         */
        public static class CartDataBean {
            /**
             * Order-level counterpart of SellerInfoListBean.goodsNumOneSeller; the two are set
             * independently, so a total of "5" is not derived here from per-seller counts such as
             * "2" and "3", and the values can disagree if the builder sets them so.
             */
            private String goodsNumTotal;
            private String couponTotal;
            /**
             * Amounts kept as text keep the exact digits that were set; a caller parsing with new
             * BigDecimal("12.50") keeps the scale of two, while Double.parseDouble("12.50") gives
             * a binary approximation that can show rounding noise after sums.
             */
            private String goodsPriceTotal;
            /**
             * Order-wide flag set in parallel with the per-seller isCODForOneSeller and the
             * per-item isCOD fields; no code here derives this value from those below it, so each
             * level reports only what was stored at that level.
             */
            private String isCODForOrder;
            /**
             * Pairs by name with isAllForOneSeller on each seller entry; like all flags here it is
             * a String, and its meaning for a caller depends only on the text that was set.
             */
            private String isAll;
            /**
             * The spelling accout is part of this field and its accessors, getAccoutForOrder and
             * setAccoutForOrder, so code that refers to them, or looks them up by name, must use
             * that exact spelling; the same holds for accoutForOneSeller and accoutSupport.
             */
            private String accoutForOrder;
            private String couponForOrder;
            private String giftCardForOrder;
            /**
             * Order-level freight kept apart from each seller's freightOneSeller and each item's
             * freight; nothing sums the lower levels into this one.
             */
            private String freightTotal;
            private String manJianCouponTotal;
            /**
             * Spelled with a lowercase c in coupon, matching the limitcoupon field found on every
             * item holder below, and its accessors follow that casing as getLimitcouponTotal and
             * setLimitcouponTotal.
             */
            private String limitcouponTotal;

            /**
             * Holds the seller entries in whatever order the setter received; nothing sorts or
             * keys them, so two entries with the same sellerId are both kept and a lookup by id
             * has to scan the list.
             */
            private List<SellerInfoListBean> sellerInfoList;

            /**
             * Sits beside sellerInfoList rather than inside a seller entry, so goods listed here
             * are not grouped by seller; the list may be null, empty or non-empty independently of
             * sellerInfoList.
             */
            private List<NoPassListBean> noPassList;

            public String getLimitcouponTotal() {
                return limitcouponTotal;
            }

            public void setLimitcouponTotal(String limitcouponTotal) {
                this.limitcouponTotal = limitcouponTotal;
            }

            public String getFreightTotal() {
                return freightTotal;
            }

            public void setFreightTotal(String freightTotal) {
                this.freightTotal = freightTotal;
            }

            public String getGoodsPriceTotal() {
                return goodsPriceTotal;
            }

            public void setGoodsPriceTotal(String goodsPriceTotal) {
                this.goodsPriceTotal = goodsPriceTotal;
            }

            public String getAccoutForOrder() {
                return accoutForOrder;
            }

            public void setAccoutForOrder(String accoutForOrder) {
                this.accoutForOrder = accoutForOrder;
            }

            public String getManJianCouponTotal() {
                return manJianCouponTotal;
            }

            public void setManJianCouponTotal(String manJianCouponTotal) {
                this.manJianCouponTotal = manJianCouponTotal;
            }

            public String getIsCODForOrder() {
                return isCODForOrder;
            }

            public void setIsCODForOrder(String isCODForOrder) {
                this.isCODForOrder = isCODForOrder;
            }

            public String getGoodsNumTotal() {
                return goodsNumTotal;
            }

            public void setGoodsNumTotal(String goodsNumTotal) {
                this.goodsNumTotal = goodsNumTotal;
            }

            public String getIsAll() {
                return isAll;
            }

            public void setIsAll(String isAll) {
                this.isAll = isAll;
            }

            public String getCouponForOrder() {
                return couponForOrder;
            }

            public void setCouponForOrder(String couponForOrder) {
                this.couponForOrder = couponForOrder;
            }

            public String getGiftCardForOrder() {
                return giftCardForOrder;
            }

            public void setGiftCardForOrder(String giftCardForOrder) {
                this.giftCardForOrder = giftCardForOrder;
            }

            public String getCouponTotal() {
                return couponTotal;
            }

            public void setCouponTotal(String couponTotal) {
                this.couponTotal = couponTotal;
            }

            public List<NoPassListBean> getNoPassList() {
                return noPassList;
            }

            public void setNoPassList(List<NoPassListBean> noPassList) {
                this.noPassList = noPassList;
            }

            /**
             * Returns the live list, so a caller that removes a seller entry through it changes
             * this CartDataBean, while the order-level totals above stay exactly as they were set.
             */
            public List<SellerInfoListBean> getSellerInfoList() {
                return sellerInfoList;
            }

            public void setSellerInfoList(List<SellerInfoListBean> sellerInfoList) {
                this.sellerInfoList = sellerInfoList;
            }

            /**
             * One seller's slice of the cart: its sub-totals and flags as Strings plus six item
             * lists, one per kind of entry, each with its own holder type even where their fields
             * overlap.
             */
            public static class SellerInfoListBean {
                /**
                 * The per-seller amounts from accoutForOneSeller through couponForOneSeller mirror
                 * the order-level fields of CartDataBean by name, but they are separate values;
                 * changing one here does not touch the cart totals.
                 */
                private String accoutForOneSeller;
                private String isCODForOneSeller;
                private String goodsNumOneSeller;
                private String sellerName;
                private String manJianCouponOneSeller;
                private String couponOneSeller;
                /**
                 * Stored as text, so ids compare with equals, not ==, and formatting matters: "12"
                 * and "012" are different ids here even though they parse to the same number.
                 */
                private String sellerId;
                private String freightOneSeller;
                private String giftCardForOneSeller;
                private String isAllForOneSeller;
                private String goodsPriceOneSeller;
                private String couponForOneSeller;
                /**
                 * The same field name appears on every item holder below; the seller's value and
                 * each item's value are separate fields and are never copied from one to the
                 * other.
                 */
                private String shopClass;

                /**
                 * Each of the six item lists may be null independently of the others; a loop that
                 * walks all of them must null-check each before iterating, since a for-each over a
                 * null list throws NullPointerException.
                 */
                private List<BindListBean> bindList;

                private List<NormalListBean> normalList;

                private List<PriceReduceListBean> priceReduceList;

                private List<FlashListBean> flashList;

                /**
                 * Each BuyGiftListBean entry carries its own buyGiftItemList, so reaching the
                 * attached entries needs a second loop inside the loop over this list.
                 */
                private List<BuyGiftListBean> buyGiftList;

                /**
                 * Unlike the other item lists, each ManJianListBean is a group that wraps its own
                 * goodsList, so the goods reached through it sit one level deeper than those in
                 * normalList or flashList.
                 */
                private List<ManJianListBean> manJianList;

                /**
                 * The setter for shopClass comes first in the class while its getter is the last
                 * method before the nested types; the split pair still reads and writes the one
                 * field.
                 */
                public void setShopClass(String shopClass) {
                    this.shopClass = shopClass;
                }

                public String getAccoutForOneSeller() {
                    return accoutForOneSeller;
                }

                public void setAccoutForOneSeller(String accoutForOneSeller) {
                    this.accoutForOneSeller = accoutForOneSeller;
                }

                public String getIsCODForOneSeller() {
                    return isCODForOneSeller;
                }

                public void setIsCODForOneSeller(String isCODForOneSeller) {
                    this.isCODForOneSeller = isCODForOneSeller;
                }

                public String getGoodsNumOneSeller() {
                    return goodsNumOneSeller;
                }

                public void setGoodsNumOneSeller(String goodsNumOneSeller) {
                    this.goodsNumOneSeller = goodsNumOneSeller;
                }

                public String getSellerName() {
                    return sellerName;
                }

                public void setSellerName(String sellerName) {
                    this.sellerName = sellerName;
                }

                public String getManJianCouponOneSeller() {
                    return manJianCouponOneSeller;
                }

                public void setManJianCouponOneSeller(String manJianCouponOneSeller) {
                    this.manJianCouponOneSeller = manJianCouponOneSeller;
                }

                public String getCouponOneSeller() {
                    return couponOneSeller;
                }

                public void setCouponOneSeller(String couponOneSeller) {
                    this.couponOneSeller = couponOneSeller;
                }

                public String getSellerId() {
                    return sellerId;
                }

                public void setSellerId(String sellerId) {
                    this.sellerId = sellerId;
                }

                public String getFreightOneSeller() {
                    return freightOneSeller;
                }

                public void setFreightOneSeller(String freightOneSeller) {
                    this.freightOneSeller = freightOneSeller;
                }

                public String getGiftCardForOneSeller() {
                    return giftCardForOneSeller;
                }

                public void setGiftCardForOneSeller(String giftCardForOneSeller) {
                    this.giftCardForOneSeller = giftCardForOneSeller;
                }

                public String getIsAllForOneSeller() {
                    return isAllForOneSeller;
                }

                public void setIsAllForOneSeller(String isAllForOneSeller) {
                    this.isAllForOneSeller = isAllForOneSeller;
                }

                public String getGoodsPriceOneSeller() {
                    return goodsPriceOneSeller;
                }

                public void setGoodsPriceOneSeller(String goodsPriceOneSeller) {
                    this.goodsPriceOneSeller = goodsPriceOneSeller;
                }

                public String getCouponForOneSeller() {
                    return couponForOneSeller;
                }

                public void setCouponForOneSeller(String couponForOneSeller) {
                    this.couponForOneSeller = couponForOneSeller;
                }

                /**
                 * Returns the live list; the six item-list getters behave the same way, so sorting
                 * or filtering the result in place also reorders or filters what this seller entry
                 * holds.
                 */
                public List<BindListBean> getBindList() {
                    return bindList;
                }

                public void setBindList(List<BindListBean> bindList) {
                    this.bindList = bindList;
                }

                public List<NormalListBean> getNormalList() {
                    return normalList;
                }

                public void setNormalList(List<NormalListBean> normalList) {
                    this.normalList = normalList;
                }

                public List<PriceReduceListBean> getPriceReduceList() {
                    return priceReduceList;
                }

                public void setPriceReduceList(List<PriceReduceListBean> priceReduceList) {
                    this.priceReduceList = priceReduceList;
                }

                public List<FlashListBean> getFlashList() {
                    return flashList;
                }

                public void setFlashList(List<FlashListBean> flashList) {
                    this.flashList = flashList;
                }

                public List<BuyGiftListBean> getBuyGiftList() {
                    return buyGiftList;
                }

                public void setBuyGiftList(List<BuyGiftListBean> buyGiftList) {
                    this.buyGiftList = buyGiftList;
                }

                public List<ManJianListBean> getManJianList() {
                    return manJianList;
                }

                public void setManJianList(List<ManJianListBean> manJianList) {
                    this.manJianList = manJianList;
                }

                public String getShopClass() {
                    return shopClass;
                }

                /**
                 * A group entry: five fields shared with the item holders sit beside group-level
                 * fields activeName, activeId, reach, reduce, isReach, manJianTotal and desc, and
                 * the goods themselves are held in goodsList.
                 */
                public static class ManJianListBean {
                    private String limitcoupon;
                    private String warrantorFlag;
                    private String endTimeForFlash;
                    private String shopClass;
                    private String freignBuyFlag;
                    private String activeName;
                    /**
                     * reduce, reach, isReach and manJianTotal are four separate Strings; with
                     * manJianTotal "80" and reach "100", isReach still holds whatever text was
                     * set, because no code here compares or subtracts them.
                     */
                    private String reduce;
                    private String reach;
                    private String isReach;
                    private String activeId;
                    private String manJianTotal;
                    /**
                     * Free text; NoPassListBean has a field of the same name, but the two are
                     * unrelated fields on different types.
                     */
                    private String desc;

                    /**
                     * Goods belonging to this group only; the same goodsId may also appear in
                     * another list of the seller, since nothing here checks ids across lists.
                     */
                    private List<GoodsListBean> goodsList;

                    public String getLimitcoupon() {
                        return limitcoupon;
                    }

                    public void setLimitcoupon(String limitcoupon) {
                        this.limitcoupon = limitcoupon;
                    }

                    public String getWarrantorFlag() {
                        return warrantorFlag;
                    }

                    public void setWarrantorFlag(String warrantorFlag) {
                        this.warrantorFlag = warrantorFlag;
                    }

                    public String getEndTimeForFlash() {
                        return endTimeForFlash;
                    }

                    public void setEndTimeForFlash(String endTimeForFlash) {
                        this.endTimeForFlash = endTimeForFlash;
                    }

                    public String getShopClass() {
                        return shopClass;
                    }

                    public void setShopClass(String shopClass) {
                        this.shopClass = shopClass;
                    }

                    /**
                     * This accessor pair uses a lowercase f after get and set, unlike the other
                     * accessors, so calls must be written getfreignBuyFlag and setfreignBuyFlag;
                     * by the JavaBeans rules the property name still comes out as freignBuyFlag,
                     * matching the field.
                     */
                    public String getfreignBuyFlag() {
                        return freignBuyFlag;
                    }

                    public void setfreignBuyFlag(String freignBuyFlag) {
                        this.freignBuyFlag = freignBuyFlag;
                    }

                    public String getActiveName() {
                        return activeName;
                    }

                    public void setActiveName(String activeName) {
                        this.activeName = activeName;
                    }

                    public String getReduce() {
                        return reduce;
                    }

                    public void setReduce(String reduce) {
                        this.reduce = reduce;
                    }

                    public String getReach() {
                        return reach;
                    }

                    public void setReach(String reach) {
                        this.reach = reach;
                    }

                    public String getIsReach() {
                        return isReach;
                    }

                    public void setIsReach(String isReach) {
                        this.isReach = isReach;
                    }

                    public String getActiveId() {
                        return activeId;
                    }

                    public void setActiveId(String activeId) {
                        this.activeId = activeId;
                    }

                    public String getManJianTotal() {
                        return manJianTotal;
                    }

                    public void setManJianTotal(String manJianTotal) {
                        this.manJianTotal = manJianTotal;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public List<GoodsListBean> getGoodsList() {
                        return goodsList;
                    }

                    public void setGoodsList(List<GoodsListBean> goodsList) {
                        this.goodsList = goodsList;
                    }

                    /**
                     * One goods line inside a ManJianListBean; it has activeId at item level but
                     * no activeName, so the name is available only on the enclosing group.
                     */
                    public static class GoodsListBean {
                        private String limitcoupon;
                        private String warrantorFlag;
                        private String endTimeForFlash;
                        private String shopClass;
                        private String freignBuyFlag;
                        private String goodsId;
                        private String freight;
                        private String coupon;
                        private String activeId;
                        /**
                         * btcPrice, marketPrice, subtotal and subtotalDel are four independent
                         * Strings; subtotal is not computed here from btcPrice and goodsNum, so
                         * values of "20" and "3" yield no "60" unless the builder stored it.
                         */
                        private String btcPrice;
                        private String subtotalDel;
                        /**
                         * A String count here, where BindListBean uses an int; "0" and null are
                         * distinct states in this holder, the second meaning the field was never
                         * set.
                         */
                        private String goodsNum;
                        private String marketPrice;
                        private String goodsName;
                        private String goodsImg;
                        /**
                         * Flag kept as text like the others; since every item holder has its own
                         * isOpt, code reading it across lists needs one getter call per holder
                         * type.
                         */
                        private String isOpt;
                        private String subtotal;
                        /**
                         * Paired with goodsName; both are plain text and neither falls back to the
                         * other when null.
                         */
                        private String goodsEnName;

                        public String getLimitcoupon() {
                            return limitcoupon;
                        }

                        public void setLimitcoupon(String limitcoupon) {
                            this.limitcoupon = limitcoupon;
                        }

                        public String getWarrantorFlag() {
                            return warrantorFlag;
                        }

                        public void setWarrantorFlag(String warrantorFlag) {
                            this.warrantorFlag = warrantorFlag;
                        }

                        public String getEndTimeForFlash() {
                            return endTimeForFlash;
                        }

                        public void setEndTimeForFlash(String endTimeForFlash) {
                            this.endTimeForFlash = endTimeForFlash;
                        }

                        public String getShopClass() {
                            return shopClass;
                        }

                        public void setShopClass(String shopClass) {
                            this.shopClass = shopClass;
                        }

                        /**
                         * Same lowercase-f accessor pair as in ManJianListBean; each item holder
                         * repeats it, and each must be called with that spelling.
                         */
                        public String getfreignBuyFlag() {
                            return freignBuyFlag;
                        }

                        public void setfreignBuyFlag(String freignBuyFlag) {
                            this.freignBuyFlag = freignBuyFlag;
                        }

                        public String getGoodsImg() {
                            return goodsImg;
                        }

                        public void setGoodsImg(String goodsImg) {
                            this.goodsImg = goodsImg;
                        }

                        public String getMarketPrice() {
                            return marketPrice;
                        }

                        public void setMarketPrice(String marketPrice) {
                            this.marketPrice = marketPrice;
                        }

                        public String getCoupon() {
                            return coupon;
                        }

                        public void setCoupon(String coupon) {
                            this.coupon = coupon;
                        }

                        public String getGoodsId() {
                            return goodsId;
                        }

                        public void setGoodsId(String goodsId) {
                            this.goodsId = goodsId;
                        }

                        public String getFreight() {
                            return freight;
                        }

                        public void setFreight(String freight) {
                            this.freight = freight;
                        }

                        public String getActiveId() {
                            return activeId;
                        }

                        public void setActiveId(String activeId) {
                            this.activeId = activeId;
                        }

                        public String getBtcPrice() {
                            return btcPrice;
                        }

                        public void setBtcPrice(String btcPrice) {
                            this.btcPrice = btcPrice;
                        }

                        public String getGoodsEnName() {
                            return goodsEnName;
                        }

                        public void setGoodsEnName(String goodsEnName) {
                            this.goodsEnName = goodsEnName;
                        }

                        public String getSubtotalDel() {
                            return subtotalDel;
                        }

                        public void setSubtotalDel(String subtotalDel) {
                            this.subtotalDel = subtotalDel;
                        }

                        public String getIsOpt() {
                            return isOpt;
                        }

                        public void setIsOpt(String isOpt) {
                            this.isOpt = isOpt;
                        }

                        public String getSubtotal() {
                            return subtotal;
                        }

                        public void setSubtotal(String subtotal) {
                            this.subtotal = subtotal;
                        }

                        public String getGoodsName() {
                            return goodsName;
                        }

                        public void setGoodsName(String goodsName) {
                            this.goodsName = goodsName;
                        }

                        public String getGoodsNum() {
                            return goodsNum;
                        }

                        public void setGoodsNum(String goodsNum) {
                            this.goodsNum = goodsNum;
                        }
                    }
                }

                /**
                 * Differs from its siblings by typing goodsNum as an int and by having isNervous;
                 * it also has the four support flags and signImg, which among the item holders
                 * only BuyGiftListBean also has, and it has no marketPrice.
                 */
                public static class BindListBean {
                    private String limitcoupon;
                    private String warrantorFlag;
                    private String endTimeForFlash;
                    private String shopClass;
                    private String freignBuyFlag;
                    private String activeName;
                    private String goodsId;
                    private String freight;
                    private String coupon;
                    private String activeId;
                    private String btcPrice;
                    private String goodsName;
                    /**
                     * An int rather than a String, so an unset value reads as 0, not null; 0
                     * therefore cannot tell an unset count from a real zero, and text such as "3"
                     * has to be converted with Integer.parseInt before setGoodsNum can take it.
                     */
                    private int goodsNum;
                    private String goodsImg;
                    private String subtotal;
                    /**
                     * Appears on no other holder, so code that needs it must first know the entry
                     * came from bindList.
                     */
                    private String isNervous;
                    private String subtotalDel;
                    private String isOpt;
                    /**
                     * accoutSupport, couponSupport, giftCardSupport and isCOD are per-item String
                     * flags that only BindListBean, FlashListBean and BuyGiftListBean have, so
                     * items from normalList, priceReduceList or a ManJianListBean's goodsList
                     * offer no such values.
                     */
                    private String accoutSupport;
                    private String couponSupport;
                    private String giftCardSupport;
                    private String isCOD;
                    private String goodsEnName;
                    /**
                     * Image field alongside goodsImg; the two are stored separately and neither is
                     * used in place of the other when null.
                     */
                    private String signImg;

                    public String getWarrantorFlag() {
                        return warrantorFlag;
                    }

                    public void setWarrantorFlag(String warrantorFlag) {
                        this.warrantorFlag = warrantorFlag;
                    }

                    public String getEndTimeForFlash() {
                        return endTimeForFlash;
                    }

                    public void setEndTimeForFlash(String endTimeForFlash) {
                        this.endTimeForFlash = endTimeForFlash;
                    }

                    public String getShopClass() {
                        return shopClass;
                    }

                    public void setShopClass(String shopClass) {
                        this.shopClass = shopClass;
                    }

                    public String getfreignBuyFlag() {
                        return freignBuyFlag;
                    }

                    public void setfreignBuyFlag(String freignBuyFlag) {
                        this.freignBuyFlag = freignBuyFlag;
                    }

                    public String getActiveName() {
                        return activeName;
                    }

                    public void setActiveName(String activeName) {
                        this.activeName = activeName;
                    }

                    public String getLimitcoupon() {
                        return limitcoupon;
                    }

                    public void setLimitcoupon(String limitcoupon) {
                        this.limitcoupon = limitcoupon;
                    }

                    public String getGoodsImg() {
                        return goodsImg;
                    }

                    public void setGoodsImg(String goodsImg) {
                        this.goodsImg = goodsImg;
                    }

                    public String getIsNervous() {
                        return isNervous;
                    }

                    public void setIsNervous(String isNervous) {
                        this.isNervous = isNervous;
                    }

                    public String getCoupon() {
                        return coupon;
                    }

                    public void setCoupon(String coupon) {
                        this.coupon = coupon;
                    }

                    public String getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(String goodsId) {
                        this.goodsId = goodsId;
                    }

                    public String getFreight() {
                        return freight;
                    }

                    public void setFreight(String freight) {
                        this.freight = freight;
                    }

                    public String getActiveId() {
                        return activeId;
                    }

                    public void setActiveId(String activeId) {
                        this.activeId = activeId;
                    }

                    public String getBtcPrice() {
                        return btcPrice;
                    }

                    public void setBtcPrice(String btcPrice) {
                        this.btcPrice = btcPrice;
                    }

                    public String getGoodsEnName() {
                        return goodsEnName;
                    }

                    public void setGoodsEnName(String goodsEnName) {
                        this.goodsEnName = goodsEnName;
                    }

                    public String getSubtotalDel() {
                        return subtotalDel;
                    }

                    public void setSubtotalDel(String subtotalDel) {
                        this.subtotalDel = subtotalDel;
                    }

                    public String getIsCOD() {
                        return isCOD;
                    }

                    public void setIsCOD(String isCOD) {
                        this.isCOD = isCOD;
                    }

                    public String getGiftCardSupport() {
                        return giftCardSupport;
                    }

                    public void setGiftCardSupport(String giftCardSupport) {
                        this.giftCardSupport = giftCardSupport;
                    }

                    public String getIsOpt() {
                        return isOpt;
                    }

                    public void setIsOpt(String isOpt) {
                        this.isOpt = isOpt;
                    }

                    public String getSubtotal() {
                        return subtotal;
                    }

                    public void setSubtotal(String subtotal) {
                        this.subtotal = subtotal;
                    }

                    public String getCouponSupport() {
                        return couponSupport;
                    }

                    public void setCouponSupport(String couponSupport) {
                        this.couponSupport = couponSupport;
                    }

                    public String getAccoutSupport() {
                        return accoutSupport;
                    }

                    public void setAccoutSupport(String accoutSupport) {
                        this.accoutSupport = accoutSupport;
                    }

                    public String getGoodsName() {
                        return goodsName;
                    }

                    public void setGoodsName(String goodsName) {
                        this.goodsName = goodsName;
                    }

                    /**
                     * Returns a primitive, so callers get 0 where the other holders' getGoodsNum
                     * returns null; mixing the two needs String.valueOf or Integer.parseInt at the
                     * boundary, and parseInt throws on a null String.
                     */
                    public int getGoodsNum() {
                        return goodsNum;
                    }

                    public void setGoodsNum(int goodsNum) {
                        this.goodsNum = goodsNum;
                    }

                    public String getSignImg() {
                        return signImg;
                    }

                    public void setSignImg(String signImg) {
                        this.signImg = signImg;
                    }
                }

                /**
                 * Plain item holder with neither activeId nor activeName and none of the support
                 * flags; apart from those two active fields its field set matches
                 * PriceReduceListBean's.
                 */
                public static class NormalListBean {
                    private String limitcoupon;
                    private String warrantorFlag;
                    private String endTimeForFlash;
                    private String shopClass;
                    private String freignBuyFlag;
                    /**
                     * Item-level freight, separate from freightOneSeller on the seller and
                     * freightTotal on the cart; no level is summed from another here.
                     */
                    private String freight;
                    private String coupon;
                    private String btcPrice;
                    private String subtotalDel;
                    /**
                     * Text count, so "2" plus "3" as Strings concatenates to "23"; parse both
                     * first to get 5.
                     */
                    private String goodsNum;
                    private String marketPrice;
                    private String goodsName;
                    private String goodsImg;
                    private String isOpt;
                    private String subtotal;
                    private String goodsEnName;
                    private String goodsId;

                    public String getWarrantorFlag() {
                        return warrantorFlag;
                    }

                    public void setWarrantorFlag(String warrantorFlag) {
                        this.warrantorFlag = warrantorFlag;
                    }

                    public String getEndTimeForFlash() {
                        return endTimeForFlash;
                    }

                    public void setEndTimeForFlash(String endTimeForFlash) {
                        this.endTimeForFlash = endTimeForFlash;
                    }

                    public String getShopClass() {
                        return shopClass;
                    }

                    public void setShopClass(String shopClass) {
                        this.shopClass = shopClass;
                    }

                    public String getfreignBuyFlag() {
                        return freignBuyFlag;
                    }

                    public void setfreignBuyFlag(String freignBuyFlag) {
                        this.freignBuyFlag = freignBuyFlag;
                    }

                    public String getLimitcoupon() {
                        return limitcoupon;
                    }

                    public void setLimitcoupon(String limitcoupon) {
                        this.limitcoupon = limitcoupon;
                    }

                    public String getGoodsImg() {
                        return goodsImg;
                    }

                    public void setGoodsImg(String goodsImg) {
                        this.goodsImg = goodsImg;
                    }

                    public String getGoodsEnName() {
                        return goodsEnName;
                    }

                    public void setGoodsEnName(String goodsEnName) {
                        this.goodsEnName = goodsEnName;
                    }

                    public String getSubtotalDel() {
                        return subtotalDel;
                    }

                    public void setSubtotalDel(String subtotalDel) {
                        this.subtotalDel = subtotalDel;
                    }

                    public String getMarketPrice() {
                        return marketPrice;
                    }

                    public void setMarketPrice(String marketPrice) {
                        this.marketPrice = marketPrice;
                    }

                    public String getIsOpt() {
                        return isOpt;
                    }

                    public void setIsOpt(String isOpt) {
                        this.isOpt = isOpt;
                    }

                    public String getCoupon() {
                        return coupon;
                    }

                    public void setCoupon(String coupon) {
                        this.coupon = coupon;
                    }

                    public String getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(String goodsId) {
                        this.goodsId = goodsId;
                    }

                    public String getSubtotal() {
                        return subtotal;
                    }

                    public void setSubtotal(String subtotal) {
                        this.subtotal = subtotal;
                    }

                    public String getFreight() {
                        return freight;
                    }

                    public void setFreight(String freight) {
                        this.freight = freight;
                    }

                    public String getBtcPrice() {
                        return btcPrice;
                    }

                    public void setBtcPrice(String btcPrice) {
                        this.btcPrice = btcPrice;
                    }

                    public String getGoodsName() {
                        return goodsName;
                    }

                    public void setGoodsName(String goodsName) {
                        this.goodsName = goodsName;
                    }

                    public String getGoodsNum() {
                        return goodsNum;
                    }

                    public void setGoodsNum(String goodsNum) {
                        this.goodsNum = goodsNum;
                    }
                }

                /**
                 * Same fields as NormalListBean plus activeId and activeName; there is no common
                 * base class or interface among the holders, so code treating both alike must call
                 * each type's getters separately or copy fields across by hand.
                 */
                public static class PriceReduceListBean {
                    private String limitcoupon;
                    private String warrantorFlag;
                    private String endTimeForFlash;
                    private String shopClass;
                    private String freignBuyFlag;
                    private String freight;
                    private String activeName;
                    private String coupon;
                    private String activeId;
                    private String btcPrice;
                    private String subtotalDel;
                    /**
                     * Same String count as in the other String-typed holders; only BindListBean
                     * differs.
                     */
                    private String goodsNum;
                    private String marketPrice;
                    private String goodsName;
                    private String goodsImg;
                    private String isOpt;
                    private String subtotal;
                    private String goodsEnName;
                    private String goodsId;

                    public String getWarrantorFlag() {
                        return warrantorFlag;
                    }

                    public void setWarrantorFlag(String warrantorFlag) {
                        this.warrantorFlag = warrantorFlag;
                    }

                    public String getEndTimeForFlash() {
                        return endTimeForFlash;
                    }

                    public void setEndTimeForFlash(String endTimeForFlash) {
                        this.endTimeForFlash = endTimeForFlash;
                    }

                    public String getShopClass() {
                        return shopClass;
                    }

                    public void setShopClass(String shopClass) {
                        this.shopClass = shopClass;
                    }

                    public String getfreignBuyFlag() {
                        return freignBuyFlag;
                    }

                    public void setfreignBuyFlag(String freignBuyFlag) {
                        this.freignBuyFlag = freignBuyFlag;
                    }

                    public String getActiveName() {
                        return activeName;
                    }

                    public void setActiveName(String activeName) {
                        this.activeName = activeName;
                    }

                    public String getLimitcoupon() {
                        return limitcoupon;
                    }

                    public void setLimitcoupon(String limitcoupon) {
                        this.limitcoupon = limitcoupon;
                    }

                    public String getGoodsImg() {
                        return goodsImg;
                    }

                    public void setGoodsImg(String goodsImg) {
                        this.goodsImg = goodsImg;
                    }

                    public String getGoodsEnName() {
                        return goodsEnName;
                    }

                    public void setGoodsEnName(String goodsEnName) {
                        this.goodsEnName = goodsEnName;
                    }

                    public String getSubtotalDel() {
                        return subtotalDel;
                    }

                    public void setSubtotalDel(String subtotalDel) {
                        this.subtotalDel = subtotalDel;
                    }

                    public String getMarketPrice() {
                        return marketPrice;
                    }

                    public void setMarketPrice(String marketPrice) {
                        this.marketPrice = marketPrice;
                    }

                    public String getIsOpt() {
                        return isOpt;
                    }

                    public void setIsOpt(String isOpt) {
                        this.isOpt = isOpt;
                    }

                    public String getCoupon() {
                        return coupon;
                    }

                    public void setCoupon(String coupon) {
                        this.coupon = coupon;
                    }

                    public String getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(String goodsId) {
                        this.goodsId = goodsId;
                    }

                    public String getSubtotal() {
                        return subtotal;
                    }

                    public void setSubtotal(String subtotal) {
                        this.subtotal = subtotal;
                    }

                    public String getFreight() {
                        return freight;
                    }

                    public void setFreight(String freight) {
                        this.freight = freight;
                    }

                    public String getActiveId() {
                        return activeId;
                    }

                    public void setActiveId(String activeId) {
                        this.activeId = activeId;
                    }

                    public String getBtcPrice() {
                        return btcPrice;
                    }

                    public void setBtcPrice(String btcPrice) {
                        this.btcPrice = btcPrice;
                    }

                    public String getGoodsName() {
                        return goodsName;
                    }

                    public void setGoodsName(String goodsName) {
                        this.goodsName = goodsName;
                    }

                    public String getGoodsNum() {
                        return goodsNum;
                    }

                    public void setGoodsNum(String goodsNum) {
                        this.goodsNum = goodsNum;
                    }
                }

                /**
                 * Holds endTimeForFlash like every item holder, alongside the four support flags;
                 * the time is text that nothing here parses, so any comparison with a clock needs
                 * a conversion that matches the format it was set in.
                 */
                public static class FlashListBean {
                    private String limitcoupon;
                    private String warrantorFlag;
                    private String endTimeForFlash;
                    private String shopClass;
                    private String freignBuyFlag;
                    private String activeName;
                    private String coupon;
                    private String activeId;
                    private String btcPrice;
                    private String subtotalDel;
                    private String goodsNum;
                    private String marketPrice;
                    private String goodsName;
                    private String goodsImg;
                    private String isOpt;
                    private String subtotal;
                    private String goodsEnName;

                    /**
                     * freight and goodsId are declared apart from the other fields but are
                     * ordinary String fields with plain accessors like the rest.
                     */
                    private String freight;

                    private String goodsId;

                    /**
                     * Same four support flags as BindListBean, each a String that defaults to null
                     * until set.
                     */
                    private String isCOD;
                    private String giftCardSupport;
                    private String accoutSupport;
                    private String couponSupport;

                    public String getLimitcoupon() {
                        return limitcoupon;
                    }

                    public void setLimitcoupon(String limitcoupon) {
                        this.limitcoupon = limitcoupon;
                    }

                    public String getWarrantorFlag() {
                        return warrantorFlag;
                    }

                    public void setWarrantorFlag(String warrantorFlag) {
                        this.warrantorFlag = warrantorFlag;
                    }

                    public String getEndTimeForFlash() {
                        return endTimeForFlash;
                    }

                    public void setEndTimeForFlash(String endTimeForFlash) {
                        this.endTimeForFlash = endTimeForFlash;
                    }

                    public String getShopClass() {
                        return shopClass;
                    }

                    public void setShopClass(String shopClass) {
                        this.shopClass = shopClass;
                    }

                    public String getfreignBuyFlag() {
                        return freignBuyFlag;
                    }

                    public void setfreignBuyFlag(String freignBuyFlag) {
                        this.freignBuyFlag = freignBuyFlag;
                    }

                    public String getActiveName() {
                        return activeName;
                    }

                    public void setActiveName(String activeName) {
                        this.activeName = activeName;
                    }

                    public String getGoodsImg() {
                        return goodsImg;
                    }

                    public void setGoodsImg(String goodsImg) {
                        this.goodsImg = goodsImg;
                    }

                    public String getMarketPrice() {
                        return marketPrice;
                    }

                    public void setMarketPrice(String marketPrice) {
                        this.marketPrice = marketPrice;
                    }

                    public String getCoupon() {
                        return coupon;
                    }

                    public void setCoupon(String coupon) {
                        this.coupon = coupon;
                    }

                    public String getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(String goodsId) {
                        this.goodsId = goodsId;
                    }

                    public String getFreight() {
                        return freight;
                    }

                    public void setFreight(String freight) {
                        this.freight = freight;
                    }

                    public String getActiveId() {
                        return activeId;
                    }

                    public void setActiveId(String activeId) {
                        this.activeId = activeId;
                    }

                    public String getBtcPrice() {
                        return btcPrice;
                    }

                    public void setBtcPrice(String btcPrice) {
                        this.btcPrice = btcPrice;
                    }

                    public String getGoodsEnName() {
                        return goodsEnName;
                    }

                    public void setGoodsEnName(String goodsEnName) {
                        this.goodsEnName = goodsEnName;
                    }

                    public String getSubtotalDel() {
                        return subtotalDel;
                    }

                    public void setSubtotalDel(String subtotalDel) {
                        this.subtotalDel = subtotalDel;
                    }

                    public String getIsCOD() {
                        return isCOD;
                    }

                    public void setIsCOD(String isCOD) {
                        this.isCOD = isCOD;
                    }

                    public String getGiftCardSupport() {
                        return giftCardSupport;
                    }

                    public void setGiftCardSupport(String giftCardSupport) {
                        this.giftCardSupport = giftCardSupport;
                    }

                    public String getIsOpt() {
                        return isOpt;
                    }

                    public void setIsOpt(String isOpt) {
                        this.isOpt = isOpt;
                    }

                    public String getSubtotal() {
                        return subtotal;
                    }

                    public void setSubtotal(String subtotal) {
                        this.subtotal = subtotal;
                    }

                    public String getCouponSupport() {
                        return couponSupport;
                    }

                    public void setCouponSupport(String couponSupport) {
                        this.couponSupport = couponSupport;
                    }

                    public String getAccoutSupport() {
                        return accoutSupport;
                    }

                    public void setAccoutSupport(String accoutSupport) {
                        this.accoutSupport = accoutSupport;
                    }

                    public String getGoodsName() {
                        return goodsName;
                    }

                    public void setGoodsName(String goodsName) {
                        this.goodsName = goodsName;
                    }

                    public String getGoodsNum() {
                        return goodsNum;
                    }

                    public void setGoodsNum(String goodsNum) {
                        this.goodsNum = goodsNum;
                    }
                }

                /**
                 * The item holder with the widest field set: the shared fields, the support flags,
                 * signImg and marketPrice, plus buyGiftItemList for the entries attached to it.
                 */
                public static class BuyGiftListBean {
                    private String limitcoupon;
                    private String freignBuyFlag;
                    private String warrantorFlag;
                    private String shopClass;
                    private String endTimeForFlash;
                    private String goodsId;
                    private String activeName;
                    private String coupon;
                    private String btcPrice;
                    private String activeId;
                    private String marketPrice;
                    private String goodsName;
                    private String subtotal;
                    private String goodsImg;
                    private String subtotalDel;
                    private String isOpt;
                    private String accoutSupport;
                    private String couponSupport;
                    private String giftCardSupport;
                    private String isCOD;
                    private String goodsEnName;

                    private String freight;

                    /**
                     * String count, unlike BindListBean's int, even though both holders carry
                     * signImg and the support flags.
                     */
                    private String goodsNum;
                    private String signImg;

                    /**
                     * Null until set; each entry is a BuyGiftItemListBean, and the list belongs to
                     * this one item, so two BuyGiftListBean entries never share it unless the same
                     * list was passed to both.
                     */
                    private List<BuyGiftItemListBean> buyGiftItemList;

                    public String getLimitcoupon() {
                        return limitcoupon;
                    }

                    public void setLimitcoupon(String limitcoupon) {
                        this.limitcoupon = limitcoupon;
                    }

                    public String getWarrantorFlag() {
                        return warrantorFlag;
                    }

                    public void setWarrantorFlag(String warrantorFlag) {
                        this.warrantorFlag = warrantorFlag;
                    }

                    public String getEndTimeForFlash() {
                        return endTimeForFlash;
                    }

                    public void setEndTimeForFlash(String endTimeForFlash) {
                        this.endTimeForFlash = endTimeForFlash;
                    }

                    public String getShopClass() {
                        return shopClass;
                    }

                    public void setShopClass(String shopClass) {
                        this.shopClass = shopClass;
                    }

                    public String getfreignBuyFlag() {
                        return freignBuyFlag;
                    }

                    public void setfreignBuyFlag(String freignBuyFlag) {
                        this.freignBuyFlag = freignBuyFlag;
                    }

                    public String getActiveName() {
                        return activeName;
                    }

                    public void setActiveName(String activeName) {
                        this.activeName = activeName;
                    }

                    public String getGoodsImg() {
                        return goodsImg;
                    }

                    public void setGoodsImg(String goodsImg) {
                        this.goodsImg = goodsImg;
                    }

                    public String getMarketPrice() {
                        return marketPrice;
                    }

                    public void setMarketPrice(String marketPrice) {
                        this.marketPrice = marketPrice;
                    }

                    public String getCoupon() {
                        return coupon;
                    }

                    public void setCoupon(String coupon) {
                        this.coupon = coupon;
                    }

                    public String getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(String goodsId) {
                        this.goodsId = goodsId;
                    }

                    public String getFreight() {
                        return freight;
                    }

                    public void setFreight(String freight) {
                        this.freight = freight;
                    }

                    public String getActiveId() {
                        return activeId;
                    }

                    public void setActiveId(String activeId) {
                        this.activeId = activeId;
                    }

                    public String getBtcPrice() {
                        return btcPrice;
                    }

                    public void setBtcPrice(String btcPrice) {
                        this.btcPrice = btcPrice;
                    }

                    public String getGoodsEnName() {
                        return goodsEnName;
                    }

                    public void setGoodsEnName(String goodsEnName) {
                        this.goodsEnName = goodsEnName;
                    }

                    public String getSubtotalDel() {
                        return subtotalDel;
                    }

                    public void setSubtotalDel(String subtotalDel) {
                        this.subtotalDel = subtotalDel;
                    }

                    public String getIsCOD() {
                        return isCOD;
                    }

                    public void setIsCOD(String isCOD) {
                        this.isCOD = isCOD;
                    }

                    public String getGiftCardSupport() {
                        return giftCardSupport;
                    }

                    public void setGiftCardSupport(String giftCardSupport) {
                        this.giftCardSupport = giftCardSupport;
                    }

                    public String getIsOpt() {
                        return isOpt;
                    }

                    public void setIsOpt(String isOpt) {
                        this.isOpt = isOpt;
                    }

                    public String getSubtotal() {
                        return subtotal;
                    }

                    public void setSubtotal(String subtotal) {
                        this.subtotal = subtotal;
                    }

                    public String getCouponSupport() {
                        return couponSupport;
                    }

                    public void setCouponSupport(String couponSupport) {
                        this.couponSupport = couponSupport;
                    }

                    public String getAccoutSupport() {
                        return accoutSupport;
                    }

                    public void setAccoutSupport(String accoutSupport) {
                        this.accoutSupport = accoutSupport;
                    }

                    public String getGoodsName() {
                        return goodsName;
                    }

                    public void setGoodsName(String goodsName) {
                        this.goodsName = goodsName;
                    }

                    public String getGoodsNum() {
                        return goodsNum;
                    }

                    public void setGoodsNum(String goodsNum) {
                        this.goodsNum = goodsNum;
                    }

                    public String getSignImg() {
                        return signImg;
                    }

                    public void setSignImg(String signImg) {
                        this.signImg = signImg;
                    }

                    /**
                     * Returns the live list, so adding an entry through the result adds it to this
                     * item as well.
                     */
                    public List<BuyGiftItemListBean> getBuyGiftItemList() {
                        return buyGiftItemList;
                    }

                    public void setBuyGiftItemList(List<BuyGiftItemListBean> buyGiftItemList) {
                        this.buyGiftItemList = buyGiftItemList;
                    }

                    /**
                     * Smallest holder: besides limitcoupon and goodsImg it has only its own
                     * free-prefixed fields, and it lacks shopClass, prices and every flag found on
                     * the other item holders.
                     */
                    public static class BuyGiftItemListBean {
                        private String limitcoupon;
                        private String goodsImg;
                        private String freeId;
                        /**
                         * A count kept as text; Integer.parseInt("1") gives 1, while null or ""
                         * throws NumberFormatException, so callers that need a number must guard
                         * both.
                         */
                        private String freeNum;
                        private String freeName;

                        public String getLimitcoupon() {
                            return limitcoupon;
                        }

                        public void setLimitcoupon(String limitcoupon) {
                            this.limitcoupon = limitcoupon;
                        }

                        public String getGoodsImg() {
                            return goodsImg;
                        }

                        public void setGoodsImg(String goodsImg) {
                            this.goodsImg = goodsImg;
                        }

                        public String getFreeId() {
                            return freeId;
                        }

                        public void setFreeId(String freeId) {
                            this.freeId = freeId;
                        }

                        public String getFreeNum() {
                            return freeNum;
                        }

                        public void setFreeNum(String freeNum) {
                            this.freeNum = freeNum;
                        }

                        public String getFreeName() {
                            return freeName;
                        }

                        public void setFreeName(String freeName) {
                            this.freeName = freeName;
                        }
                    }
                }
            }

            /**
             * Sits on CartDataBean, not on a seller entry, so these goods carry no sellerId; each
             * entry has just goodsId, goodsName, status and desc.
             */
            public static class NoPassListBean {
                private String goodsId;
                private String goodsName;
                /**
                 * Status kept as text; its values are whatever was set, and this class maps none
                 * of them to any action.
                 */
                private String status;
                private String desc;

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

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }
            }
        }

        /**
         * One stored address; nothing here keeps exactly one entry marked by isDefault, so a list
         * may hold zero or several entries whose isDefault reads the same.
         */
        public static class AddressListBean {
            private String isDefault;
            /**
             * chinaAreaId and areaName are stored independently; setting one does not update or
             * look up the other.
             */
            private String chinaAreaId;
            private String memberId;
            private String detailAddress;
            private String areaName;
            private String receiverName;
            /**
             * Compared as text like the other ids, so two entries with equal addressId are both
             * kept in addressList and neither replaces the other.
             */
            private String addressId;
            /**
             * Kept as text so leading zeros and a leading plus sign survive; parsing it as a
             * number would drop them, since Long.parseLong("0123") gives 123.
             */
            private String mobile;
            /**
             * Field name starts with two capitals, and by the JavaBeans rule a name whose first
             * two letters after get are capitals keeps them, so the property read from getIDNumber
             * is IDNumber, the same as the field.
             */
            private String IDNumber;

            public String getIDNumber() {
                return IDNumber;
            }

            public void setIDNumber(String IDNumber) {
                this.IDNumber = IDNumber;
            }

            public String getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getChinaAreaId() {
                return chinaAreaId;
            }

            public void setChinaAreaId(String chinaAreaId) {
                this.chinaAreaId = chinaAreaId;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public void setDetailAddress(String detailAddress) {
                this.detailAddress = detailAddress;
            }

            public String getAddressId() {
                return addressId;
            }

            public void setAddressId(String addressId) {
                this.addressId = addressId;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }
        }
    }
}
