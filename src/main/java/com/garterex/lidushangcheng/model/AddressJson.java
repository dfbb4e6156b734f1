/*
 * Holds an infocode string and a list of area entries, where each InfoBean pairs an area id with
 * an area name.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class AddressJson {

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

        /**
         * chinaAreaId and areaName are reached only through getId/setId and
         * getCity_name/setCity_name. The bean property names (id, city_name) therefore differ from
         * the field names.
         */
        private String chinaAreaId;
        private String areaName;

        public String getCity_name() {
            return areaName;
        }

        public void setCity_name(String areaName) {
            this.areaName = areaName;
        }

        public String getId() {
            return chinaAreaId;
        }

        public void setId(String chinaAreaId) {
            this.chinaAreaId = chinaAreaId;
        }
    }
}
