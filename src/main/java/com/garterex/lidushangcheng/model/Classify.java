/*
 * Holds a two-level goods class tree as plain data. The outer object holds an infocode and an
 * InfoBean whose list_goodsClass holds first-level ListGoodsClassBean entries. Each of those has a
 * code, id, picture and name, plus its own list_goodsClass_two of second-level
 * ListGoodsClassTwoBean entries with the same four values. The tree ends at the second level,
 * since that type has no child list.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class Classify {

    private InfoBean info;
    private String infocode;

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
        private List<ListGoodsClassBean> list_goodsClass;

        public List<ListGoodsClassBean> getList_goodsClass() {
            return list_goodsClass;
        }

        public void setList_goodsClass(List<ListGoodsClassBean> list_goodsClass) {
            this.list_goodsClass = list_goodsClass;
        }

        public static class ListGoodsClassBean {

            private String classCode;
            private String classId;
            /**
             * classPicture is typed Object here but String on the second level. Callers reading a
             * first-level picture must check its runtime type before casting, because casting a
             * value of another type to String throws ClassCastException.
             */
            private Object classPicture;
            private String className;
            /**
             * The list of second-level classes is null until set and may be empty for a class
             * without children. Its getter hands out the stored list itself.
             */
            private List<ListGoodsClassTwoBean> list_goodsClass_two;

            public String getClassCode() {
                return classCode;
            }

            public void setClassCode(String classCode) {
                this.classCode = classCode;
            }

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public Object getClassPicture() {
                return classPicture;
            }

            public void setClassPicture(Object classPicture) {
                this.classPicture = classPicture;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public List<ListGoodsClassTwoBean> getList_goodsClass_two() {
                return list_goodsClass_two;
            }

            public void setList_goodsClass_two(List<ListGoodsClassTwoBean> list_goodsClass_two) {
                this.list_goodsClass_two = list_goodsClass_two;
            }

            /**
             * A leaf of the tree, with the same four fields as its parent level, all Strings, and
             * no child list.
             */
            public static class ListGoodsClassTwoBean {

                private String classCode;
                private String classId;
                private String classPicture;
                private String className;

                public String getClassCode() {
                    return classCode;
                }

                public void setClassCode(String classCode) {
                    this.classCode = classCode;
                }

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
}
