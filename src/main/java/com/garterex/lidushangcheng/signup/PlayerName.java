package com.garterex.lidushangcheng.signup;

import java.util.List;

/**
 * 报名资料项
 */
public class PlayerName {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String playerType;
        private List<PlayerNameList> list;

        public String getPlayerType() {
            return playerType;
        }

        public void setPlayerType(String playerType) {
            this.playerType = playerType;
        }

        public List<PlayerNameList> getList() {
            return list;
        }

        public void setList(List<PlayerNameList> list) {
            this.list = list;
        }
    }
}
