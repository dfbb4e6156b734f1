/*
 * Holds browsing history as a count plus dataList of visited goods, each with its log id, goodsId,
 * name, picture and price as Strings. Each entry also has two booleans, isVisit and isCheck. These
 * are the only fields here with setters, so callers can flip them in place on the loaded list.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

/**
 * 浏览记录
 */
public class History {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String count;
        private List<DataListBean> dataList;

        public String getCount() {
            return count;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            private String visitGoodsLogId;
            private String goodsId;
            private String chName;
            private String goodsPic;
            private String goodsPrice;
            /**
             * These are primitive booleans, so they default to false. An entry whose values were
             * never filled starts with both flags false.
             */
            private boolean isVisit;
            private boolean isCheck;

            public String getVisitGoodsLogId() {
                return visitGoodsLogId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getChName() {
                return chName;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public boolean isVisit() {
                return isVisit;
            }

            public void setVisit(boolean visit) {
                isVisit = visit;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }
        }
    }
}
