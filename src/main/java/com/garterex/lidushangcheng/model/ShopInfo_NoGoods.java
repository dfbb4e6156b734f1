/*
 * Holds the same shop and member fields as ShopInfo, but declares list_memberGoods as a plain
 * String instead of a list of goods objects. The nested InfoBean is a separate class, so a
 * ShopInfo.InfoBean and a ShopInfo_NoGoods.InfoBean are not interchangeable, and values must be
 * copied field by field to move between them.
 */
package com.garterex.lidushangcheng.model;

/**
 * The top level mirrors ShopInfo: an infocode and a single InfoBean, both null until set.
 */
public class ShopInfo_NoGoods {

    private String infocode;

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

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        /**
         * A String, not a list: the getter returns whatever text was set, or null, and nothing
         * here parses it into goods entries.
         */
        private String list_memberGoods;
        private String memberPicture;
        private String mobile;
        private String nickName;
        private String playPicture;
        /**
         * playPictureURL is paired with playPicture in the same way as the mall picture fields.
         */
        private String playPictureURL;
        private String mallName;
        /**
         * weixinNumber and mobile are strings, so any formatting in them is kept as given.
         */
        private String weixinNumber;

        /**
         * Each picture field has a sibling ending in URL; the pair is stored independently, so
         * setting one leaves the other unchanged.
         */
        private String mallPictureA;
        private String mallPictureAURL;
        private String mallPictureB;
        private String mallPictureBURL;


        public String getMallName() {
            return mallName;
        }

        public void setMallName(String mallName) {
            this.mallName = mallName;
        }

        public String getWeixinNumber() {
            return weixinNumber;
        }

        public void setWeixinNumber(String weixinNumber) {
            this.weixinNumber = weixinNumber;
        }

        public String getMallPictureB() {
            return mallPictureB;
        }

        public void setMallPictureB(String mallPictureB) {
            this.mallPictureB = mallPictureB;
        }

        public String getMallPictureBURL() {
            return mallPictureBURL;
        }

        public void setMallPictureBURL(String mallPictureBURL) {
            this.mallPictureBURL = mallPictureBURL;
        }

        public String getList_memberGoods() {
            return list_memberGoods;
        }

        public void setList_memberGoods(String list_memberGoods) {
            this.list_memberGoods = list_memberGoods;
        }

        public String getPlayPicture() {
            return playPicture;
        }

        public void setPlayPicture(String playPicture) {
            this.playPicture = playPicture;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMemberPicture() {
            return memberPicture;
        }

        public void setMemberPicture(String memberPicture) {
            this.memberPicture = memberPicture;
        }

        public String getPlayPictureURL() {
            return playPictureURL;
        }

        public void setPlayPictureURL(String playPictureURL) {
            this.playPictureURL = playPictureURL;
        }

        public String getMallPictureA() {
            return mallPictureA;
        }

        public void setMallPictureA(String mallPictureA) {
            this.mallPictureA = mallPictureA;
        }

        public String getMallPictureAURL() {
            return mallPictureAURL;
        }

        public void setMallPictureAURL(String mallPictureAURL) {
            this.mallPictureAURL = mallPictureAURL;
        }
    }
}
