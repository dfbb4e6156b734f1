/*
 * Holds one page of customers. InfoBean carries a count as a String plus memberList, and each
 * member gives loginName, nickname, headPic and registerDate as Strings.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

/**
 * 客户列表
 */
public class CustomerPage {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        /**
         * count is a separate String field, not derived from memberList, and nothing here ties it
         * to the number of entries on the page.
         */
        private String count;
        private List<MemberListBean> memberList;

        public String getCount() {
            return count;
        }

        public List<MemberListBean> getMemberList() {
            return memberList;
        }

        public static class MemberListBean {

            private String loginName;
            private String nickname;
            private String headPic;
            private String registerDate;

            public String getLoginName() {
                return loginName;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadPic() {
                return headPic;
            }

            public String getRegisterDate() {
                return registerDate;
            }
        }
    }
}
