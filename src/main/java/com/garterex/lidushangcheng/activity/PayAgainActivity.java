/*
 * Lets the user pick one of three payment methods for an existing order, pays it, then moves on to
 * the payment result screen. initData replaces the launching intent with one aimed at
 * PayResultActivity that carries orderNo. Every outcome adds an "isPay" flag to that shared
 * intent, starts it and finishes this screen. The pay button dispatches on payType to alipay,
 * wechat or yinlian. Each of these first posts the order id to the server, then hands the returned
 * data to the Alipay SDK, a web view or the UnionPay plugin. Every success report from those paths
 * goes through isPaySuccess, which asks the server before the order is shown as paid.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.BaseApplication;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.PayWechat_H5;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.model.WeChatPay;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.MyStringCallback_Zero;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.PayResult;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.URLEncoder;
import java.util.Map;

public class PayAgainActivity extends BaseActivity implements View.OnClickListener, WXPayEntryActivity.PayLinstener {


    /**
     * Message code that routes the Alipay result from the worker thread to the matching branch of
     * mHandler; WECHATPAY selects the other branch, so the two values must differ.
     */
    private static final int SDK_PAY_FLAG = 1;
    /*微信支付消息类型*/
    public static final int WECHATPAY = 2;
    private Context mContext;
    /**
     * Holds the launching intent only until initData has read orderNo; afterwards it is the intent
     * to PayResultActivity that every success or failure path fills with "isPay" and starts.
     * putExtra replaces an earlier value, so the last flag written wins.
     */
    private Intent intent;
    private Gson gson;
    private CheckBox cb_weixin, cb_alipay, cb_yinlian;
    /**
     * Order id read from the "orderNo" extra and sent as "orderId" by every server request here;
     * it stays null if the extra is absent.
     */
    private String orderNo;
    /**
     * When the pay button is pressed, "17" leads to alipay, "18" to wechat and "20" to yinlian;
     * onClick rewrites the value as the check boxes are tapped.
     */
    private String payType = "17";//默认支付宝支付
    /**
     * Read by the WECHATPAY branch of mHandler to fill the PayReq fields.
     */
    private WeChatPay.InfoBean weChatPay;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_pay_again);
    }

    @Override
    public void initData() {
        // The launching intent must be read here, because the same field is reassigned to the
        // result intent a few lines below.
        intent = getIntent();
        mContext = this;
        gson = new Gson();
        orderNo = intent.getStringExtra("orderNo");
        intent = new Intent(mContext, PayResultActivity.class);
        intent.putExtra("orderNo", orderNo);
    }

    @Override
    public void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("选择付款方式");
        ImageView recommend_seek = (ImageView) findViewById(R.id.recommend_seek);
        recommend_seek.setVisibility(View.GONE);

        cb_weixin = (CheckBox) findViewById(R.id.cb_weixin);
        cb_alipay = (CheckBox) findViewById(R.id.cb_alipay);
        cb_yinlian = (CheckBox) findViewById(R.id.cb_yinlian);
        cb_weixin.setOnClickListener(this);
        cb_alipay.setOnClickListener(this);
        cb_yinlian.setOnClickListener(this);
        Button bt_pay = (Button) findViewById(R.id.bt_pay);
        bt_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The three check boxes act as one radio group: each tap sets payType and unchecks the
        // other two. CheckBox toggles its own state before the listener runs, so tapping the box
        // that is already checked briefly unchecks it, and setChecked(true) turns it back on.
        switch (v.getId()) {
            case R.id.cb_weixin:
                payType = "18";
                cb_weixin.setChecked(true);
                cb_alipay.setChecked(false);
                cb_yinlian.setChecked(false);
                break;
            case R.id.cb_alipay:
                payType = "17";
                cb_alipay.setChecked(true);
                cb_weixin.setChecked(false);
                cb_yinlian.setChecked(false);
                break;
            case R.id.cb_yinlian:
                payType = "20";
                cb_yinlian.setChecked(true);
                cb_alipay.setChecked(false);
                cb_weixin.setChecked(false);
                break;
            case R.id.bt_pay:
                // Dispatches on the current payType; if no box has been tapped, the default "17"
                // sends the order to alipay.
                switch (payType) {
                    case "17":
                        alipay();
                        break;
                    case "18":
                        wechat();
                        break;
                    case "20":
                        yinlian();
                        break;

                }
                break;
        }

    }


    /**
     * 银联支付
     */
    private void yinlian() {
        // Posts only the order id; on code "0" the response's info string goes to the UnionPay
        // plugin, and any other code shows that info as a toast.
        OkHttpUtils.post().url(TotalURLs_1.YINLIANPAY)
                .addParams("orderId", orderNo)
                .build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String response) {
                LogUtil.e("银联" + response);
                ResultString_info resultString_info = gson.fromJson(response, ResultString_info.class);
                switch (resultString_info.getCode()) {
                    case "0":
                        // The plugin is started from this activity, so its outcome comes back
                        // through onActivityResult and is read from the "pay_result" extra.
                        UPPayAssistEx.startPay(PayAgainActivity.this, null, null, resultString_info.getInfo(), "0");
                        break;
                    default:
                        ToastUtil.showToast(getApplicationContext(), resultString_info.getInfo());
                        break;
                }
            }

            @Override
            protected void requestFailure(Exception e) {

            }
        });
    }

    /**
     * 微信支付
     */
    private void wechat() {

        // Posts the order id, origin "5" and the package name as appId. The reply is parsed first
        // as NoInfo just to read its code, and only when that code is "0" is it parsed again as
        // PayWechat_H5 to get the payment page URL.
        OkHttpUtils.post()
                .addParams("orderId", orderNo)
                .addParams("origin", "5")
                .addParams("appId", mContext.getPackageName())
                .url(TotalURLs_1.PAYWECHATH5)

                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e(orderNo + response);
                        NoInfo noinfo = gson.fromJson(response, NoInfo.class);
                        if ("0".equals(noinfo.getCode())) {
                            PayWechat_H5 payWechat_h5 = gson.fromJson(response, PayWechat_H5.class);
                            // An empty URL opens nothing and leaves the user on this screen.
                            if (!TextUtils.isEmpty(payWechat_h5.getInfo().getUrl())) {
                                Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
                                // Encoding turns characters such as ':' and '/' into %3A and %2F,
                                // so the redirect target travels as a single query value after the
                                // server's URL.
                                String s = URLEncoder.encode("https://m.shop.example/finish");
                                intent.putExtra("url", payWechat_h5.getInfo().getUrl() + "&redirect_url=" + s);
                                // Request code 0. onActivityResult does not look at the request
                                // code, so this web view's return is told apart only by its
                                // resultCode and extras.
                                startActivityForResult(intent, 0);
                            }
                        }

                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void alipay() {
        // Posts the order id, origin "3" and Constants.SID; on code "0" the info string is the
        // order string that is handed to the Alipay SDK.
        OkHttpUtils.post()
                .url("https://pay.shop.example/alipay/toPay")
                .addParams("orderId", orderNo)
                .addParams("origin", "3")
                .addParams("sId", Constants.SID)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(final String response) {
                        ResultString_info stringInfo = gson.fromJson(response, ResultString_info.class);
                        LogUtil.e("支付宝" + stringInfo.getInfo());

                        if ("0".equals(stringInfo.getCode())) {

                            // payV2 blocks until the user leaves the Alipay screens, so it runs on
                            // a new thread and only posts its result map back to mHandler.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(PayAgainActivity.this);
                                    Map<String, String> result = alipay.payV2(stringInfo.getInfo(), true);

                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }

                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the activity,
     * the main thread; both branches therefore run where views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only resultStatus "9000" counts as a possible success, and even then
                // isPaySuccess asks the server. Every other status goes straight to the result
                // screen with isPay false.
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        isPaySuccess();

                    } else {
                        LogUtil.e(orderNo + ("PayOrder"));
                        ToastUtil.showToast(getApplicationContext(), "支付失败");
                        intent.putExtra("isPay", false);
                        startActivity(intent);
                        finish();
                    }
                    break;
                }
                // Sends the app-pay request through the shared wxApi and registers this activity,
                // so that WXPayEntryActivity can later call payFailed or paySuccess.
                case WECHATPAY:
                    PayReq request = new PayReq();
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.partnerId = weChatPay.getPartnerid();
                    request.prepayId = weChatPay.getPrepayid();
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = weChatPay.getNoncestr();
                    request.timeStamp = weChatPay.getTimestamp();
                    request.sign = weChatPay.getSign();
                    BaseApplication.wxApi.sendReq(request);
                    WXPayEntryActivity.registerPayResultListener(PayAgainActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 发送请求查询订单是否付款成功
     */

    private void isPaySuccess() {
        // Asks the server whether orderId is paid. Code "0" opens the result screen with isPay
        // true; any other code shows the server's info as a toast and opens it with isPay false.
        // Both branches finish this activity.
        OkHttpUtils.post().url("https://pay.shop.example/pay/isPay")
                .addParams("orderId", orderNo)
                .build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String response) {
                LogUtil.e("支付结果:" + response);
                ResultString_info resultString_info = gson.fromJson(response, ResultString_info.class);
                if ("0".equals(resultString_info.getCode())) {
                    ToastUtil.showToast(getApplicationContext(), "支付成功");
                    intent.putExtra("isPay", true);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToast(getApplicationContext(), resultString_info.getInfo());
                    intent.putExtra("isPay", false);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            protected void requestFailure(Exception e) {

            }
        });
    }


    /**
     * 支付结果回调
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no returned data, nothing below runs and the screen stays open.
        if (data == null) return;
        // "success" is confirmed with the server, while "fail" and "cancel" go to the result
        // screen unpaid. An empty or other value falls through to the resultCode check below.
        String str = data.getExtras().getString("pay_result");
        if (!TextUtils.isEmpty(str)) {
            if (str.equalsIgnoreCase("success")) {
                isPaySuccess();

            } else if (str.equalsIgnoreCase("fail")) {
                intent.putExtra("isPay", false);
                startActivity(intent);
                finish();
            } else if (str.equalsIgnoreCase("cancel")) {
                intent.putExtra("isPay", false);
                startActivity(intent);
                finish();

            }
        }

        // resultCode 100 with "result" equal to "payH5" marks the return from the wechat web view,
        // which is then confirmed through isPaySuccess.
        if (resultCode == 100) {
            String result = data.getExtras().getString("result");
            LogUtil.e(result);
            if (result.equals("payH5")) {
                isPaySuccess();
            }

        }


    }

    /**
     * finish() only schedules teardown, so the startActivity after it still runs and opens the
     * order list.
     */
    public void back(View v) {
        finish();
        startActivity(new Intent(mContext, OrderActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one given to onPageEnd in onPause, so analytics can pair
        // them into one visit.
        MobclickAgent.onPageStart("PayAgain");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PayAgain");
        MobclickAgent.onPause(this);
    }


    @Override
    public void payFailed() {
        intent.putExtra("isPay", false);
        startActivity(intent);
        finish();
    }

    @Override
    public void paySuccess() {
        isPaySuccess();
    }
}
