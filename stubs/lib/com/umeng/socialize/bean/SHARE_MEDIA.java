// 替代友盟分享的 SHARE_MEDIA：分享平台，带显示名和所需的客户端名。
package com.umeng.socialize.bean;

/**
 * Only five platforms here, while Umeng's enum lists many more.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信", "微信"),
    WEIXIN_CIRCLE("微信朋友圈", "微信"),
    QQ("QQ", "QQ"),
    QZONE("QQ空间", "QQ"),
    SINA("新浪微博", "微博");

    private final String showWord;
    private final String appName;

    SHARE_MEDIA(String showWord, String appName) {
        this.showWord = showWord;
        this.appName = appName;
    }

    public String getShowWord() {
        return showWord;
    }

    public String getAppName() {
        return appName;
    }
}
