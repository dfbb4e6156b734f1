/*
 * Shows a subscribe prompt for a TV activity, filled from the TvNoRock info bean: the logo through
 * GlideUtils, the slogan, the TV name, and the activity name with its start time. Confirm posts
 * the subscription ids to TotalURLs.TV_SUBSCRIBE. On success it shows a toast, passes 取消预约 to the
 * callback and closes; on failure the dialog stays open. Cancel just closes it.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.TvNoRock;
import com.garterex.lidushangcheng.net.MyStringCallback_Zero;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class TvSubscribeDialog extends Dialog {

    private Context mContext;
    /**
     * Called only after a successful subscribe request.
     */
    private DialogCallback callback;

    /**
     * infoBean must be non-null, because initView calls its getters at once; it is also read later
     * by the confirm listener.
     */
    public TvSubscribeDialog(Context context, TvNoRock.InfoBean infoBean, DialogCallback callback) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        this.callback = callback;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_tv_subscribe, null);

        initView(view, infoBean);
        setContentView(view);
    }

    private void initView(View view, final TvNoRock.InfoBean infoBean) {
        ImageView iv_tv_logo = (ImageView) view.findViewById(R.id.iv_tv_logo);
        TextView tv_activity = (TextView) view.findViewById(R.id.tv_activity);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // GlideUtils loads the logo into the image view.
        GlideUtils.setImg(mContext, infoBean.getLogoTv(), iv_tv_logo);
        tv_activity.setText(infoBean.getSlogan());
        tv_title.setText(infoBean.getTvName());
        // Activity name and start time share one line, separated by four spaces.
        tv_msg.setText(infoBean.getActiveName() + "    " + infoBean.getStartTime());

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null subscribe id is sent as an empty string; type and plan id are turned into
                // text with String.valueOf.
                OkHttpUtils.post()
                        .addParams("activeTvSubscribeId", infoBean.getActiveTvSubscribeId() == null ? "" : infoBean.getActiveTvSubscribeId())
                        .addParams("type", String.valueOf(infoBean.getType()))
                        .addParams("activeTvPlanId", String.valueOf(infoBean.getActiveTvPlanId()))
                        .url(TotalURLs.TV_SUBSCRIBE)
                        .build()
                        .execute(new MyStringCallback_Zero(mContext) {
                            @Override
                            protected void requestSuccess(String response) {
                                ToastUtil.showToast(mContext, "预约成功");
                                // The callback gets 取消预约 before the dialog is dismissed.
                                callback.callBack("取消预约");
                                dismiss();
                            }

                            // Nothing is done on failure, so the dialog stays open and confirm can
                            // be tapped again.
                            @Override
                            protected void requestFailure(Exception e) {

                            }
                        });
            }
        });
    }

    /**
     * Implemented by the caller; result carries a text, which this dialog only ever sets to 取消预约.
     */
    public interface DialogCallback {
        void callBack(String result);
    }
}
