/*
 * Sign-up form description held in info: a player type string plus a list of PlayerNameList
 * fields. The list keeps the order in which the fields arrived.
 */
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

    public static class InfoBean {

        private String playerType;
        private List<PlayerNameList> list;

        public String getPlayerType() {
            return playerType;
        }

        public List<PlayerNameList> getList() {
            return list;
        }
    }
}
