/*
 * Holds the result under info as one InfoBean that names the player by name, number and id, along
 * with flowerNum and activeId. All are Strings with getters only.
 */
package com.garterex.lidushangcheng.model;

/**
 * 送花支付结果
 */
public class FlowerPayResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String playerName;
        private String playerNo;
        /**
         * flowerNum is text, so it is parsed before any arithmetic.
         */
        private String flowerNum;
        private String activeId;
        private String playerId;

        public String getPlayerName() {
            return playerName;
        }

        public String getPlayerNo() {
            return playerNo;
        }

        public String getFlowerNum() {
            return flowerNum;
        }

        public String getActiveId() {
            return activeId;
        }

        public String getPlayerId() {
            return playerId;
        }
    }
}
