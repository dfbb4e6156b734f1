/*
 * Maps a floor response through Gson. The outer object holds infocode and one InfoBean with six
 * lists, bound to the JSON keys 68_b, 69_b, 70_b, 71_b, 72_b and 144_b by @SerializedName. Each
 * element is a Bean of link, picture, location and source fields. The digit-led keys cannot be
 * Java identifiers, so the annotations carry the mapping. Keys missing from a response leave their
 * list null, and Gson skips keys that have no matching field.
 */
package com.garterex.lidushangcheng.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendFloor {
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
         * value144_b is declared first but its accessors come last; Gson binds it through the
         * annotation, so declaration order does not matter.
         */
        @SerializedName("144_b")
        private List<Bean> value144_b;

        /**
         * Each getter returns its list directly, so a caller that modifies the list changes this
         * InfoBean.
         */
        public List<Bean> getValue68_b() {
            return value68_b;
        }

        public void setValue68_b(List<Bean> value68_b) {
            this.value68_b = value68_b;
        }

        public List<Bean> getValue69_b() {
            return value69_b;
        }

        public void setValue69_b(List<Bean> value69_b) {
            this.value69_b = value69_b;
        }

        public List<Bean> getValue70_b() {
            return value70_b;
        }

        public void setValue70_b(List<Bean> value70_b) {
            this.value70_b = value70_b;
        }

        public List<Bean> getValue71_b() {
            return value71_b;
        }

        public void setValue71_b(List<Bean> value71_b) {
            this.value71_b = value71_b;
        }

        public List<Bean> getValue72_b() {
            return value72_b;
        }

        public void setValue72_b(List<Bean> value72_b) {
            this.value72_b = value72_b;
        }

        @SerializedName("68_b")
        private List<Bean> value68_b;

        @SerializedName("69_b")
        private List<Bean> value69_b;

        @SerializedName("70_b")
        private List<Bean> value70_b;

        @SerializedName("71_b")
        private List<Bean> value71_b;

        @SerializedName("72_b")
        private List<Bean> value72_b;

        public List<Bean> getValue144_b() {
            return value144_b;
        }

        public void setValue144_b(List<Bean> value144_b) {
            this.value144_b = value144_b;
        }

        /**
         * Gson creates each Bean through its implicit no-argument constructor, so missing string
         * keys stay null and a missing status_adS stays 0.
         */
        public static class Bean {
            private String remark_adL;
            private String adLocationName;
            /**
             * adLink and pictureUrl are stored as raw strings; nothing here checks that they parse
             * as URLs.
             */
            private String adLink;
            private String pictureUrl;
            private String remark_adS;
            private String adSourceName;
            /**
             * An int rather than a boolean: any integer in the response is accepted, and this
             * class gives no meaning to particular values.
             */
            private int status_adS;

            public String getRemark_adL() {
                return remark_adL;
            }

            public void setRemark_adL(String remark_adL) {
                this.remark_adL = remark_adL;
            }

            public String getAdLocationName() {
                return adLocationName;
            }

            public void setAdLocationName(String adLocationName) {
                this.adLocationName = adLocationName;
            }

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
