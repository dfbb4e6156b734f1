/*
 * Holds a list of address entries as a tree: the top object wraps an InfoBean, which wraps the
 * list of AddressListBean entries. Every field is a String read through a getter. The only setter
 * in the tree is setIsDefault, which changes the default flag on one entry in place.
 */
package com.garterex.lidushangcheng.model;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class AddressList {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private List<AddressListBean> addressList;

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        /**
         * Implements Serializable, and all eight of its fields are Strings, so Java serialization
         * of an entry needs no further work.
         */
        public static class AddressListBean implements Serializable {

            private String addressId;
            private String areaName;
            private String chinaAreaId;
            private String detailAddress;
            private String IDNumber;
            private String isDefault;
            private String mobile;
            private String receiverName;

            public String getAddressId() {
                return addressId;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getChinaAreaId() {
                return chinaAreaId;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public String getIDNumber() {
                return IDNumber;
            }

            public String getIsDefault() {
                return isDefault;
            }

            /**
             * isDefault is a String, not a boolean, so callers compare its text with equals. This
             * setter changes only this entry and leaves the other entries in the list untouched.
             */
            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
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
