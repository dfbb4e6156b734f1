/*
 * Passes WeChat pay results from the SDK to a single static PayLinstener. onCreate and onNewIntent
 * hand the intent to the shared IWXAPI, which calls onResp. Pay-type responses map errCode -2
 * (cancelled) and -1 (error) to a toast plus payFailed, and every other code to paySuccess. The
 * activity then finishes. registerPayResultListener must already have been given a listener before
 * a pay response arrives, because onResp calls it directly.
 */
package com.garterex.lidushangcheng.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseApplication;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private static final String TAG = WXPayEntryActivity.class.getSimpleName();
    private Context mContext;
    private String code;
    /**
     * Static, so one listener outlives activity instances; each registration replaces the previous
     * one.
     */
    private static PayLinstener mPayListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_payresult);
        api = BaseApplication.wxApi;
        api.handleIntent(getIntent(), this);
        mContext = this;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    public static void registerPayResultListener(PayLinstener listener) {
        mPayListener = listener;
    }

    // 微信支付结果回调
    @Override
    public void onResp(BaseResp resp) {
        LogUtil.e("onPayFinish, errCode = " + resp.errCode + resp.transaction);
        // Responses of other types skip the listener and only finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == -2) {
                ToastUtil.showToast(getApplicationContext(), "支付被取消");
                mPayListener.payFailed();
            } else if (resp.errCode == -1) {
                ToastUtil.showToast(getApplicationContext(), "支付异常");
                mPayListener.payFailed();
            } else {
                mPayListener.paySuccess();
            }
        }
        finish();
    }

    public interface PayLinstener {
        void paySuccess();

        void payFailed();
    }
}
