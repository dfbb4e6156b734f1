/*
 * Maps a recommendation response through Gson. The outer object holds infocode and one InfoBean,
 * whose four lists are bound to the JSON keys 17_b, 19_b, 20_b and 21_b by @SerializedName. Each
 * list element is a Bean with link, picture, location and source fields. Those keys begin with
 * digits and cannot be Java identifiers, so the annotations carry the mapping and the fields use
 * valueNN_b names. A key missing from the response leaves its list null.
 */
package com.garterex.lidushangcheng.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendActivity {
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
         * Gson reads the annotation value, not the field name, so renaming value19_b keeps the
         * mapping, but changing "19_b" cuts it off from that key.
         */
        @SerializedName("19_b")
        private List<Bean> value19_b;

        /**
         * Accessors sit above the fields they return; Java resolves fields anywhere in the class
         * body, so this split layout changes nothing.
         */
        public List<Bean> getValue21_b() {
            return value21_b;
        }

        public void setValue21_b(List<Bean> value21_b) {
            this.value21_b = value21_b;
        }

        public List<Bean> getValue20_b() {
            return value20_b;
        }

        public void setValue20_b(List<Bean> value20_b) {
            this.value20_b = value20_b;
        }

        public List<Bean> getValue19_b() {
            return value19_b;

        }

        public void setValue19_b(List<Bean> value19_b) {
            this.value19_b = value19_b;
        }

        public List<Bean> getValue17_b() {
            return value17_b;
        }

        public void setValue17_b(List<Bean> value17_b) {
            this.value17_b = value17_b;
        }

        @SerializedName("20_b")
        private List<Bean> value20_b;
        /**
         * The blank line below the annotation does not detach it; it still binds "21_b" to
         * value21_b.
         */
        @SerializedName("21_b")

        private List<Bean> value21_b;
        @SerializedName("17_b")
        private List<Bean> value17_b;
        /**
         * Has exactly the same fields as RecommendFloor's Bean but is a separate type, so lists
         * from the two responses cannot be passed to one method without conversion.
         */
        public static class Bean {
            private String remark_adL;
            private String adLocationName;
            private String adLink;
            private String pictureUrl;
            private String remark_adS;
            private String adSourceName;
            /**
             * Gson fills Bean through its implicit no-argument constructor, so a missing
             * status_adS stays 0 and cannot be told apart from a status of 0.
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
