/*
 * Wraps a flat list of card entries under info. Each InfoBean gives a cardTypeId, the card and
 * mall names and a logo picture as Strings, read only through getters.
 */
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

    public static class InfoBean {

        private String cardTypeId;
        private String cardName;
        private String mallName;
        private String logoPicture;

        public String getCardTypeId() {
            return cardTypeId;
        }

        public String getCardName() {
            return cardName;
        }

        public String getMallName() {
            return mallName;
        }

        public String getLogoPicture() {
            return logoPicture;
        }
    }
}
