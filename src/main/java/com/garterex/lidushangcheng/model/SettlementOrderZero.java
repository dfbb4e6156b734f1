/*
 * Read-only holder for a zero-price checkout. It carries one seller's single goods line, with
 * name, image, count and freight, plus the buyer's saved addresses to choose from. There are no
 * setters or constructors, so the private fields can only be filled by something that writes them
 * directly, such as a JSON mapper.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

/**
 * 零元购结算
 */
public class SettlementOrderZero {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String sellerName;
        /**
         * Freight is kept as text, not a number, so any arithmetic on it must parse it first.
         */
        private String freight;
        private String goodsName;
        private String goodsImg;
        private int goodsNum;
        /**
         * Null when the source had no list; getAddressList hands back this same list object, not a
         * copy.
         */
        private List<AddressListBean> addressList;

        public String getSellerName() {
            return sellerName;
        }

        public String getFreight() {
            return freight;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        /**
         * One saved delivery address: an id plus the area text, the street detail, and the
         * receiver's name and phone, all as strings.
         */
        public static class AddressListBean {

            private String addressId;
            private String areaName;
            private String detailAddress;
            private String mobile;
            private String receiverName;

            public String getAddressId() {
                return addressId;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public String getMobile() {
                return mobile;
            }

            public String getReceiverName() {
                return receiverName;
            }
        }
    }
}
