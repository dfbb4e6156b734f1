/*
 * Wraps a list of InfoBean entries, each pairing a name with an itemName. The list sits directly
 * under info, with no object in between.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

/**
 * 申请所需的资质图片
 */
public class ApplyVerifyNeeds {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {

        private String name;
        private String itemName;

        public String getName() {
            return name;
        }

        public String getItemName() {
            return itemName;
        }
    }
}
