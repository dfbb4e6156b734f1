/*
 * Opens the Umeng share board, with custom WeChat, Moments and copy-link buttons around the QQ,
 * Qzone and Weibo targets. Web page shares to WeChat go through the WeChat SDK object held by
 * BaseApplication, so BaseApplication.wxApi must be set up before weixinshare is called.
 */
package com.garterex.lidushangcheng.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garterex.lidushangcheng.base.BaseApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 分享: 友盟分享面板, 微信好友/朋友圈直接用微信 SDK
 */
public class ShareUtils {

    /** 分享面板; 自定义按钮 weixin、wxcircle、copylink 由 boardlistener 处理(share_media 为 null) */
    public static void creatSharePopwindow(Activity activity, ShareBoardlistener boardlistener, UMShareListener listener) {
        // Buttons appear in the order they are added: WeChat, Moments, the three platforms, then
        // copy link.
        new ShareAction(activity)
                .addButton("微信", "weixin", "umeng_socialize_wechat", "umeng_socialize_wechat")
                .addButton("朋友圈", "wxcircle", "umeng_socialize_wxcircle", "umeng_socialize_wxcircle")
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .addButton("复制链接", "copylink", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback(boardlistener)
                .setCallback(listener)
                .open();
    }

    /** 分享网页到微信, scene 0 好友, 1 朋友圈; 缩略图用应用图标 */
    public static void weixinshare(int scene, String title, String description, String url) {
        Context context = BaseApplication.getApplication();
        // decodeResource can return null for some icon resources; the overload below then sends
        // the message without a thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
        weixinshare(scene, title, description, url, thumb);
    }

    public static void weixinshare(int scene, String title, String description, String url, Bitmap thumb) {
        // Without the WeChat app nothing is sent, and the user only sees a toast.
        if (!BaseApplication.wxApi.isWXAppInstalled()) {
            ToastUtil.showToast(BaseApplication.getApplication(), "请先安装微信客户端");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time in milliseconds keeps the transaction id distinct between calls, so replies can
        // be told apart.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only 0 means a chat; every other value, not just 1, posts to Moments.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        BaseApplication.wxApi.sendReq(req);
    }
}
