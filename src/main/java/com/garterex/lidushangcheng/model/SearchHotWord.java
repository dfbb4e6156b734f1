/*
 * Models a three-level nesting: an infocode plus one InfoBean, which holds one TopMapBean, which
 * holds a list of SearchTextListBean entries. Each entry has link, source id, column number and
 * picture URL strings. Reading an entry needs every level to be non-null, since each getter just
 * returns its field and nothing creates the inner objects.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

public class SearchHotWord {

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

        private TopMapBean topMap;

        public TopMapBean getTopMap() {
            return topMap;
        }

        public void setTopMap(TopMapBean topMap) {
            this.topMap = topMap;
        }

        public static class TopMapBean {

            /**
             * Stored by reference from the setter; an absent list and an empty list are both
             * possible, and nothing here tells them apart.
             */
            private List<SearchTextListBean> searchTextList;

            public List<SearchTextListBean> getSearchTextList() {
                return searchTextList;
            }

            public void setSearchTextList(List<SearchTextListBean> searchTextList) {
                this.searchTextList = searchTextList;
            }

            public static class SearchTextListBean {
                private String adLink;
                private String adSourceId;
                /**
                 * columnNo is a string, so comparing columnNo values compares text, not numbers,
                 * unless the caller parses them.
                 */
                private String columnNo;
                private String pictureUrl;

                public String getColumnNo() {
                    return columnNo;
                }

                public void setColumnNo(String columnNo) {
                    this.columnNo = columnNo;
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

                public String getAdSourceId() {
                    return adSourceId;
                }

                public void setAdSourceId(String adSourceId) {
                    this.adSourceId = adSourceId;
                }
            }
        }
    }
}
