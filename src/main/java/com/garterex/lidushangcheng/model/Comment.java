/*
 * Holds a comments payload: a top-level infocode string and an InfoBean that carries several count
 * strings plus a list of ListCommentBean entries, each with its own list of picture strings.
 * Instances are filled through setters and read through getters, which store and return references
 * without copying or checking, so any list handed in stays shared with whoever passed it.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class Comment {

    /**
     * Stored as given and null until setInfocode is called; nothing in this class checks its
     * value.
     */
    private String infocode;
    /**
     * No default InfoBean is created, so a chain such as getInfo().getList_comment() throws
     * NullPointerException if info was never set.
     */
    private InfoBean info;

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

        /**
         * All five count fields are Strings, not numbers, so arithmetic or comparison needs
         * parsing first; Integer.parseInt on null or non-numeric text throws
         * NumberFormatException, and comparing as text orders "12" before "9".
         */
        private String veryGoodsCount;
        private String goodsCount;
        private String count;
        private String maxCount;
        private String commentCount;
        /**
         * Returned by reference from getList_comment, so adding or removing items through the
         * getter changes the list held here.
         */
        private List<ListCommentBean> list_comment;

        public String getVeryGoodsCount() {
            return veryGoodsCount;
        }

        public void setVeryGoodsCount(String veryGoodsCount) {
            this.veryGoodsCount = veryGoodsCount;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(String maxCount) {
            this.maxCount = maxCount;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public List<ListCommentBean> getList_comment() {
            return list_comment;
        }

        public void setList_comment(List<ListCommentBean> list_comment) {
            this.list_comment = list_comment;
        }

        /**
         * One comment entry; every field, including commentTime and commentStep, is free text as
         * received and is not parsed here.
         */
        public static class ListCommentBean {

            private String commentNo;
            private String goodsId;
            private String loginName;
            private String commentStep;
            private String commentContent;
            private String commentTime;
            private String chName;
            private String memberId;
            private String memberPicture;
            /**
             * Null rather than empty when never set; elements are Strings kept in list order.
             */
            private List<String> picture;

            public String getCommentNo() {
                return commentNo;
            }

            public void setCommentNo(String commentNo) {
                this.commentNo = commentNo;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getLoginName() {
                return loginName;
            }

            public void setLoginName(String loginName) {
                this.loginName = loginName;
            }

            public String getCommentStep() {
                return commentStep;
            }

            public void setCommentStep(String commentStep) {
                this.commentStep = commentStep;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }

            public String getChName() {
                return chName;
            }

            public void setChName(String chName) {
                this.chName = chName;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getMemberPicture() {
                return memberPicture;
            }

            public void setMemberPicture(String memberPicture) {
                this.memberPicture = memberPicture;
            }

            public List<String> getPicture() {
                return picture;
            }

            public void setPicture(List<String> picture) {
                this.picture = picture;
            }
        }
    }
}
