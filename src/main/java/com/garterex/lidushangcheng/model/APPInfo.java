/*
 * Carries app and mall settings as plain data. An outer object holds a code string and an
 * InfoBean, and InfoBean holds Android and iOS names, versions and grade types, a download URL,
 * logo and start picture references, a mall name and a member id. Every member is a simple getter
 * or setter with no validation.
 */
package com.garterex.lidushangcheng.model;

public class APPInfo {

    /**
     * The value is stored in the field code but read and written through getInfocode and
     * setInfocode. The JavaBeans property name is therefore infocode while the field name is code,
     * so field-based and accessor-based mapping see different names.
     */
    private String code;
    private InfoBean info;

    public String getInfocode() {
        return code;
    }

    public void setInfocode(String code) {
        this.code = code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Android and iOS values sit in parallel fields rather than in a per-platform structure.
     * Reading one platform's data means picking the matching getters, for example
     * getAndroidAppVersion versus getIosAppVersion.
     */
    public static class InfoBean {

        private String androidDownUrl;
        private String logoPicture;
        private String startPicture;
        private String mallName;
        private String memberId;
        private String iosAppGradeType;
        private String androidGradeType;
        private String androidAppName;
        private String iosAppName;
        /**
         * Versions are held as raw Strings, so comparing two of them needs parsing by the caller.
         * Plain String comparison would order "1.10" before "1.9", because '1' sorts before '9'.
         */
        private String androidAppVersion;
        private String iosAppVersion;

        public String getAndroidDownUrl() {
            return androidDownUrl;
        }

        public void setAndroidDownUrl(String androidDownUrl) {
            this.androidDownUrl = androidDownUrl;
        }

        public String getLogoPicture() {
            return logoPicture;
        }

        public void setLogoPicture(String logoPicture) {
            this.logoPicture = logoPicture;
        }

        public String getStartPicture() {
            return startPicture;
        }

        public void setStartPicture(String startPicture) {
            this.startPicture = startPicture;
        }

        public String getMallName() {
            return mallName;
        }

        public void setMallName(String mallName) {
            this.mallName = mallName;
        }

        public String getIosAppGradeType() {
            return iosAppGradeType;
        }

        public void setIosAppGradeType(String iosAppGradeType) {
            this.iosAppGradeType = iosAppGradeType;
        }

        public String getAndroidGradeType() {
            return androidGradeType;
        }

        public void setAndroidGradeType(String androidGradeType) {
            this.androidGradeType = androidGradeType;
        }

        public String getAndroidAppName() {
            return androidAppName;
        }

        public void setAndroidAppName(String androidAppName) {
            this.androidAppName = androidAppName;
        }

        public String getIosAppName() {
            return iosAppName;
        }

        public void setIosAppName(String iosAppName) {
            this.iosAppName = iosAppName;
        }

        public String getAndroidAppVersion() {
            return androidAppVersion;
        }

        public void setAndroidAppVersion(String androidAppVersion) {
            this.androidAppVersion = androidAppVersion;
        }

        public String getIosAppVersion() {
            return iosAppVersion;
        }

        public void setIosAppVersion(String iosAppVersion) {
            this.iosAppVersion = iosAppVersion;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }
}
