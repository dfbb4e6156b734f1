// 替代友盟分享的 ShareAction：open() 弹出分享面板（每个平台/自定义按钮一个按钮），点了哪个就回调哪个；
// share() 到某平台：本机没有该平台的客户端，回调 onError（“未安装微信”等）。
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA platform;
    private String text;
    private String title;
    private String targetUrl;
    private UMImage media;
    private UMShareListener callback;
    private final List<UMShareListener> listenerList = new ArrayList<>();
    private final List<SnsPlatform> boardItems = new ArrayList<>();
    private ShareBoardlistener boardlistener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listeners) {
        listenerList.addAll(Arrays.asList(listeners));
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    // 面板上的平台按钮
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        for (SHARE_MEDIA media : list) {
            boardItems.add(new SnsPlatform(media.getShowWord(), media.name().toLowerCase(), media));
        }
        return this;
    }

    // 面板上的自定义按钮（图标只按名字记下，面板只显示文字）
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        boardItems.add(new SnsPlatform(showWord, keyword, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener boardlistener) {
        this.boardlistener = boardlistener;
        return this;
    }

    /**
     * Shows a titled dialog with one text button per item, in the order added, while Umeng shows
     * its own board with platform icons.
     */
    public void open() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.setTitle("分享到");
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (final SnsPlatform item : boardItems) {
            Button button = new Button(mActivity);
            button.setText(item.mShowWord);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (boardlistener != null) {
                        boardlistener.onclick(item, item.mPlatform);
                    } else if (item.mPlatform != null) {
                        setPlatform(item.mPlatform).share();
                    }
                }
            });
            layout.addView(button);
        }
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Text, title, target URL and image are never read, and onResult is never called, while
     * Umeng's share sends the content to the chosen platform.
     */
    public void share() {
        final List<UMShareListener> listeners = new ArrayList<>();
        if (callback != null) {
            listeners.add(callback);
        }
        listeners.addAll(listenerList);
        final SHARE_MEDIA media = platform;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (UMShareListener listener : listeners) {
                    listener.onError(media, new Throwable("未安装" + media.getAppName()));
                }
            }
        });
    }
}
