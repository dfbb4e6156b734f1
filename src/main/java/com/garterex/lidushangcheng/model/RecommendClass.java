/*
 * Holds a code string and one InfoBean whose list_goodsClass list carries class entries, each with
 * classId, className and classPicture as Strings. Every accessor simply reads or replaces one
 * field.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class RecommendClass {

    /**
     * Named code here, whereas RebateDetails, RecommendGoods and others use infocode, so one
     * shared reader cannot fetch both through the same accessor.
     */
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
        /**
         * Null until set; getList_goodsClass returns the stored list itself, so edits made through
         * it change this object.
         */
        private List<ListGoodsClassBean> list_goodsClass;

        public List<ListGoodsClassBean> getList_goodsClass() {
            return list_goodsClass;
        }

        public void setList_goodsClass(List<ListGoodsClassBean> list_goodsClass) {
            this.list_goodsClass = list_goodsClass;
        }

        public static class ListGoodsClassBean {
            /**
             * classId is a String rather than a number, so comparing ids needs equals, not ==.
             */
            private String classId;
            private String className;
            private String classPicture;

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public String getClassPicture() {
                return classPicture;
            }

            public void setClassPicture(String classPicture) {
                this.classPicture = classPicture;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }
        }
    }
}
