/*
 * Holds settlement data under info: the seller and goods names, goods image, price, flowerNum,
 * totalPrice and the candidate addresses. Money and counts are Strings, and nothing here computes
 * totalPrice from price and flowerNum. For example, with price "2.00" and flowerNum "3",
 * totalPrice is whatever value was supplied; it is not recomputed as 6.00.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

/**
 * 买花送花结算
 */
public class FlowerSettlement {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String sellerName;
        private String price;
        private String goodsName;
        private String goodsImg;
        private String flowerNum;
        private String totalPrice;
        private List<AddressListBean> addressList;

        public String getSellerName() {
            return sellerName;
        }

        public String getPrice() {
            return price;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getFlowerNum() {
            return flowerNum;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        /**
         * This is a narrower address type than AddressList.AddressListBean. It lacks chinaAreaId,
         * IDNumber and isDefault and is not Serializable, so the two types are not
         * interchangeable.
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
