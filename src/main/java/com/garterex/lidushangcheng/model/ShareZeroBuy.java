/*
 * Holds an infocode and a list of InfoBean entries, each a set of strings. They cover a sale's
 * name, a generate flag, banner, description and member images, a description message, a main
 * goods id and a freeSaleId. The class only stores and returns these values as received, and each
 * field stays null until its setter runs.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class ShareZeroBuy {

    private String infocode;

    private List<InfoBean> info;

    public String getInfocode() {
        return infocode;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Static nested, so entries can be built without an outer ShareZeroBuy.
     */
    public static class InfoBean {
        private String flashSaleName;
        /**
         * generateFlag is a string rather than a boolean, so callers test it by comparing text; a
         * null flag equals no string.
         */
        private String generateFlag;


        private String bannerImg;
        private String descImg;
        private String descMsg;
        /**
         * mainGoodsId and freeSaleId are separate identifiers; nothing here ties one to the other.
         */
        private String mainGoodsId;
        private String memberImg;
        private String freeSaleId;

        public String getFlashSaleName() {
            return flashSaleName;
        }

        public void setFlashSaleName(String flashSaleName) {
            this.flashSaleName = flashSaleName;
        }

        public String getGenerateFlag() {
            return generateFlag;
        }

        public void setGenerateFlag(String generateFlag) {
            this.generateFlag = generateFlag;
        }


        public String getDescImg() {
            return descImg;
        }

        public void setDescImg(String descImg) {
            this.descImg = descImg;
        }

        public String getMemberImg() {
            return memberImg;
        }

        public void setMemberImg(String memberImg) {
            this.memberImg = memberImg;
        }

        public String getFreeSaleId() {
            return freeSaleId;
        }

        public void setFreeSaleId(String freeSaleId) {
            this.freeSaleId = freeSaleId;
        }

        public String getDescMsg() {
            return descMsg;
        }

        public void setDescMsg(String descMsg) {
            this.descMsg = descMsg;
        }

        public String getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }

        public String getMainGoodsId() {
            return mainGoodsId;
        }

        public void setMainGoodsId(String mainGoodsId) {
            this.mainGoodsId = mainGoodsId;
        }
    }
}
