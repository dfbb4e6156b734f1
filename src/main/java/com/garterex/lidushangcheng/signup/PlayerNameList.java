/*
 * One field of a sign-up form. It holds a type, labels and a parameter name, the current value,
 * optional dropdown options, and a typeItem used to pick the row layout. Unlike the read-only
 * models, most fields here have setters, so instances can be built or changed in code after
 * parsing. paramSort can only be written, because it has no getter.
 */
package com.garterex.lidushangcheng.signup;

import java.util.List;

/**
 * 报名资料的一项
 */
public class PlayerNameList {

    private String type;
    private String fieldName;
    private String paramName;
    private String paramSort;
    /**
     * Settable, so the value shown in a row can be replaced in place after parsing.
     */
    private String paramValue;
    /**
     * Options for a dropdown row; each option carries an id and the name that is shown.
     */
    private List<ListBeand> list;
    /** 行布局：0 下拉，1 备注，2 普通 */
    private int typeItem;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setParamSort(String paramSort) {
        this.paramSort = paramSort;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public List<ListBeand> getList() {
        return list;
    }

    public void setList(List<ListBeand> list) {
        this.list = list;
    }

    public int getTypeItem() {
        return typeItem;
    }

    public void setTypeItem(int typeItem) {
        this.typeItem = typeItem;
    }

    /**
     * One dropdown option: an area-select id paired with its display name, both read-only.
     */
    public static class ListBeand {

        private String activeAuditionAreaSelectId;
        private String areaSelectName;

        public String getActiveAuditionAreaSelectId() {
            return activeAuditionAreaSelectId;
        }

        public String getAreaSelectName() {
            return areaSelectName;
        }
    }
}
