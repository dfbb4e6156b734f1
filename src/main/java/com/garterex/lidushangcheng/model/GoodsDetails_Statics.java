/*
 * Holds the fixed part of a goods detail response: a code string and an InfoBean with names,
 * pictures, store and service fields plus four lists. The lists carry flat parameter name and
 * value pairs, rich-content pictures with a sort order, bare photo strings, and named groups, each
 * holding ListNameValueBean entries with id, value, contains and selete strings. Every class in
 * the file implements Serializable so the whole tree can go through Java serialization together,
 * and accessors store and return references without copying.
 */
package com.garterex.lidushangcheng.model;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike the other wrappers in this package, the status field is named code rather than infocode,
 * so code written against getInfocode does not apply to this class.
 */
public class GoodsDetails_Statics implements Serializable {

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

    /**
     * Every nested type must implement Serializable, since serializing the outer object walks into
     * info and then into each list element; a single non-serializable element type makes it throw
     * NotSerializableException.
     */
    public static class InfoBean implements Serializable{

        private String memberId;
        private String chName;
        /**
         * keyWords is one String; any splitting into separate words is not done here.
         */
        private String keyWords;
        private String enName;
        private String mainPictureJPG;
        private String mainPicturePNG;
        private String mallDynamic;
        /**
         * vedioUrl keeps its spelling as stored and is a plain String that is not checked as a
         * URL.
         */
        private String vedioUrl;
        private String warrantor;
        private String shippers;
        /**
         * freignBuyFlag and sevenDayFlag are text rather than booleans; calling equals on a null
         * flag throws NullPointerException, while a literal-first equals check simply returns
         * false.
         */
        private String freignBuyFlag;
        private String source;
        /**
         * title, description and slogan are free text stored as received, with no length limit
         * enforced here.
         */
        private String title;
        private String description;
        private String slogan;
        /**
         * mallName, logoPicture, mallGoods and mallDynamic sit in the same object as the goods
         * fields, but no link between them and memberId is checked.
         */
        private String mallName;
        private String peopleFocus;
        private String sevenDayFlag;
        private String logoPicture;
        private String mallGoods;
        private String classService;
        /**
         * Each of the four list fields is null until its setter runs and is handed out by
         * reference, so edits through a getter change what this object holds and what it later
         * serializes.
         */
        private List<ListGoodsParametersBean> list_goodsParameters;
        private List<ListGoodsRichBean> list_goodsRich;
        /**
         * Photo entries are bare Strings with no order field, unlike list_goodsRich, whose items
         * carry sortOrder.
         */
        private List<String> list_photo;
        /**
         * Each ListMapPartBean groups several ListNameValueBean entries under one parametersName
         * and parametersId.
         */
        private List<ListMapPartBean> list_map_part;

        public String getSevenDayFlag() {
            return sevenDayFlag;
        }

        public void setSevenDayFlag(String sevenDayFlag) {
            this.sevenDayFlag = sevenDayFlag;
        }

        public String getMallName() {
            return mallName;
        }

        public void setMallName(String mallName) {
            this.mallName = mallName;
        }

        public String getShippers() {
            return shippers;
        }

        public void setShippers(String shippers) {
            this.shippers = shippers;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPeopleFocus() {
            return peopleFocus;
        }

        public void setPeopleFocus(String peopleFocus) {
            this.peopleFocus = peopleFocus;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLogoPicture() {
            return logoPicture;
        }

        public void setLogoPicture(String logoPicture) {
            this.logoPicture = logoPicture;
        }

        public String getEnName() {
            return enName;
        }

        public void setEnName(String enName) {
            this.enName = enName;
        }

        public String getMainPicturePNG() {
            return mainPicturePNG;
        }

        public void setMainPicturePNG(String mainPicturePNG) {
            this.mainPicturePNG = mainPicturePNG;
        }

        public String getMallGoods() {
            return mallGoods;
        }

        public void setMallGoods(String mallGoods) {
            this.mallGoods = mallGoods;
        }

        public String getChName() {
            return chName;
        }

        public void setChName(String chName) {
            this.chName = chName;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getKeyWords() {
            return keyWords;
        }

        public void setKeyWords(String keyWords) {
            this.keyWords = keyWords;
        }

        public String getMainPictureJPG() {
            return mainPictureJPG;
        }

        public void setMainPictureJPG(String mainPictureJPG) {
            this.mainPictureJPG = mainPictureJPG;
        }

        public String getMallDynamic() {
            return mallDynamic;
        }

        public void setMallDynamic(String mallDynamic) {
            this.mallDynamic = mallDynamic;
        }

        public String getVedioUrl() {
            return vedioUrl;
        }

        public void setVedioUrl(String vedioUrl) {
            this.vedioUrl = vedioUrl;
        }

        public String getWarrantor() {
            return warrantor;
        }

        public void setWarrantor(String warrantor) {
            this.warrantor = warrantor;
        }

        public String getFreignBuyFlag() {
            return freignBuyFlag;
        }

        public void setFreignBuyFlag(String freignBuyFlag) {
            this.freignBuyFlag = freignBuyFlag;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public String getClassService() {
            return classService;
        }

        public void setClassService(String classService) {
            this.classService = classService;
        }

        public List<ListMapPartBean> getList_map_part() {
            return list_map_part;
        }

        public void setList_map_part(List<ListMapPartBean> list_map_part) {
            this.list_map_part = list_map_part;
        }

        public List<ListGoodsParametersBean> getList_goodsParameters() {
            return list_goodsParameters;
        }

        public void setList_goodsParameters(List<ListGoodsParametersBean> list_goodsParameters) {
            this.list_goodsParameters = list_goodsParameters;
        }

        public List<ListGoodsRichBean> getList_goodsRich() {
            return list_goodsRich;
        }

        public void setList_goodsRich(List<ListGoodsRichBean> list_goodsRich) {
            this.list_goodsRich = list_goodsRich;
        }

        public List<String> getList_photo() {
            return list_photo;
        }

        public void setList_photo(List<String> list_photo) {
            this.list_photo = list_photo;
        }

        /**
         * One rich-content picture; sortOrder is text, so ordering by String.compareTo places "10"
         * before "2", and a numeric order needs Integer.parseInt on each value first.
         */
        public static class ListGoodsRichBean implements  Serializable{

            private String pictureUrl;
            private String sortOrder;

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public String getSortOrder() {
                return sortOrder;
            }

            public void setSortOrder(String sortOrder) {
                this.sortOrder = sortOrder;
            }
        }

        /**
         * A flat name and value pair; unlike ListMapPartBean it has no id and no nested list.
         */
        public static class ListGoodsParametersBean  implements Serializable{

            private String parametersName;
            private String parametersValue;

            public String getParametersName() {
                return parametersName;
            }

            public void setParametersName(String parametersName) {
                this.parametersName = parametersName;
            }

            public String getParametersValue() {
                return parametersValue;
            }

            public void setParametersValue(String parametersValue) {
                this.parametersValue = parametersValue;
            }
        }

        /**
         * parametersName shares its name with the field in ListGoodsParametersBean, but the two
         * classes are separate and hold separate values.
         */
        public static class ListMapPartBean   implements Serializable{

            private String parametersName;
            private String parametersId;
            /**
             * Null until set; a missing group list and an empty one are different states for
             * callers iterating it.
             */
            private List<ListNameValueBean> list_name_value;

            public String getParametersName() {
                return parametersName;
            }

            public void setParametersName(String parametersName) {
                this.parametersName = parametersName;
            }

            public String getParametersId() {
                return parametersId;
            }

            public void setParametersId(String parametersId) {
                this.parametersId = parametersId;
            }

            public List<ListNameValueBean> getList_name_value() {
                return list_name_value;
            }

            public void setList_name_value(List<ListNameValueBean> list_name_value) {
                this.list_name_value = list_name_value;
            }

            /**
             * One value inside a ListMapPartBean group, identified by its own parametersValueId.
             */
            public static class ListNameValueBean  implements Serializable{

                private String parametersValueId;
                private String parametersValue;
                /**
                 * contains and selete are Strings that are not interpreted here; nothing keeps
                 * them consistent with each other or with other entries in the same group.
                 */
                private String contains;
                private String selete;

                public String getContains() {
                    return contains;
                }

                public void setContains(String contains) {
                    this.contains = contains;
                }

                public String getSelete() {
                    return selete;
                }

                public void setSelete(String selete) {
                    this.selete = selete;
                }

                public String getParametersValueId() {
                    return parametersValueId;
                }

                public void setParametersValueId(String parametersValueId) {
                    this.parametersValueId = parametersValueId;
                }

                public String getParametersValue() {
                    return parametersValue;
                }

                public void setParametersValue(String parametersValue) {
                    this.parametersValue = parametersValue;
                }
            }
        }
    }
}
