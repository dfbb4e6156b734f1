package com.garterex.lidushangcheng.model;

import java.util.List;

/**
 * 卡券列表
 */
public class CardVoucher {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String cardTypeId;
        private String cardName;
        private String mallName;
        private String logoPicture;

        public String getCardTypeId() {
            return cardTypeId;
        }

        public void setCardTypeId(String cardTypeId) {
            this.cardTypeId = cardTypeId;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getMallName() {
            return mallName;
        }

        public void setMallName(String mallName) {
            this.mallName = mallName;
        }

        public String getLogoPicture() {
            return logoPicture;
        }

        public void setLogoPicture(String logoPicture) {
            this.logoPicture = logoPicture;
        }
    }
}
