/*
 * One page of visitors. Here info is a list rather than a single object, and each entry gives a
 * nickname, an avatar address and a visit time. The visit time is kept as a plain string.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

/**
 * 访客列表
 */
public class TodayCustomerPage {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {

        private String nickname;
        private String headPic;
        private String visitTime;

        public String getNickname() {
            return nickname;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getVisitTime() {
            return visitTime;
        }
    }
}
