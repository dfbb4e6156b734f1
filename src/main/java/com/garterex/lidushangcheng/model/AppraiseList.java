/*
 * Holds reviews split in two: items already reviewed in finish_list and items still waiting in
 * wait_list, each list with its own count kept as a String. Both item types share goodsId, chName,
 * mainPictureJPG and sellingPrice. Finished items add the comment text and commentTime, while
 * waiting items add orderId and createDate. Nothing here assigns any field, so the tree is
 * read-only once filled.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

/**
 * 评价列表
 */
public class AppraiseList {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        /**
         * The counts are Strings, so they are parsed before any arithmetic. They are separate
         * fields, and nothing here ties them to the sizes of finish_list or wait_list.
         */
        private String finish_count;
        private String wait_count;
        private List<FinishListBean> finish_list;
        private List<WaitListBean> wait_list;

        public String getFinish_count() {
            return finish_count;
        }

        public String getWait_count() {
            return wait_count;
        }

        public List<FinishListBean> getFinish_list() {
            return finish_list;
        }

        public List<WaitListBean> getWait_list() {
            return wait_list;
        }

        public static class FinishListBean {

            private String goodsId;
            private String chName;
            private String mainPictureJPG;
            private String sellingPrice;
            private String commentContent;
            private String commentTime;

            public String getGoodsId() {
                return goodsId;
            }

            public String getChName() {
                return chName;
            }

            public String getMainPictureJPG() {
                return mainPictureJPG;
            }

            public String getSellingPrice() {
                return sellingPrice;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public String getCommentTime() {
                return commentTime;
            }
        }

        /**
         * Unlike FinishListBean, this type carries orderId, the only field that links a waiting
         * item to an order.
         */
        public static class WaitListBean {

            private String goodsId;
            private String orderId;
            private String chName;
            private String mainPictureJPG;
            private String sellingPrice;
            private String createDate;

            public String getGoodsId() {
                return goodsId;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getChName() {
                return chName;
            }

            public String getMainPictureJPG() {
                return mainPictureJPG;
            }

            public String getSellingPrice() {
                return sellingPrice;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
