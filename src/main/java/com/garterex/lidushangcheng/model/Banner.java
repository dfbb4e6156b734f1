/*
 * Describes one ad location and the ads shown in it as plain data. The outer object holds a code
 * string and an InfoBean. InfoBean holds the location's name, status, remark, column count, height
 * and width, plus a list of ListAdSourceBean entries, each with a picture URL, link, name, status
 * and remark. The _adL suffix marks the location-level status and remark, and _adS marks the
 * per-ad ones.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class Banner {

    private String code;
    private InfoBean info;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private String status_adL;
        private String remark_adL;
        /**
         * columnNum, adHigh and adWidth are held as Strings. Any layout arithmetic must parse them
         * first and handle null or non-numeric text itself.
         */
        private String columnNum;
        private String adLocationName;
        private String adHigh;
        private String adWidth;
        /**
         * Unlike the other fields, this field name starts with a capital L; getList_adSource and
         * setList_adSource expose it. The getter returns the stored list itself, so changes made
         * through it alter this object.
         */
        private List<ListAdSourceBean> List_adSource;

        public String getStatus_adL() {
            return status_adL;
        }

        public void setStatus_adL(String status_adL) {
            this.status_adL = status_adL;
        }

        public String getRemark_adL() {
            return remark_adL;
        }

        public void setRemark_adL(String remark_adL) {
            this.remark_adL = remark_adL;
        }

        public String getColumnNum() {
            return columnNum;
        }

        public void setColumnNum(String columnNum) {
            this.columnNum = columnNum;
        }

        public String getAdLocationName() {
            return adLocationName;
        }

        public void setAdLocationName(String adLocationName) {
            this.adLocationName = adLocationName;
        }

        public String getAdHigh() {
            return adHigh;
        }

        public void setAdHigh(String adHigh) {
            this.adHigh = adHigh;
        }

        public String getAdWidth() {
            return adWidth;
        }

        public void setAdWidth(String adWidth) {
            this.adWidth = adWidth;
        }

        public List<ListAdSourceBean> getList_adSource() {
            return List_adSource;
        }

        public void setList_adSource(List<ListAdSourceBean> List_adSource) {
            this.List_adSource = List_adSource;
        }

        /**
         * One ad within the location. Its position in List_adSource is the only ordering kept,
         * since the entry has no position or index field.
         */
        public static class ListAdSourceBean {
            private String remark_adS;
            private String adLink;
            private String pictureUrl;
            private String adSourceName;
            private String status_adS;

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

            public String getStatus_adS() {
                return status_adS;
            }

            public void setStatus_adS(String status_adS) {
                this.status_adS = status_adS;
            }
        }
    }
}
