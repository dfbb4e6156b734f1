/*
 * Holds an infocode and one InfoBean describing a shop and its member. The InfoBean has pictures
 * with matching URL fields, mobile, nick name, mall name, a weixinNumber and a typed list of
 * member goods. Each picture field such as mallPictureA has a sibling ending in URL, and the two
 * are set and read independently, so a caller that changes one must update the other itself.
 * ShopInfo_NoGoods mirrors these fields but types list_memberGoods as a String.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class ShopInfo {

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

        private String memberPicture;
        /**
         * mobile is a string, so leading zeros or a plus sign are kept unchanged.
         */
        private String mobile;
        private String nickName;
        private String playPicture;
        private String mallPictureA;
        private String mallPictureAURL;
        private String mallPictureB;
        private String mallPictureBURL;

        private String playPictureURL;
        private String mallName;
        private String weixinNumber;
        /**
         * Typed as a list of ListMemberGoodsBean, whereas ShopInfo_NoGoods declares the same field
         * as a String, so the two classes cannot share a value for it.
         */
        private List<ListMemberGoodsBean> list_memberGoods;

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

        public List<ListMemberGoodsBean> getList_memberGoods() {
            return list_memberGoods;
        }

        /**
         * Stores the list reference without copying; the field is null until set.
         */
        public void setList_memberGoods(List<ListMemberGoodsBean> list_memberGoods) {
            this.list_memberGoods = list_memberGoods;
        }

        /**
         * One member good, made of an int goodsId and a chName string. goodsId is an int here,
         * while the other models in this package keep goodsId as a string, so comparing ids across
         * them needs a conversion. An unset id reads as 0.
         */
        public static class ListMemberGoodsBean {

            private int goodsId;
            private String chName;

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public String getChName() {
                return chName;
            }

            public void setChName(String chName) {
                this.chName = chName;
            }
        }
    }
}
