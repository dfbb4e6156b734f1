/*
 * Update prompt built from an image address, a grade and a download link. An empty image hides the
 * picture; otherwise the image is loaded through GlideUtils. Grade 1 hides the later button and
 * keeps the dialog open after the link is launched; any other grade closes it. A missing link,
 * whether empty or the text "null", only shows a toast.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.ToastUtil;

/**
 * 版本更新提示。grade 为1时是强制更新：没有“以后再说”，点“立即更新”后也不关闭。
 * “立即更新”用浏览器打开下载地址。
 */
public class UpDateApp_Dialog extends Dialog {

    public UpDateApp_Dialog(final Context context, String img, final int grade, final String url) {
        super(context, R.style.MyDialog);
        View view = View.inflate(context, R.layout.dialog_update_app, null);
        ImageView iv_update = (ImageView) view.findViewById(R.id.iv_update);
        View tv_later = view.findViewById(R.id.tv_update_later);
        // Both null and empty hide the image view rather than loading nothing into it.
        if (TextUtils.isEmpty(img)) {
            iv_update.setVisibility(View.GONE);
        } else {
            GlideUtils.setImg(context, img, iv_update);
        }
        // Only the value 1 is special; for example, grade 0 or 2 keeps the later button visible.
        if (grade == 1) {
            tv_later.setVisibility(View.GONE);
        }
        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_update_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 没有下载地址时存的是字符串"null"
                if (TextUtils.isEmpty(url) || "null".equals(url)) {
                    ToastUtil.showToast(context, "下载地址有误，请稍后再试");
                    return;
                }
                // ACTION_VIEW with the parsed link lets the system pick the app that handles that
                // address.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                // With grade 1 the dialog stays up after launching the link, so on return to the
                // app the prompt is still showing.
                if (grade != 1) {
                    dismiss();
                }
            }
        });
        setContentView(view);
    }
}
