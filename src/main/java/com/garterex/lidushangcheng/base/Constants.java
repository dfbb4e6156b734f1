/*
 * Holds shared string keys and two mutable ids. SID and MAINID are public static and not final, so
 * any code that reads them gets whatever value they hold at that moment.
 */
package com.garterex.lidushangcheng.base;

/**
 * 常量
 */
public class Constants {
    // 本商城(卖家)的会员id, 进入某个店铺首页时会被换成该店铺的id
    public static String SID = "1";
    // 进入店铺首页前商城的id
    public static String MAINID = "";
    // 订单是否拆分的 Intent 键
    public static final String SEPTATEFLAG = "seperateFlag";
    // 以下为 SharedPreferences 的键
    public static final String HONEDATA = "homeData";
    public static final String VISONCODE = "androidVersionCode";
    public static final String GRADETYPE = "androidGradeType";
    public static final String LOGINPICTURE = "updateLogoPicture";
    public static final String DOWNURL = "androidDownUrl";
    public static final String MOBILE = "mobile";
}
