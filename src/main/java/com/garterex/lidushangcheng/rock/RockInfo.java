/*
 * Shake result holding one tvId string inside info, read only through getters.
 */
package com.garterex.lidushangcheng.rock;

/**
 * 摇一摇识别结果
 */
public class RockInfo {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String tvId;

        public String getTvId() {
            return tvId;
        }
    }
}
