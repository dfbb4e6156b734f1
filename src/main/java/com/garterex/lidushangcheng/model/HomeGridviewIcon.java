/*
 * Holds an ad-location payload as mutable beans: a code string and an InfoBean with the location's
 * name, size, column count, status and remark plus a list of ad sources, each with a link,
 * picture, name, remark and status. Every field has a plain getter and setter; setters store the
 * reference given, getters return it, and unset fields read as null or 0.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class HomeGridviewIcon {

    private String infocode;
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
         * Width and height default to 0; an aspect ratio must guard zero and avoid int division,
         * since 300 / 640 gives 0 while 300f / 640 gives 0.46875.
         */
        private int adWidth;
        private String adLocationName;
        private int columnNum;
        private int adHigh;
        /**
         * The field name starts with an uppercase letter, and its accessors getList_adSource and
         * setList_adSource keep that spelling.
         */
        private List<ListAdSourceBean> List_adSource;
        /**
         * An int, so an unset status and an explicit 0 read the same.
         */
        private int status_adL;
        private String remark_adL;

        public int getStatus_adL() {
            return status_adL;
        }

        public void setStatus_adL(int status_adL) {
            this.status_adL = status_adL;
        }

        public String getRemark_adL() {
            return remark_adL;
        }

        public void setRemark_adL(String remark_adL) {
            this.remark_adL = remark_adL;
        }

        public int getColumnNum() {
            return columnNum;
        }

        public void setColumnNum(int columnNum) {
            this.columnNum = columnNum;
        }

        public String getAdLocationName() {
            return adLocationName;
        }

        public void setAdLocationName(String adLocationName) {
            this.adLocationName = adLocationName;
        }

        public int getAdHigh() {
            return adHigh;
        }

        public void setAdHigh(int adHigh) {
            this.adHigh = adHigh;
        }

        public int getAdWidth() {
            return adWidth;
        }

        public void setAdWidth(int adWidth) {
            this.adWidth = adWidth;
        }

        public List<ListAdSourceBean> getList_adSource() {
            return List_adSource;
        }

        public void setList_adSource(List<ListAdSourceBean> List_adSource) {
            this.List_adSource = List_adSource;
        }

        /**
         * Static nested, so it needs no enclosing InfoBean, and its status_adS is separate from
         * the location's status_adL.
         */
        public static class ListAdSourceBean {

            private String adLink;

            private String pictureUrl;
            private String remark_adS;
            private String adSourceName;
            private int status_adS;

            public String getAdLink() {
                return adLink;
            }

            public void setAdLink(String adLink) {
                this.adLink = adLink;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public String getRemark_adS() {
                return remark_adS;
            }

            public void setRemark_adS(String remark_adS) {
                this.remark_adS = remark_adS;
            }

            public String getAdSourceName() {
                return adSourceName;
            }

            public void setAdSourceName(String adSourceName) {
                this.adSourceName = adSourceName;
            }

            public int getStatus_adS() {
                return status_adS;
            }

            public void setStatus_adS(int status_adS) {
                this.status_adS = status_adS;
            }
        }
    }
}
