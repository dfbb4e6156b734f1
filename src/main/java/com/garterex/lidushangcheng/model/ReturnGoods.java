/*
 * Holds an infocode string and a list of InfoBean rows for goods. Each row mixes string values
 * with three int counters and a boolean flag. The int and boolean fields start at 0 and false
 * rather than null, so a row that never had them set still reads as zero and unchecked.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class ReturnGoods {

    private String infocode;

    private List<InfoBean> info;

    public String getInfocode() {
        return infocode;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {
        private String goodsId;
        private String chName;
        private String mainPicture;
        /**
         * Unlike ReturnBill.InfoBean, goodsNum here is an int, so values can be compared or added
         * without parsing; an unset row returns 0.
         */
        private int goodsNum;
        private String limitcoupon;
        private String orderPrice;
        private String warrantor;
        private String freignBuyFlag;

        private int backNum;
        /**
         * The explicit false only restates the Java default. Because the accessors are isCheck and
         * setCheck, bean-introspection tools see a property called check, not isCheck.
         */
        private boolean isCheck=false;



        /**
         * Separate from backNum; both are plain ints with no range check, so negative values pass
         * through the setter unchanged.
         */
        private int back;


        public int getBack() {
            return back;
        }

        public void setBack(int back) {
            this.back = back;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int getBackNum() {
            return backNum;
        }

        public void setBackNum(int backNum) {
            this.backNum = backNum;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getMainPicture() {
            return mainPicture;
        }

        public void setMainPicture(String mainPicture) {
            this.mainPicture = mainPicture;
        }


        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getWarrantor() {
            return warrantor;
        }

        public void setWarrantor(String warrantor) {
            this.warrantor = warrantor;
        }

        public String getFreignBuyFlag() {
            return freignBuyFlag;
        }

        public void setFreignBuyFlag(String freignBuyFlag) {
            this.freignBuyFlag = freignBuyFlag;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getChName() {
            return chName;
        }

        public void setChName(String chName) {
            this.chName = chName;
        }

        public String getLimitcoupon() {
            return limitcoupon;
        }

        public void setLimitcoupon(String limitcoupon) {
            this.limitcoupon = limitcoupon;
        }
    }
}
