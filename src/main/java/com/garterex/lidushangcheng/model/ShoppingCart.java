/*
 * Holds a shopping cart's data as a tree of plain value objects. The outer holder carries a code
 * string and an InfoBean, which carries order-wide totals and flags plus three lists. Its seller
 * list gives, per seller, a matching set of totals and seven lists of line items grouped by kind,
 * and some of those item types nest further lists of their own. Fields are private and reached
 * through getter and setter pairs that store and return values as given, so nothing is computed,
 * checked or copied here. Most amounts and flags are Strings while goodsNum is an int, so callers
 * parse text and must allow for null.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

/**
 * Declares no constructor, so Java supplies a public no-argument one. A fresh instance returns
 * null from both getInfo and getInfocode until the setters run, so callers must check before
 * walking into the nested data.
 */
public class ShoppingCart {


    /**
     * The field is named code, but its accessors are getInfocode and setInfocode, so under
     * JavaBeans naming the property is infocode. Anything that reads fields directly sees code,
     * while anything going through accessors sees infocode. Renaming either side changes which
     * name a reflective caller matches.
     */
    private String code;
    /**
     * Root of the whole cart body. It is null until setInfo runs, so a chain such as
     * getInfo().getSellerInfoList() throws NullPointerException on an unfilled cart.
     */
    private InfoBean info;

    /**
     * Returns the stored InfoBean itself rather than a copy, so setters called on the result
     * change this cart's data directly.
     */
    public InfoBean getInfo() {
        return info;
    }

    /**
     * Assigns without checks. Passing null clears the body, and later changes the caller makes to
     * the same InfoBean object show through this cart as well.
     */
    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Reads the code field, not a field named infocode. It returns null on a fresh instance and
     * otherwise returns exactly the text last passed to setInfocode.
     */
    public String getInfocode() {
        return code;
    }

    /**
     * The parameter follows the accessor name, not the field name. The value goes into code
     * unchanged, including null or blank text, since no trimming or validation happens.
     */
    public void setInfocode(String infocode) {
        this.code = infocode;
    }

    /**
     * Order-wide level of the cart. As a static nested class it can be built as new
     * ShoppingCart.InfoBean() without an outer ShoppingCart. Many fields here have a per-seller
     * twin in SellerInfoListBean, such as freightTotal and freightOneSeller, yet nothing in this
     * file sums one into the other. With two sellers whose freightOneSeller values are "5" and
     * "8", freightTotal holds whatever was set, "13" or otherwise.
     */
    public static class InfoBean {

        /**
         * Order-level counterpart of accoutForOneSeller. It is kept as text with no parsing or
         * range check on set or get, and the two values are stored independently of each other.
         */
        private String accoutForOrder;
        /**
         * Pairs with couponForOneSeller at seller level. Like the other amounts it is a String, so
         * adding it to other values first needs a parse such as new BigDecimal("12.50"), which
         * throws NumberFormatException on text that is not a number and NullPointerException on
         * null.
         */
        private String couponForOrder;
        private String couponTotal;
        /**
         * Order-level freight, mirrored per seller by freightOneSeller. A never-set field reads as
         * null, not "0", so code that parses it needs its own default.
         */
        private String freightTotal;
        /**
         * Order-level counterpart of giftCardForOneSeller, kept as text. Nothing here derives it
         * from the giftCardSupport flags on the line items.
         */
        private String giftCardForOrder;
        /**
         * A String count, while each line item's goodsNum is an int, so comparing them needs a
         * parse. Integer.parseInt("3") gives 3 and matches an item total of 3, but parseInt throws
         * NumberFormatException on null or on text with a decimal point such as "3.0".
         */
        private String goodsNumTotal;
        /**
         * Order-level price total as text. It is not computed from the sellers'
         * goodsPriceOneSeller values or from any item subtotal; it holds only what its setter
         * received.
         */
        private String goodsPriceTotal;
        /**
         * A String flag, not a boolean. Compare it with equals, because == on Strings compares
         * references and can be false for equal text. Its per-seller twin is isAllForOneSeller,
         * and nothing here keeps the two consistent.
         */
        private String isAll;
        /**
         * Per-order COD flag as text. Item types carry their own isCOD and sellers carry
         * isCODForOneSeller, and none of these is derived from another in this file.
         */
        private String isCODForOrder;
        /**
         * Order-level counterpart of manJianCouponOneSeller, stored as text. It is not computed
         * from the reduce values in the sellers' ManJianListBean entries.
         */
        private String manJianCouponTotal;
        /**
         * Holds NoPassAllListBean items, a type whose fields match NormalListBean one for one. The
         * two classes are still unrelated types, so an object from one list cannot be placed in
         * the other without copying each field.
         */
        private List<NoPassAllListBean> noPassAllList;
        /**
         * Holds NoPassListBean entries. Each carries just an id, a name, a desc and a status for a
         * goods entry, with no count and no prices.
         */
        private List<NoPassListBean> noPassList;
        /**
         * One SellerInfoListBean per entry, each with its own totals and item lists. The list is
         * null if never set, and its order is whatever order the setter was given.
         */
        private List<SellerInfoListBean> sellerInfoList;
        /**
         * The values are text, so the "has" code must be matched as the String "1". A null value,
         * which is what an unset field holds, matches neither code.
         */
        private String isHaveQQG; //0 无 ， 1有
        /**
         * Kept as a String like the other counts. Nothing here ties PTNum or QQGNum to isHaveQQG,
         * so a stored object can hold a count and a flag that disagree. Under JavaBeans naming,
         * getPTNum yields the property name PTNum unchanged, because its first two letters are
         * capitals, so it matches the field name.
         */
        private String PTNum;
        /**
         * Follows the same rule as PTNum: getQQGNum maps to the property QQGNum as written, which
         * matches the field. The count is text and may be null.
         */
        private String QQGNum;


        public String getIsHaveQQG() {
            return isHaveQQG;
        }

        /**
         * Accepts any text, including values outside the two codes the field comment lists. No
         * check is made.
         */
        public void setIsHaveQQG(String isHaveQQG) {
            this.isHaveQQG = isHaveQQG;
        }

        public String getPTNum() {
            return PTNum;
        }

        public void setPTNum(String PTNum) {
            this.PTNum = PTNum;
        }

        public String getQQGNum() {
            return QQGNum;
        }

        public void setQQGNum(String QQGNum) {
            this.QQGNum = QQGNum;
        }

        public String getAccoutForOrder() {
            return accoutForOrder;
        }

        public void setAccoutForOrder(String accoutForOrder) {
            this.accoutForOrder = accoutForOrder;
        }

        public String getCouponForOrder() {
            return couponForOrder;
        }

        public void setCouponForOrder(String couponForOrder) {
            this.couponForOrder = couponForOrder;
        }

        public String getCouponTotal() {
            return couponTotal;
        }

        public void setCouponTotal(String couponTotal) {
            this.couponTotal = couponTotal;
        }

        public String getFreightTotal() {
            return freightTotal;
        }

        public void setFreightTotal(String freightTotal) {
            this.freightTotal = freightTotal;
        }

        public String getGiftCardForOrder() {
            return giftCardForOrder;
        }

        public void setGiftCardForOrder(String giftCardForOrder) {
            this.giftCardForOrder = giftCardForOrder;
        }

        public String getGoodsNumTotal() {
            return goodsNumTotal;
        }

        public void setGoodsNumTotal(String goodsNumTotal) {
            this.goodsNumTotal = goodsNumTotal;
        }

        public String getGoodsPriceTotal() {
            return goodsPriceTotal;
        }

        public void setGoodsPriceTotal(String goodsPriceTotal) {
            this.goodsPriceTotal = goodsPriceTotal;
        }

        public String getIsAll() {
            return isAll;
        }

        public void setIsAll(String isAll) {
            this.isAll = isAll;
        }

        public String getIsCODForOrder() {
            return isCODForOrder;
        }

        public void setIsCODForOrder(String isCODForOrder) {
            this.isCODForOrder = isCODForOrder;
        }

        public String getManJianCouponTotal() {
            return manJianCouponTotal;
        }

        public void setManJianCouponTotal(String manJianCouponTotal) {
            this.manJianCouponTotal = manJianCouponTotal;
        }

        /**
         * Returns the stored list itself, or null if none was set. Adding or removing entries
         * through the result changes this InfoBean.
         */
        public List<NoPassAllListBean> getNoPassAllList() {
            return noPassAllList;
        }

        /**
         * Stores the caller's list without copying, so later edits the caller makes to that list
         * appear here too.
         */
        public void setNoPassAllList(List<NoPassAllListBean> noPassAllList) {
            this.noPassAllList = noPassAllList;
        }

        public List<NoPassListBean> getNoPassList() {
            return noPassList;
        }

        /**
         * Same sharing rule as the other list setters: the given list becomes this bean's list,
         * and null is accepted and stored.
         */
        public void setNoPassList(List<NoPassListBean> noPassList) {
            this.noPassList = noPassList;
        }

        /**
         * Callers iterating sellers should guard against null. The field starts unset, and this
         * getter does not substitute an empty list.
         */
        public List<SellerInfoListBean> getSellerInfoList() {
            return sellerInfoList;
        }

        public void setSellerInfoList(List<SellerInfoListBean> sellerInfoList) {
            this.sellerInfoList = sellerInfoList;
        }

        /**
         * Per-seller slice of the cart. Its first group of fields mirrors the order-level totals
         * in InfoBean, and its seven lists split that seller's items by kind. Nothing here checks
         * for the same goodsId appearing in more than one of those lists.
         */
        public static class SellerInfoListBean {
            private String accoutForOneSeller;
            private String couponForOneSeller;
            /**
             * couponOneSeller and couponForOneSeller are separate fields with separate accessors.
             * Nothing here relates one to the other or to InfoBean's couponTotal.
             */
            private String couponOneSeller;
            private String freightOneSeller;
            /**
             * The threshold is text, and nothing here compares it with goodsPriceOneSeller or
             * adjusts freightOneSeller. A seller with freeFreightMoney "99" and
             * goodsPriceOneSeller "120" keeps whatever freight value was set.
             */
            private String freeFreightMoney;//多少金额免运费
            private String giftCardForOneSeller;
            /**
             * Text count for this seller. It is not summed from the goodsNum ints of the lists
             * below, so two normal items with goodsNum 2 and 3 leave this at whatever was set, not
             * necessarily "5".
             */
            private String goodsNumOneSeller;
            /**
             * Seller's goods price as text. It is stored as given, not computed from the subtotal
             * fields of this seller's items.
             */
            private String goodsPriceOneSeller;
            /**
             * Per-seller counterpart of isAll, kept as text. If every seller reads the same code,
             * nothing here updates isAll to match.
             */
            private String isAllForOneSeller;
            private String isCODForOneSeller;
            private String manJianCouponOneSeller;
            /**
             * The only identifying key at this level, yet the class defines no equals or hashCode
             * of its own. Two beans with the same sellerId are therefore unequal objects, and a
             * HashSet or List.contains will not merge them.
             */
            private String sellerId;
            private String sellerName;

            /**
             * Declared apart from the other scalar fields, with its accessors right after it.
             * Field position has no effect on behavior in Java.
             */
            private String shopClass;
            public String getShopClass() {
                return shopClass;
            }
            public void setShopClass(String shopClass) {
                this.shopClass = shopClass;
            }

            public String getAccoutForOneSeller() {
                return accoutForOneSeller;
            }

            public void setAccoutForOneSeller(String accoutForOneSeller) {
                this.accoutForOneSeller = accoutForOneSeller;
            }

            public String getCouponForOneSeller() {
                return couponForOneSeller;
            }

            public void setCouponForOneSeller(String couponForOneSeller) {
                this.couponForOneSeller = couponForOneSeller;
            }

            public String getCouponOneSeller() {
                return couponOneSeller;
            }

            public void setCouponOneSeller(String couponOneSeller) {
                this.couponOneSeller = couponOneSeller;
            }

            public String getFreeFreightMoney() {
                return freeFreightMoney;
            }

            public void setFreeFreightMoney(String freeFreightMoney) {
                this.freeFreightMoney = freeFreightMoney;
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

            public String getGoodsNumOneSeller() {
                return goodsNumOneSeller;
            }

            public void setGoodsNumOneSeller(String goodsNumOneSeller) {
                this.goodsNumOneSeller = goodsNumOneSeller;
            }

            public String getGoodsPriceOneSeller() {
                return goodsPriceOneSeller;
            }

            public void setGoodsPriceOneSeller(String goodsPriceOneSeller) {
                this.goodsPriceOneSeller = goodsPriceOneSeller;
            }

            public String getIsAllForOneSeller() {
                return isAllForOneSeller;
            }

            public void setIsAllForOneSeller(String isAllForOneSeller) {
                this.isAllForOneSeller = isAllForOneSeller;
            }

            public String getIsCODForOneSeller() {
                return isCODForOneSeller;
            }

            public void setIsCODForOneSeller(String isCODForOneSeller) {
                this.isCODForOneSeller = isCODForOneSeller;
            }

            public String getManJianCouponOneSeller() {
                return manJianCouponOneSeller;
            }

            public void setManJianCouponOneSeller(String manJianCouponOneSeller) {
                this.manJianCouponOneSeller = manJianCouponOneSeller;
            }

            public String getSellerId() {
                return sellerId;
            }

            public void setSellerId(String sellerId) {
                this.sellerId = sellerId;
            }

            public String getSellerName() {
                return sellerName;
            }

            public void setSellerName(String sellerName) {
                this.sellerName = sellerName;
            }

            /**
             * These list fields come after the accessors above. Java allows fields anywhere in a
             * class body, and each still starts as null until its setter runs.
             */
            private List<BindListBean> bindList;
            private List<BuyGiftListBean> buyGiftList;
            /**
             * Holds FlashListBean items, the only list whose element type carries endTimeForFlash.
             * A null list and an empty list are different states, and the getter returns either
             * one as stored.
             */
            private List<FlashListBean> flashList;
            private List<ManJianListBean> manJianList;
            /**
             * Declared List<?>, so elements read back as Object and the compiler allows nothing
             * but null to be added through this reference. The setter takes a list of any element
             * type.
             */
            private List<?> manZengList;
            /**
             * Holds NormalListBean items. Their fields match the order-level NoPassAllListBean,
             * but the element types differ, so a list of one cannot be assigned to the other.
             */
            private List<NormalListBean> normalList;
            /**
             * Holds PriceReduceListBean items. Stored and returned as the same reference, with no
             * copying.
             */
            private List<PriceReduceListBean> priceReduceList;

            public List<BindListBean> getBindList() {
                return bindList;
            }

            public void setBindList(List<BindListBean> bindList) {
                this.bindList = bindList;
            }

            public List<BuyGiftListBean> getBuyGiftList() {
                return buyGiftList;
            }

            public void setBuyGiftList(List<BuyGiftListBean> buyGiftList) {
                this.buyGiftList = buyGiftList;
            }

            public List<FlashListBean> getFlashList() {
                return flashList;
            }

            public void setFlashList(List<FlashListBean> flashList) {
                this.flashList = flashList;
            }

            public List<ManJianListBean> getManJianList() {
                return manJianList;
            }

            public void setManJianList(List<ManJianListBean> manJianList) {
                this.manJianList = manJianList;
            }

            /**
             * Callers must cast each element to use it. A wrong cast fails at run time with
             * ClassCastException, since the list carries no element type here.
             */
            public List<?> getManZengList() {
                return manZengList;
            }

            /**
             * Accepts a List of any element type, for example List<String> or List<Integer>. Which
             * element type was passed is not recorded once the list is stored.
             */
            public void setManZengList(List<?> manZengList) {
                this.manZengList = manZengList;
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

            /**
             * Line item in a seller's bindList. Compared with the other item types it has
             * isNervous, limitcoupon and signImg, and it lacks goodsImg and marketPrice, so code
             * that shows an image or a market price for every item kind must handle this type
             * separately.
             */
            public static class BindListBean {
                /**
                 * accoutSupport, couponSupport and giftCardSupport are separate text flags.
                 * Nothing in this class sets one from another or from the seller's totals.
                 */
                private String accoutSupport;
                private String activeId;
                private String activeName;
                /**
                 * Unit price as text. subtotal is not computed from it here, so an item with
                 * btcPrice "10.00" and goodsNum 3 holds whatever subtotal was set, "30.00" or not.
                 */
                private String btcPrice;
                private String coupon;
                private String couponSupport;
                private String freight;
                private String giftCardSupport;
                private String goodsEnName;
                private String goodsId;
                private String goodsName;
                /**
                 * An int, unlike the String counts elsewhere, so an unset value reads as 0 rather
                 * than null. A caller cannot tell a missing count from a real zero.
                 */
                private int goodsNum;
                private String isCOD;
                private String isNervous;
                private String isOpt;
                private String limitcoupon;
                /**
                 * Text only; no format is checked. BuyGiftListBean also has signImg, while
                 * FlashListBean and the remaining item types do not.
                 */
                private String signImg;
                /**
                 * subtotal and subtotalDel are two independent strings. No arithmetic links them
                 * to each other or to btcPrice.
                 */
                private String subtotal;
                private String subtotalDel;
                /**
                 * A list of Parameters for this item, stored and returned as the same reference
                 * with no copy. It is null until set.
                 */
                private List<Parameters> parametersList;
                /**
                 * The codes in the note are matched as Strings. A null value, the unset state,
                 * matches neither code.
                 */
                private String freignBuyFlag; // 1没有进口优惠，0有
                /**
                 * Text flag with no codes defined in this file. It is carried through unchanged by
                 * its accessors.
                 */
                private String warrantorFlag;

                public String getFreignBuyFlag() {
                    return freignBuyFlag;
                }

                public void setFreignBuyFlag(String freignBuyFlag) {
                    this.freignBuyFlag = freignBuyFlag;
                }

                public String getWarrantorFlag() {
                    return warrantorFlag;
                }

                public void setWarrantorFlag(String warrantorFlag) {
                    this.warrantorFlag = warrantorFlag;
                }
                public String getAccoutSupport() {
                    return accoutSupport;
                }

                public void setAccoutSupport(String accoutSupport) {
                    this.accoutSupport = accoutSupport;
                }

                public String getActiveId() {
                    return activeId;
                }

                public void setActiveId(String activeId) {
                    this.activeId = activeId;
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

                public String getCoupon() {
                    return coupon;
                }

                public void setCoupon(String coupon) {
                    this.coupon = coupon;
                }

                public String getCouponSupport() {
                    return couponSupport;
                }

                public void setCouponSupport(String couponSupport) {
                    this.couponSupport = couponSupport;
                }

                public String getFreight() {
                    return freight;
                }

                public void setFreight(String freight) {
                    this.freight = freight;
                }

                public String getGiftCardSupport() {
                    return giftCardSupport;
                }

                public void setGiftCardSupport(String giftCardSupport) {
                    this.giftCardSupport = giftCardSupport;
                }

                public String getGoodsEnName() {
                    return goodsEnName;
                }

                public void setGoodsEnName(String goodsEnName) {
                    this.goodsEnName = goodsEnName;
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

                public int getGoodsNum() {
                    return goodsNum;
                }

                /**
                 * Accepts any int, including zero and negatives. No bound is checked here.
                 */
                public void setGoodsNum(int goodsNum) {
                    this.goodsNum = goodsNum;
                }

                public String getIsCOD() {
                    return isCOD;
                }

                public void setIsCOD(String isCOD) {
                    this.isCOD = isCOD;
                }

                public String getIsNervous() {
                    return isNervous;
                }

                public void setIsNervous(String isNervous) {
                    this.isNervous = isNervous;
                }

                public String getIsOpt() {
                    return isOpt;
                }

                public void setIsOpt(String isOpt) {
                    this.isOpt = isOpt;
                }

                public String getLimitcoupon() {
                    return limitcoupon;
                }

                public void setLimitcoupon(String limitcoupon) {
                    this.limitcoupon = limitcoupon;
                }

                public String getSignImg() {
                    return signImg;
                }

                public void setSignImg(String signImg) {
                    this.signImg = signImg;
                }

                public String getSubtotal() {
                    return subtotal;
                }

                public void setSubtotal(String subtotal) {
                    this.subtotal = subtotal;
                }

                public String getSubtotalDel() {
                    return subtotalDel;
                }

                public void setSubtotalDel(String subtotalDel) {
                    this.subtotalDel = subtotalDel;
                }

                /**
                 * Returns the stored list or null. Edits through the result change this item's
                 * list.
                 */
                public List<Parameters> getParametersList() {
                    return parametersList;
                }

                public void setParametersList(List<Parameters> parametersList) {
                    this.parametersList = parametersList;
                }

            }

            /**
             * Line item in buyGiftList. Unlike BindListBean it has goodsImg, marketPrice and a
             * nested buyGiftItemList, and it lacks isNervous and limitcoupon. Shared fields have
             * the same names and types, but there is no common supertype to read them through.
             */
            public static class BuyGiftListBean {
                private String accoutSupport;
                private String activeId;
                private String activeName;
                private String btcPrice;
                private String coupon;
                private String couponSupport;
                private String freight;
                private String giftCardSupport;
                private String goodsEnName;
                private String goodsId;
                private String goodsImg;
                private String goodsName;
                /**
                 * An int here, while freeNum in the nested entries is text. Summing the two kinds
                 * needs a parse on the freeNum side.
                 */
                private int goodsNum;
                private String isCOD;
                /**
                 * Text flag like isOpt on the other item types. This file defines no codes for it
                 * and derives it from nothing.
                 */
                private String isOpt;
                private String marketPrice;
                private String signImg;
                private String subtotal;
                private String subtotalDel;
                /**
                 * Nested entries for this item, one BuyGiftItemListBean each. The list is null if
                 * unset, and nothing checks their count or freeNum against goodsNum.
                 */
                private List<BuyGiftItemListBean> buyGiftItemList;
                private List<Parameters> parametersList;
                /**
                 * Same text-matching rule as on the other item types: compare with equals, and
                 * treat null as unset.
                 */
                private String freignBuyFlag; // 1没有进口优惠，0有
                private String warrantorFlag;

                public String getFreignBuyFlag() {
                    return freignBuyFlag;
                }

                public void setFreignBuyFlag(String freignBuyFlag) {
                    this.freignBuyFlag = freignBuyFlag;
                }

                public String getWarrantorFlag() {
                    return warrantorFlag;
                }

                public void setWarrantorFlag(String warrantorFlag) {
                    this.warrantorFlag = warrantorFlag;
                }
                public String getAccoutSupport() {
                    return accoutSupport;
                }

                public void setAccoutSupport(String accoutSupport) {
                    this.accoutSupport = accoutSupport;
                }

                public String getActiveId() {
                    return activeId;
                }

                public void setActiveId(String activeId) {
                    this.activeId = activeId;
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

                public String getCoupon() {
                    return coupon;
                }

                public void setCoupon(String coupon) {
                    this.coupon = coupon;
                }

                public String getCouponSupport() {
                    return couponSupport;
                }

                public void setCouponSupport(String couponSupport) {
                    this.couponSupport = couponSupport;
                }

                public String getFreight() {
                    return freight;
                }

                public void setFreight(String freight) {
                    this.freight = freight;
                }

                public String getGiftCardSupport() {
                    return giftCardSupport;
                }

                public void setGiftCardSupport(String giftCardSupport) {
                    this.giftCardSupport = giftCardSupport;
                }

                public String getGoodsEnName() {
                    return goodsEnName;
                }

                public void setGoodsEnName(String goodsEnName) {
                    this.goodsEnName = goodsEnName;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getGoodsImg() {
                    return goodsImg;
                }

                public void setGoodsImg(String goodsImg) {
                    this.goodsImg = goodsImg;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public int getGoodsNum() {
                    return goodsNum;
                }

                public void setGoodsNum(int goodsNum) {
                    this.goodsNum = goodsNum;
                }

                public String getIsCOD() {
                    return isCOD;
                }

                public void setIsCOD(String isCOD) {
                    this.isCOD = isCOD;
                }

                public String getIsOpt() {
                    return isOpt;
                }

                public void setIsOpt(String isOpt) {
                    this.isOpt = isOpt;
                }

                public String getMarketPrice() {
                    return marketPrice;
                }

                public void setMarketPrice(String marketPrice) {
                    this.marketPrice = marketPrice;
                }

                public String getSignImg() {
                    return signImg;
                }

                public void setSignImg(String signImg) {
                    this.signImg = signImg;
                }

                public String getSubtotal() {
                    return subtotal;
                }

                public void setSubtotal(String subtotal) {
                    this.subtotal = subtotal;
                }

                public String getSubtotalDel() {
                    return subtotalDel;
                }

                public void setSubtotalDel(String subtotalDel) {
                    this.subtotalDel = subtotalDel;
                }

                /**
                 * Returns the stored list itself. Edits made through it alter this item.
                 */
                public List<BuyGiftItemListBean> getBuyGiftItemList() {
                    return buyGiftItemList;
                }

                public void setBuyGiftItemList(List<BuyGiftItemListBean> buyGiftItemList) {
                    this.buyGiftItemList = buyGiftItemList;
                }

                public List<Parameters> getParametersList() {
                    return parametersList;
                }

                public void setParametersList(List<Parameters> parametersList) {
                    this.parametersList = parametersList;
                }

                /**
                 * Four text fields per entry, with no Parameters list and no prices. It is a
                 * static class nested inside BuyGiftListBean, so outside code names it
                 * ShoppingCart.InfoBean.SellerInfoListBean.BuyGiftListBean.BuyGiftItemListBean.
                 */
                public static class BuyGiftItemListBean {
                    private String freeId;
                    private String freeName;
                    /**
                     * A String, unlike goodsNum on the item types, so Integer.parseInt("2") is
                     * needed to get 2. Null, or text such as "2.0", makes parseInt throw
                     * NumberFormatException.
                     */
                    private String freeNum;
                    private String goodsImg;

                    public String getFreeId() {
                        return freeId;
                    }

                    public void setFreeId(String freeId) {
                        this.freeId = freeId;
                    }

                    public String getFreeName() {
                        return freeName;
                    }

                    public void setFreeName(String freeName) {
                        this.freeName = freeName;
                    }

                    public String getFreeNum() {
                        return freeNum;
                    }

                    public void setFreeNum(String freeNum) {
                        this.freeNum = freeNum;
                    }

                    public String getGoodsImg() {
                        return goodsImg;
                    }

                    public void setGoodsImg(String goodsImg) {
                        this.goodsImg = goodsImg;
                    }
                }
            }

            /**
             * Line item in flashList and the only item type with endTimeForFlash. It has goodsImg
             * and marketPrice but no signImg, isNervous or limitcoupon.
             */
            public static class FlashListBean {
                private String accoutSupport;
                private String activeId;
                private String activeName;
                private String btcPrice;
                private String coupon;
                private String couponSupport;
                /**
                 * Kept as text with no format imposed here. Any comparison with the current time
                 * needs parsing by the caller, and null, the unset state, must be handled first.
                 */
                private String endTimeForFlash;
                private String freight;
                private String giftCardSupport;
                private String goodsEnName;
                private String goodsId;
                private String goodsImg;
                private String goodsName;
                private int goodsNum;
                private String isCOD;
                /**
                 * Same kind of text flag as isOpt elsewhere. No value is checked on set.
                 */
                private String isOpt;
                private String marketPrice;
                private String subtotal;
                private String subtotalDel;
                /**
                 * This item's Parameters, stored by reference. It is null until set, like every
                 * list field in this file.
                 */
                private List<Parameters> parametersList;
                private String freignBuyFlag; // 1没有进口优惠，0有
                private String warrantorFlag;

                /**
                 * Returns the raw text; no parsing or time-zone handling happens here.
                 */
                public String getEndTimeForFlash() {
                    return endTimeForFlash;
                }

                public void setEndTimeForFlash(String endTimeForFlash) {
                    this.endTimeForFlash = endTimeForFlash;
                }

                public String getFreignBuyFlag() {
                    return freignBuyFlag;
                }

                public void setFreignBuyFlag(String freignBuyFlag) {
                    this.freignBuyFlag = freignBuyFlag;
                }

                public String getWarrantorFlag() {
                    return warrantorFlag;
                }

                public void setWarrantorFlag(String warrantorFlag) {
                    this.warrantorFlag = warrantorFlag;
                }
                public String getAccoutSupport() {
                    return accoutSupport;
                }

                public void setAccoutSupport(String accoutSupport) {
                    this.accoutSupport = accoutSupport;
                }

                public String getActiveId() {
                    return activeId;
                }

                public void setActiveId(String activeId) {
                    this.activeId = activeId;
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

                public String getCoupon() {
                    return coupon;
                }

                public void setCoupon(String coupon) {
                    this.coupon = coupon;
                }

                public String getCouponSupport() {
                    return couponSupport;
                }

                public void setCouponSupport(String couponSupport) {
                    this.couponSupport = couponSupport;
                }

                public String getFreight() {
                    return freight;
                }

                public void setFreight(String freight) {
                    this.freight = freight;
                }

                public String getGiftCardSupport() {
                    return giftCardSupport;
                }

                public void setGiftCardSupport(String giftCardSupport) {
                    this.giftCardSupport = giftCardSupport;
                }

                public String getGoodsEnName() {
                    return goodsEnName;
                }

                public void setGoodsEnName(String goodsEnName) {
                    this.goodsEnName = goodsEnName;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getGoodsImg() {
                    return goodsImg;
                }

                public void setGoodsImg(String goodsImg) {
                    this.goodsImg = goodsImg;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                /**
                 * Reads 0 when never set, the same int default as the other item types.
                 */
                public int getGoodsNum() {
                    return goodsNum;
                }

                public void setGoodsNum(int goodsNum) {
                    this.goodsNum = goodsNum;
                }

                public String getIsCOD() {
                    return isCOD;
                }

                public void setIsCOD(String isCOD) {
                    this.isCOD = isCOD;
                }

                public String getIsOpt() {
                    return isOpt;
                }

                public void setIsOpt(String isOpt) {
                    this.isOpt = isOpt;
                }

                public String getMarketPrice() {
                    return marketPrice;
                }

                public void setMarketPrice(String marketPrice) {
                    this.marketPrice = marketPrice;
                }

                public String getSubtotal() {
                    return subtotal;
                }

                public void setSubtotal(String subtotal) {
                    this.subtotal = subtotal;
                }

                public String getSubtotalDel() {
                    return subtotalDel;
                }

                public void setSubtotalDel(String subtotalDel) {
                    this.subtotalDel = subtotalDel;
                }

                public List<Parameters> getParametersList() {
                    return parametersList;
                }

                public void setParametersList(List<Parameters> parametersList) {
                    this.parametersList = parametersList;
                }
            }

            /**
             * Not a line item. It groups a seller's goods under one activeId, with desc, reach,
             * reduce and an isReach flag, and holds those goods in goodsList. A seller can hold
             * several of these in manJianList.
             */
            public static class ManJianListBean {
                private String activeId;
                private String activeName;
                private String desc;
                /**
                 * isReach, reach and reduce are all text. Nothing here compares the goods
                 * subtotals with reach or sets isReach, so with reach "100", reduce "10" and goods
                 * subtotals adding to "80", isReach keeps whatever was set.
                 */
                private String isReach;
                private String reach;
                private String reduce;
                /**
                 * The goods grouped under this entry. It is null until set and is stored as the
                 * caller's own list.
                 */
                private List<GoodsListBean> goodsList;

                public String getActiveId() {
                    return activeId;
                }

                public void setActiveId(String activeId) {
                    this.activeId = activeId;
                }

                public String getActiveName() {
                    return activeName;
                }

                public void setActiveName(String activeName) {
                    this.activeName = activeName;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getIsReach() {
                    return isReach;
                }

                public void setIsReach(String isReach) {
                    this.isReach = isReach;
                }

                public String getReach() {
                    return reach;
                }

                public void setReach(String reach) {
                    this.reach = reach;
                }

                public String getReduce() {
                    return reduce;
                }

                public void setReduce(String reduce) {
                    this.reduce = reduce;
                }

                public List<GoodsListBean> getGoodsList() {
                    return goodsList;
                }

                public void setGoodsList(List<GoodsListBean> goodsList) {
                    this.goodsList = goodsList;
                }

                /**
                 * Line item inside a ManJianListBean. It carries activeId but no activeName, and
                 * it lacks couponSupport, accoutSupport, giftCardSupport and isCOD, which the
                 * bind, buy-gift and flash items have.
                 */
                public static class GoodsListBean {
                    /**
                     * Repeats the parent's activeId. The two are set separately, and nothing keeps
                     * them equal.
                     */
                    private String activeId;
                    private String btcPrice;
                    private String coupon;
                    private String freight;
                    private String goodsEnName;
                    private String goodsId;
                    private String goodsImg;
                    private String goodsName;
                    /**
                     * int count, 0 when unset. This field is not summed into anything within this
                     * file.
                     */
                    private int goodsNum;
                    private String isOpt;
                    private String marketPrice;
                    /**
                     * Text subtotal, not derived from btcPrice times goodsNum here.
                     */
                    private String subtotal;
                    private String subtotalDel;
                    private List<Parameters> parametersList;
                    /**
                     * Compared as text like the same flag on the other item types; null means it
                     * was never set.
                     */
                    private String freignBuyFlag; // 1没有进口优惠，0有
                    private String warrantorFlag;

                    public String getFreignBuyFlag() {
                        return freignBuyFlag;
                    }

                    public void setFreignBuyFlag(String freignBuyFlag) {
                        this.freignBuyFlag = freignBuyFlag;
                    }

                    public String getWarrantorFlag() {
                        return warrantorFlag;
                    }

                    public void setWarrantorFlag(String warrantorFlag) {
                        this.warrantorFlag = warrantorFlag;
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

                    public String getCoupon() {
                        return coupon;
                    }

                    public void setCoupon(String coupon) {
                        this.coupon = coupon;
                    }

                    public String getFreight() {
                        return freight;
                    }

                    public void setFreight(String freight) {
                        this.freight = freight;
                    }

                    public String getGoodsEnName() {
                        return goodsEnName;
                    }

                    public void setGoodsEnName(String goodsEnName) {
                        this.goodsEnName = goodsEnName;
                    }

                    public String getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(String goodsId) {
                        this.goodsId = goodsId;
                    }

                    public String getGoodsImg() {
                        return goodsImg;
                    }

                    public void setGoodsImg(String goodsImg) {
                        this.goodsImg = goodsImg;
                    }

                    public String getGoodsName() {
                        return goodsName;
                    }

                    public void setGoodsName(String goodsName) {
                        this.goodsName = goodsName;
                    }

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

                    public String getMarketPrice() {
                        return marketPrice;
                    }

                    public void setMarketPrice(String marketPrice) {
                        this.marketPrice = marketPrice;
                    }

                    public String getSubtotal() {
                        return subtotal;
                    }

                    public void setSubtotal(String subtotal) {
                        this.subtotal = subtotal;
                    }

                    public String getSubtotalDel() {
                        return subtotalDel;
                    }

                    public void setSubtotalDel(String subtotalDel) {
                        this.subtotalDel = subtotalDel;
                    }

                    public List<Parameters> getParametersList() {
                        return parametersList;
                    }

                    public void setParametersList(List<Parameters> parametersList) {
                        this.parametersList = parametersList;
                    }
                }
            }

            /**
             * Line item in normalList with no activeId. Its fields match NoPassAllListBean
             * exactly, yet the two are unrelated classes, so a field added to one does not appear
             * in the other.
             */
            public static class NormalListBean {
                private String btcPrice;
                private String coupon;
                private String couponSupport;
                private String freight;
                private String goodsEnName;
                private String goodsId;
                private String goodsImg;
                private String goodsName;

                private int goodsNum;
                /**
                 * Weight as text. Nothing here multiplies it by goodsNum or feeds it into freight.
                 */
                private String goodsWeight;
                /**
                 * isCollect and isNervous are text flags here and in NoPassAllListBean. No codes
                 * for them are defined in this file.
                 */
                private String isCollect;
                private String isNervous;
                private String isOpt;
                /**
                 * A separate text field from coupon and couponSupport. None of the three is
                 * derived from the others.
                 */
                private String limitcoupon;
                private String marketPrice;
                private String subtotal;
                private String subtotalDel;
                /**
                 * Parameters list for this item, shared by reference with whatever list the setter
                 * received.
                 */
                private List<Parameters> parametersList;
                private String freignBuyFlag; // 1没有进口优惠，0有
                private String warrantorFlag;

                public String getFreignBuyFlag() {
                    return freignBuyFlag;
                }

                public void setFreignBuyFlag(String freignBuyFlag) {
                    this.freignBuyFlag = freignBuyFlag;
                }

                public String getWarrantorFlag() {
                    return warrantorFlag;
                }

                public void setWarrantorFlag(String warrantorFlag) {
                    this.warrantorFlag = warrantorFlag;
                }
                public String getBtcPrice() {
                    return btcPrice;
                }

                public void setBtcPrice(String btcPrice) {
                    this.btcPrice = btcPrice;
                }

                public String getCoupon() {
                    return coupon;
                }

                public void setCoupon(String coupon) {
                    this.coupon = coupon;
                }

                public String getCouponSupport() {
                    return couponSupport;
                }

                public void setCouponSupport(String couponSupport) {
                    this.couponSupport = couponSupport;
                }

                public String getFreight() {
                    return freight;
                }

                public void setFreight(String freight) {
                    this.freight = freight;
                }

                public String getGoodsEnName() {
                    return goodsEnName;
                }

                public void setGoodsEnName(String goodsEnName) {
                    this.goodsEnName = goodsEnName;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getGoodsImg() {
                    return goodsImg;
                }

                public void setGoodsImg(String goodsImg) {
                    this.goodsImg = goodsImg;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public int getGoodsNum() {
                    return goodsNum;
                }

                public void setGoodsNum(int goodsNum) {
                    this.goodsNum = goodsNum;
                }

                public String getGoodsWeight() {
                    return goodsWeight;
                }

                public void setGoodsWeight(String goodsWeight) {
                    this.goodsWeight = goodsWeight;
                }

                public String getIsCollect() {
                    return isCollect;
                }

                public void setIsCollect(String isCollect) {
                    this.isCollect = isCollect;
                }

                public String getIsNervous() {
                    return isNervous;
                }

                public void setIsNervous(String isNervous) {
                    this.isNervous = isNervous;
                }

                public String getIsOpt() {
                    return isOpt;
                }

                public void setIsOpt(String isOpt) {
                    this.isOpt = isOpt;
                }

                public String getLimitcoupon() {
                    return limitcoupon;
                }

                public void setLimitcoupon(String limitcoupon) {
                    this.limitcoupon = limitcoupon;
                }

                public String getMarketPrice() {
                    return marketPrice;
                }

                public void setMarketPrice(String marketPrice) {
                    this.marketPrice = marketPrice;
                }

                public String getSubtotal() {
                    return subtotal;
                }

                public void setSubtotal(String subtotal) {
                    this.subtotal = subtotal;
                }

                public String getSubtotalDel() {
                    return subtotalDel;
                }

                public void setSubtotalDel(String subtotalDel) {
                    this.subtotalDel = subtotalDel;
                }

                public List<Parameters> getParametersList() {
                    return parametersList;
                }

                public void setParametersList(List<Parameters> parametersList) {
                    this.parametersList = parametersList;
                }

            }

            /**
             * Line item in priceReduceList, carrying activeId and activeName with goodsImg and
             * marketPrice. Like GoodsListBean it lacks couponSupport, accoutSupport,
             * giftCardSupport and isCOD.
             */
            public static class PriceReduceListBean {
                private String activeId;
                private String activeName;
                private String btcPrice;
                private String coupon;
                private String freight;
                private String goodsEnName;
                private String goodsId;
                private String goodsImg;
                private String goodsName;
                /**
                 * int count defaulting to 0. Any value the setter is given, including negatives,
                 * is kept.
                 */
                private int goodsNum;
                private String isOpt;
                /**
                 * marketPrice and btcPrice are separate strings, and nothing here computes a
                 * difference from them. A caller showing a reduction parses both, so "59.00" minus
                 * "49.00" gives 10.00.
                 */
                private String marketPrice;
                private String subtotal;
                private String subtotalDel;
                private List<Parameters> parametersList;
                private String freignBuyFlag; // 1没有进口优惠，0有
                private String warrantorFlag;

                public String getFreignBuyFlag() {
                    return freignBuyFlag;
                }

                public void setFreignBuyFlag(String freignBuyFlag) {
                    this.freignBuyFlag = freignBuyFlag;
                }

                public String getWarrantorFlag() {
                    return warrantorFlag;
                }

                public void setWarrantorFlag(String warrantorFlag) {
                    this.warrantorFlag = warrantorFlag;
                }
                public String getActiveId() {
                    return activeId;
                }

                public void setActiveId(String activeId) {
                    this.activeId = activeId;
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

                public String getCoupon() {
                    return coupon;
                }

                public void setCoupon(String coupon) {
                    this.coupon = coupon;
                }

                public String getFreight() {
                    return freight;
                }

                public void setFreight(String freight) {
                    this.freight = freight;
                }

                public String getGoodsEnName() {
                    return goodsEnName;
                }

                public void setGoodsEnName(String goodsEnName) {
                    this.goodsEnName = goodsEnName;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getGoodsImg() {
                    return goodsImg;
                }

                public void setGoodsImg(String goodsImg) {
                    this.goodsImg = goodsImg;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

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

                public String getMarketPrice() {
                    return marketPrice;
                }

                public void setMarketPrice(String marketPrice) {
                    this.marketPrice = marketPrice;
                }

                public String getSubtotal() {
                    return subtotal;
                }

                public void setSubtotal(String subtotal) {
                    this.subtotal = subtotal;
                }

                public String getSubtotalDel() {
                    return subtotalDel;
                }

                public void setSubtotalDel(String subtotalDel) {
                    this.subtotalDel = subtotalDel;
                }

                public List<Parameters> getParametersList() {
                    return parametersList;
                }

                public void setParametersList(List<Parameters> parametersList) {
                    this.parametersList = parametersList;
                }

            }
        }

        /**
         * Item type held in InfoBean.noPassAllList rather than under a seller, and it has no
         * sellerId field of its own. Its fields mirror NormalListBean one for one.
         */
        public static class NoPassAllListBean {
            private String btcPrice;
            private String coupon;
            private String couponSupport;
            private String freight;
            private String goodsEnName;
            private String goodsId;
            private String goodsImg;
            private String goodsName;
            /**
             * An int count defaulting to 0, while NoPassListBean, the other order-level list type,
             * has no count at all.
             */
            private int goodsNum;
            private String goodsWeight;
            private String isCollect;
            private String isNervous;
            private String isOpt;
            private String limitcoupon;
            private String marketPrice;
            private String subtotal;
            private String subtotalDel;
            /**
             * Parameters list, null until set and stored without copying.
             */
            private List<Parameters> parametersList;
            private String freignBuyFlag; // 1没有进口优惠，0有
            private String warrantorFlag;

            public String getFreignBuyFlag() {
                return freignBuyFlag;
            }

            public void setFreignBuyFlag(String freignBuyFlag) {
                this.freignBuyFlag = freignBuyFlag;
            }

            public String getWarrantorFlag() {
                return warrantorFlag;
            }

            public void setWarrantorFlag(String warrantorFlag) {
                this.warrantorFlag = warrantorFlag;
            }

            public String getBtcPrice() {
                return btcPrice;
            }

            public void setBtcPrice(String btcPrice) {
                this.btcPrice = btcPrice;
            }

            public String getCoupon() {
                return coupon;
            }

            public void setCoupon(String coupon) {
                this.coupon = coupon;
            }

            public String getCouponSupport() {
                return couponSupport;
            }

            public void setCouponSupport(String couponSupport) {
                this.couponSupport = couponSupport;
            }

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public String getGoodsEnName() {
                return goodsEnName;
            }

            public void setGoodsEnName(String goodsEnName) {
                this.goodsEnName = goodsEnName;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public String getGoodsWeight() {
                return goodsWeight;
            }

            public void setGoodsWeight(String goodsWeight) {
                this.goodsWeight = goodsWeight;
            }

            public String getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(String isCollect) {
                this.isCollect = isCollect;
            }

            public String getIsNervous() {
                return isNervous;
            }

            public void setIsNervous(String isNervous) {
                this.isNervous = isNervous;
            }

            public String getIsOpt() {
                return isOpt;
            }

            public void setIsOpt(String isOpt) {
                this.isOpt = isOpt;
            }

            public String getLimitcoupon() {
                return limitcoupon;
            }

            public void setLimitcoupon(String limitcoupon) {
                this.limitcoupon = limitcoupon;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
            }

            public String getSubtotal() {
                return subtotal;
            }

            public void setSubtotal(String subtotal) {
                this.subtotal = subtotal;
            }

            public String getSubtotalDel() {
                return subtotalDel;
            }

            public void setSubtotalDel(String subtotalDel) {
                this.subtotalDel = subtotalDel;
            }

            public List<Parameters> getParametersList() {
                return parametersList;
            }

            public void setParametersList(List<Parameters> parametersList) {
                this.parametersList = parametersList;
            }

        }

        /**
         * The smallest item shape: goodsId, goodsName, desc and status, all as text, with no
         * count, price or Parameters. Entries are not linked to NoPassAllListBean entries by
         * anything except a matching goodsId, which no code here checks.
         */
        public static class NoPassListBean {
            private String desc;
            private String goodsId;
            private String goodsName;
            /**
             * Free text; no set of values is defined or checked here, so callers compare it with
             * equals.
             */
            private String status;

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

            public String getStatus() {
                return status;
            }

            /**
             * Assigns without checks, like every setter in this file, so null or any text is
             * accepted.
             */
            public void setStatus(String status) {
                this.status = status;
            }

        }
    }
}
