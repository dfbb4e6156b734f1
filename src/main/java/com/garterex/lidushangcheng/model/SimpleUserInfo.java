/*
 * Brief member record held in info: member id, nickname and avatar address, all strings, exposed
 * only through getters with no setters.
 */
package com.garterex.lidushangcheng.model;

/**
 * 会员简要信息
 */
public class SimpleUserInfo {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String memberId;
        private String nickname;
        private String headPic;

        public String getMemberId() {
            return memberId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadPic() {
            return headPic;
        }
    }
}
