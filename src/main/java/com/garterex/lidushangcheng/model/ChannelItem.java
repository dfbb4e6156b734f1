/*
 * Holds channel listings as plain data. An outer object has an id, an infocode and an InfoBean,
 * and InfoBean carries a location id and two lists, allChanneList and memberList, both of
 * MemberListBean entries. Each entry pairs a channel name and image URL with a location id and a
 * source id.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class ChannelItem {

    private String id;
    private InfoBean info;
    private String infocode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfocode() {
        return infocode;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String memberMainPageLocationId;
        /**
         * Both lists share the MemberListBean element type, so an entry can be moved or copied
         * between them unchanged. The class keeps no link or uniqueness rule between the two
         * lists, and either may be null until set.
         */
        private List<MemberListBean> allChanneList;
        private List<MemberListBean> memberList;

        public String getMemberMainPageLocationId() {
            return memberMainPageLocationId;
        }

        public void setMemberMainPageLocationId(String memberMainPageLocationId) {
            this.memberMainPageLocationId = memberMainPageLocationId;
        }

        /**
         * Returns the stored list reference, not a copy, so edits through it change this InfoBean.
         */
        public List<MemberListBean> getMemberList() {
            return memberList;
        }

        public void setMemberList(List<MemberListBean> memberList) {
            this.memberList = memberList;
        }

        public List<MemberListBean> getAllChanneList() {
            return allChanneList;
        }

        public void setAllChanneList(List<MemberListBean> allChanneList) {
            this.allChanneList = allChanneList;
        }

        public static class MemberListBean {

            /**
             * The entry repeats memberMainPageLocationId, which is also held on InfoBean. The two
             * are separate fields, and nothing here keeps them equal.
             */
            private String memberMainPageLocationId;
            private String channelName;
            private String mainPageSourceId;
            private String imgAUrl;

            public String getMainPageSourceId() {
                return mainPageSourceId;
            }

            public void setMainPageSourceId(String mainPageSourceId) {
                this.mainPageSourceId = mainPageSourceId;
            }

            public String getImgAUrl() {
                return imgAUrl;
            }

            public void setImgAUrl(String imgAUrl) {
                this.imgAUrl = imgAUrl;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getMemberMainPageLocationId() {
                return memberMainPageLocationId;
            }

            public void setMemberMainPageLocationId(String memberMainPageLocationId) {
                this.memberMainPageLocationId = memberMainPageLocationId;
            }
        }
    }
}
