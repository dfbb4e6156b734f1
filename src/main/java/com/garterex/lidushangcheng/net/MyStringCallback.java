/*
 * Base request callback that shows a centred loading dialog while a request runs and hands the raw
 * response text to the subclass. Subclasses implement requestSuccess and requestFailure. The
 * constructor builds the dialog once per callback, onBefore shows it, and either onResponse or
 * onError dismisses it.
 */
package com.garterex.lidushangcheng.net;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseApplication;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class MyStringCallback extends StringCallback {
    Context mContext;

    private Dialog dialog;
    public MyStringCallback(Context context) {
        mContext = context;
        // Built here so onBefore only has to show it; the dialog cannot be closed by touching
        // outside it.
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.getWindow().setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
    }


    protected abstract void requestFailure(Exception error);

    protected abstract void requestSuccess(String result);

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        dialog.show();
    }

    @Override
    public void onResponse(String response, int id) {
        // Success runs before dismiss, so an exception thrown inside requestSuccess leaves the
        // dialog showing.
        requestSuccess(response);
        dialog.dismiss();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        dialog.dismiss();
        requestFailure(e);
        // The toast uses the application context rather than mContext and appears after
        // requestFailure has run.
        ToastUtil.showToast(BaseApplication.getApplication(),"网络异常,请检查网络");
    }
}
