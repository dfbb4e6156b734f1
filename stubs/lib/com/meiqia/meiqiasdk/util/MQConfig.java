// 替代美洽客服的 MQConfig：界面设置。
package com.meiqia.meiqiasdk.util;

public class MQConfig {
    public static boolean isShowClientAvatar = false;
}
