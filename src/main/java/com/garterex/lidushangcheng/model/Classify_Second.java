/*
 * Holds a two-level goods class tree as plain data. InfoBean lists ListGoodsClassBean entries,
 * each with an int id, a name and a classTwo list of ClassTwoBean children. Each child has an int
 * id, a picture string and a name.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class Classify_Second {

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

            /**
             * classId is a primitive int, so a class whose id was never set reads 0. Callers
             * cannot tell that 0 from a real id of 0.
             */
            private int classId;
            private String className;
            /**
             * The children of this class. The getter returns the stored list, which is null until
             * set, so callers must null-check before iterating.
             */
            private List<ClassTwoBean> classTwo;

            public int getClassId() {
                return classId;
            }

            public void setClassId(int classId) {
                this.classId = classId;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public List<ClassTwoBean> getClassTwo() {
                return classTwo;
            }

            public void setClassTwo(List<ClassTwoBean> classTwo) {
                this.classTwo = classTwo;
            }

            /**
             * A leaf entry with no child list, so the tree stops at this second level. Its classId
             * is an int that defaults to 0, like its parent's.
             */
            public static class ClassTwoBean {

                private int classId;
                private String classPicture;
                private String className;

                public int getClassId() {
                    return classId;
                }

                public void setClassId(int classId) {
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
