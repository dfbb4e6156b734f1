/*
 * Variant of the loading-dialog callback that also checks the response body. It parses the text as
 * NoInfo with Gson and calls requestSuccess only when the code equals "0". Any other code, a null
 * parse result or malformed JSON sends the raw text to requestFailure(String) and shows it as a
 * toast. Network errors go to requestFailure(Exception) with a fixed toast. The dialog is shown in
 * onBefore and dismissed after either path.
 */
package com.garterex.lidushangcheng.net;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseApplication;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class MyStringCallback_Zero extends StringCallback {
    Context mContext;

    private Dialog dialog;

    public MyStringCallback_Zero(Context context) {
        mContext = context;
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.getWindow().setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
    }


    protected abstract void requestFailure(Exception error);

    protected abstract void requestSuccess(String result);

    /**
     * Empty by default, so a subclass that does not override it only gets the toast and log when
     * the code is not zero.
     */
    protected void requestFailure(String error) {
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        dialog.show();
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtil.e(response);
        NoInfo noInfo = null;
        try {
            // A JsonParseException covers malformed JSON; noInfo then stays null and the failure
            // branch runs.
            noInfo = new Gson().fromJson(response, NoInfo.class);
        } catch (JsonParseException e) {
            LogUtil.e(e.toString());
        }
        // Example: a body whose code is "0" reaches requestSuccess; a code of "1", a missing code
        // or an empty body all take the failure branch.
        if (noInfo != null && "0".equals(noInfo.getCode())) {
            requestSuccess(response);
        } else {
            ToastUtil.showToast(mContext, response);
            requestFailure(response);
            LogUtil.e(response);
        }
        // Dismissed on both branches, after the subclass callback has run.
        dialog.dismiss();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        dialog.dismiss();
        // The exception form of requestFailure is abstract, so every subclass must handle
        // transport errors.
        requestFailure(e);
        LogUtil.e(e.toString());
        ToastUtil.showToast(BaseApplication.getApplication(), "网络异常,请检查网络");
    }
}
