/*
 * Single yes/no callback. InquiryDialog passes true or false; VerifyErrorDialog only ever passes
 * true.
 */
package com.garterex.lidushangcheng.port;

/**
 * 弹窗的确认/取消回调
 */
public interface ImagePopwindowInterface {

    void getCheck(boolean isCheck);
}
