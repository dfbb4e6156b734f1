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

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String count;
        private List<DataListBean> dataList;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            private String visitGoodsLogId;
            private String goodsId;
            private String chName;
            private String goodsPic;
            private String goodsPrice;
            private boolean isVisit;
            private boolean isCheck;

            public String getVisitGoodsLogId() {
                return visitGoodsLogId;
            }

            public void setVisitGoodsLogId(String visitGoodsLogId) {
                this.visitGoodsLogId = visitGoodsLogId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getChName() {
                return chName;
            }

            public void setChName(String chName) {
                this.chName = chName;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public void setGoodsPic(String goodsPic) {
                this.goodsPic = goodsPic;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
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
