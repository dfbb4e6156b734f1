/*
 * Pays an order whose payment method was chosen earlier, then moves on to the payment result
 * screen. initData reads the serialized Order.InfoBean from the "order" bundle, shows its amount
 * and number, copies its pay type into payType and labels the single pay button to match. Pressing
 * the button dispatches on payType to alipay, wechat or yinlian. These fetch payment data from the
 * server and pass it to the Alipay SDK, a web view or the UnionPay plugin. Every outcome adds
 * "isPay" to one shared intent aimed at PayResultActivity, starts it and finishes, and every
 * success report first passes through isPaySuccess.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.BaseApplication;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.Order;
import com.garterex.lidushangcheng.model.PayWechat_H5;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.model.WeChatPay;
import com.garterex.lidushangcheng.net.MyStringCallback;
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

public class PayOrderActivity extends BaseActivity implements WXPayEntryActivity.PayLinstener {


    /**
     * Message code for the Alipay result posted from the worker thread; it must differ from
     * WECHATPAY, which selects the other handler branch.
     */
    private static final int ALIPAY = 1;
    public static final int WECHATPAY = 2;
    private Context mContext;
    /**
     * Launching intent until the "order" bundle is read, then the intent to PayResultActivity
     * shared by every outcome; putExtra replaces an earlier value, so the last "isPay" written
     * wins.
     */
    private Intent intent;
    private Gson gson;
    /**
     * The order passed in by the caller; its pay type id decides which method the button uses.
     */
    private Order.InfoBean orderInfo;
    private TextView tv_amount, tv_order_no;
    private String orderNo;
    private Button bt_pay;
    /**
     * "17" leads to alipay, "18" to wechat and "20" to yinlian; initData overwrites it with the
     * order's pay type id when the bundle is present.
     */
    private String payType = "17";
    private WeChatPay.InfoBean weChatPay;

    /**
     * Built on the main thread, so the Alipay result sent from the worker thread and the WECHATPAY
     * message are both handled where views and activity calls are allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case ALIPAY:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as a possible success, and it is still confirmed
                    // by isPaySuccess. Any other status shows a failure toast and opens the result
                    // screen with isPay false.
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
                // Sends the app-pay request through the shared wxApi and registers this activity,
                // so that WXPayEntryActivity can call payFailed or paySuccess afterwards.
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
                    WXPayEntryActivity.registerPayResultListener(PayOrderActivity.this);

                    break;

            }
        }


    };

    /**
     * 发送请求查询订单是否付款成功
     */

    private void isPaySuccess() {
        // Asks the server whether orderId is paid. Code "0" opens the result screen with isPay
        // true, and any other code shows the server's info and opens it with isPay false. Both
        // branches finish this activity.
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

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_pay_order);
    }

    @Override
    public void initData() {
        mContext = this;
        gson = new Gson();
        intent = getIntent();
        // Without the "order" bundle, orderNo stays null and payType keeps "17". The field is
        // swapped for the result intent once the bundle has been read from the launching intent.
        Bundle bundle = intent.getBundleExtra("order");
        intent = new Intent(mContext, PayResultActivity.class);
        if (bundle != null) {
            orderInfo = (Order.InfoBean) bundle.getSerializable("order");
            // tv_amount, tv_order_no and bt_pay are assigned in initView, so initView has to have
            // run before this point. For example, an order money of "12.50" is shown as "¥ 12.50".
            tv_amount.setText("¥ " + orderInfo.getOrderMoney());
            orderNo = orderInfo.getOrderNo();
            tv_order_no.setText(orderNo);
            // The order fixes the method. A pay type id other than "17", "18" or "20" leaves the
            // button label unchanged, and the click switch then matches no case, so pressing the
            // button does nothing.
            payType = orderInfo.getPayTypeId();
            intent.putExtra("orderNo", orderNo);
            switch (payType) {
                case "17":
                    bt_pay.setText("支付宝支付");
                    break;
                case "18":
                    bt_pay.setText("微信支付");
                    break;
                case "20":
                    bt_pay.setText("银联支付");
                    break;
            }

        }
    }

    @Override
    public void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("订单支付");
        ImageView recommend_seek = (ImageView) findViewById(R.id.recommend_seek);
        recommend_seek.setVisibility(View.GONE);
        tv_order_no = (TextView) findViewById(R.id.tv_order_no);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        bt_pay = (Button) findViewById(R.id.bt_pay);
        bt_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the payType that initData copied from the order.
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
            }
        });

    }


    /**
     * 银联支付
     */
    private void yinlian() {
        // Posts only the order id; on code "0" the response's info string goes to the UnionPay
        // plugin, whose outcome returns through onActivityResult, and any other code shows info as
        // a toast.
        OkHttpUtils.post().url(TotalURLs_1.YINLIANPAY)
                .addParams("orderId", orderNo)
                .build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String response) {
                LogUtil.e("银联" + response);
                ResultString_info resultString_info = gson.fromJson(response, ResultString_info.class);
                switch (resultString_info.getCode()) {
                    case "0":
                        UPPayAssistEx.startPay(PayOrderActivity.this, null, null, resultString_info.getInfo(), "0");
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
        // Posts the order id, origin "5" and the package name as appId. The reply is parsed as
        // NoInfo to read the code, and only on "0" is it parsed again as PayWechat_H5 to get the
        // payment page URL.
        OkHttpUtils.post()
                .addParams("orderId", orderNo)
                .addParams("origin", "5")
                .addParams("appId", mContext.getPackageName())
                .url(TotalURLs_1.PAYWECHATH5)

                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        NoInfo noinfo = gson.fromJson(response, NoInfo.class);
                        if ("0".equals(noinfo.getCode())) {
                            PayWechat_H5 payWechat_h5 = gson.fromJson(response, PayWechat_H5.class);
                           // An empty URL opens nothing and leaves the user on this screen.
                           if (!TextUtils.isEmpty(payWechat_h5.getInfo().getUrl())) {
                               Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
                               // Encoding turns ':' and '/' into %3A and %2F, so the redirect
                               // target stays one query value after the server's URL.
                               String s = URLEncoder.encode("https://m.shop.example/finish");
                               intent.putExtra("url", payWechat_h5.getInfo().getUrl() + "&redirect_url=" + s);
                               // Request code 0; onActivityResult does not check it and recognises
                               // this return by resultCode 100 instead.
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
        // Posts the order id and origin "3"; unlike PayAgainActivity, no sId parameter is sent.
        OkHttpUtils.post()
                .url("https://pay.shop.example/alipay/toPay")
                .addParams("orderId", orderNo)
                .addParams("origin", "3")
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(final String response) {
                        LogUtil.e(response);
                        ResultString_info stringInfo = gson.fromJson(response, ResultString_info.class);
                        switch (stringInfo.getCode()) {
                            case "0":
                                // payV2 blocks until the user leaves the Alipay screens, so it
                                // runs on a new thread, and the result map is posted to mHandler
                                // instead of being handled here.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(PayOrderActivity.this);
                                        Map<String, String> result = alipay.payV2(stringInfo.getInfo(), true);
                                        // Logs the whole result map returned by the SDK before it
                                        // is handed to the handler.
                                        LogUtil.e("alipay:" + result.toString());
                                        Message msg = new Message();
                                        msg.what = ALIPAY;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                                break;
                            // Code "1" shows a login timeout toast and opens Login_Activity
                            // without finishing this screen, so the user comes back here after
                            // logging in.
                            case "1":
                                ToastUtil.showToast(mContext, "登录超时");
                                startActivity(new Intent(mContext, Login_Activity.class));
                                break;
                            // Any other code shows the server's info text.
                            default:
                                ToastUtil.showToast(mContext, stringInfo.getInfo());
                                break;

                        }


                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }


    /*
        * 支付结果回调
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no returned data, nothing below runs and the screen stays open.
        if (data == null) return;
        // "success" is confirmed with the server, while "fail" and "cancel" open the result screen
        // unpaid. An empty or other value falls through to the resultCode check.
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
        // the two calls into one visit.
        MobclickAgent.onPageStart("PayOrder");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PayOrder");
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
