/*
 * Holds a list of template entries under info.dataList, each a templateId with its templateName.
 * The top-level status field is named infocode, not code as in the other types here, so it is read
 * through getInfocode.
 */
package com.garterex.lidushangcheng.model;

import java.util.List;

/**
 * 笔记分享模板
 */
public class NoteShare {

    private String infocode;
    private InfoBean info;

    public String getInfocode() {
        return infocode;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            private String templateId;
            private String templateName;

            public String getTemplateId() {
                return templateId;
            }

            public String getTemplateName() {
                return templateName;
            }
        }
    }
}
