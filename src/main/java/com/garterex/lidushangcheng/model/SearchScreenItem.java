/*
 * Describes a set of filter choices returned with an infocode: one InfoBean carrying a list of
 * trademarks and a list of parameter groups. Each ListParEntyBean pairs a parameter name and id
 * with its own list_var of ListVarBean id/value options, so the data forms a two-level tree of
 * group, then option. No getter creates a missing object or list, so walking the tree needs null
 * checks at the info, list and list_var levels.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class SearchScreenItem {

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
        /**
         * The accessor names getList_Trademark and getList_par_enty keep the underscores, so bean
         * property names derived from them share the spelling of these fields.
         */
        private List<ListTrademarkBean> list_Trademark;
        private List<ListParEntyBean> list_par_enty;

        public List<ListParEntyBean> getList_par_enty() {
            return list_par_enty;
        }

        public void setList_par_enty(List<ListParEntyBean> list_par_enty) {
            this.list_par_enty = list_par_enty;
        }

        public List<ListTrademarkBean> getList_Trademark() {
            return list_Trademark;
        }

        public void setList_Trademark(List<ListTrademarkBean> list_Trademark) {
            this.list_Trademark = list_Trademark;
        }

        /**
         * One selectable trademark; id and name are both strings, and nothing checks that they
         * match.
         */
        public static class ListTrademarkBean {
            private String trademarkId;
            private String trademarkName;

            public String getTrademarkId() {
                return trademarkId;
            }

            public void setTrademarkId(String trademarkId) {
                this.trademarkId = trademarkId;
            }

            public String getTrademarkName() {
                return trademarkName;
            }

            public void setTrademarkName(String trademarkName) {
                this.trademarkName = trademarkName;
            }
        }

        public static class ListParEntyBean {

            private String parametersName;
            private String parametersId;
            /**
             * Each group owns its own option list, and nothing here compares option ids across
             * groups.
             */
            private List<ListVarBean> list_var;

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

            public List<ListVarBean> getList_var() {
                return list_var;
            }

            public void setList_var(List<ListVarBean> list_var) {
                this.list_var = list_var;
            }

            /**
             * One option within its parent group's list_var, holding an id string and a value
             * string.
             */
            public static class ListVarBean {
                private String parametersValueId;
                private String parametersValue;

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
