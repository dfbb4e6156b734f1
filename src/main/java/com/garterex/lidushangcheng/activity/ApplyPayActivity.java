/*
 * Charges the annual service fee for a credit-limit upgrade, taking price and upgradeTypeId from
 * the launching intent and showing the amount and a one-year validity range. Checkbox clicks set
 * payType. pay() asks the server for an unfinished order: it reuses one when present and creates
 * one through getOrderID() otherwise, then hands the orderId to the Alipay, WeChat H5 or UnionPay
 * routine that payType selects. Channel outcomes come back through mHandler, onActivityResult or
 * the WXPayEntryActivity listener, and each success goes through isPaySuccess() before
 * PayResultActivity opens. The shared intent field collects orderNo and isPay extras along the
 * way, and initData writes to views that initView looks up, so initView must run first.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.BaseApplication;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.PayWechat_H5;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.model.WeChatPay;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.MyStringCallback_Zero;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.PayResult;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Also acts as the WXPayEntryActivity.PayLinstener, so the WeChat entry activity can report
 * paySuccess or payFailed straight back here.
 */
public class ApplyPayActivity extends BaseActivity implements View.OnClickListener, WXPayEntryActivity.PayLinstener {

    private TextView tv_paynum,tv_service_price,tv_service_time;
    /**
     * Holds the launch intent only inside initData. After that it is the PayResultActivity intent,
     * and every result path puts extras on it before starting it.
     */
    private Intent intent;
    private String price,orderId,upgradeTypeId;
    private Context mContext;
    private Gson gson;
    private CheckBox cb_weixin,cb_alipay,cb_yinlian;
    //微信订单对象
    private WeChatPay.InfoBean weChatPay;
    /**
     * "17" selects Alipay, "18" WeChat and "20" UnionPay. The same code goes to the server as
     * payTypeId when a new order is created, so it starts as Alipay.
     */
    private String payType = "17";
    /**
     * These are the what codes mHandler switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    public static final int WECHATPAY = 2;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. The
     * Alipay worker thread posts its result here so the toasts and activity starts run on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the Map returned by PayTask.payV2 in alipay().
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //调用后台接口，确认是否真的支付成功(自己服务器)
                        isPaySuccess();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        ToastUtil.showToast(getApplicationContext(),"支付失败");
                        // This failure path also sets isPayservice "1", matching the success path
                        // in isPaySuccess and payFailed.
                        intent.putExtra("isPay",false);
                        intent.putExtra("isPayservice","1");
                        startActivity(intent);
                        finish();
                    }
                    break;
                case WECHATPAY:
                    //微信支付
                    PayReq request = new PayReq();
                    // Every field except appId and packageValue comes from weChatPay, so weChatPay
                    // must be set before a WECHATPAY message arrives.
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.partnerId = weChatPay.getPartnerid();
                    request.prepayId = weChatPay.getPrepayid();
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = weChatPay.getNoncestr();
                    request.timeStamp = weChatPay.getTimestamp();
                    request.sign = weChatPay.getSign();
                    BaseApplication.wxApi.sendReq(request);
                    //微信支付回调
                    WXPayEntryActivity.registerPayResultListener(ApplyPayActivity.this);
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_applypay);
    }

    @Override
    public void initData() {
        intent = getIntent();
        price = intent.getStringExtra("price");
        upgradeTypeId = intent.getStringExtra("upgradeTypeId");
        mContext = this;
        gson = new Gson();
        intent = new Intent(mContext,PayResultActivity.class);
        // price is shown exactly as received. A null extra prints as "¥ null".
        tv_paynum.setText("¥ " + price);
        tv_service_price.setText("优惠期年服务费" + price);
        serviceTime();
    }


    /**
     * Shows today through the same day one year later, or February 28 when that day does not
     * exist. Calendar.MONTH is zero-based, hence the +1.
     * On 2024-03-05 the text reads "有效期：2024-3-5至2025-3-5", with no zero padding.
     */
    private void serviceTime() {
        Date date = new Date(System.currentTimeMillis()) ;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int mouth = calendar.get(Calendar.MONTH) + 1;
        int data = calendar.get(Calendar.DATE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        LogUtil.e("有效期：" + year + "-" + mouth + "-" + data);
        // The clone leaves calendar on today so the start date can still be printed, and end gets
        // one year added.
        Calendar end = (Calendar) calendar.clone();
        end.add(Calendar.YEAR, 1);
        tv_service_time.setText("有效期：" + year + "-" + mouth + "-" + data + "至" + end.get(Calendar.YEAR) + "-" + (end.get(Calendar.MONTH) + 1) + "-" + end.get(Calendar.DATE));
    }

    @Override
    public void initView() {
        // The shared title view shows "审核结果" on this payment screen.
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText("审核结果");
        tv_service_price = (TextView)findViewById(R.id.tv_service_price);
        tv_service_time = (TextView) findViewById(R.id.tv_service_time);
        tv_paynum = (TextView)findViewById(R.id.tv_paynum);
        cb_weixin = (CheckBox) findViewById(R.id.cb_weixin);
        cb_alipay = (CheckBox) findViewById(R.id.cb_alipay);
        cb_yinlian = (CheckBox) findViewById(R.id.cb_yinlian);
        cb_weixin.setOnClickListener(this);
        cb_alipay.setOnClickListener(this);
        cb_yinlian.setOnClickListener(this);
    }

    /**
     * Parses every server response twice: first into NoInfo to read only its code, then into the
     * type that branch needs. Code "0" means an unfinished order exists, so its orderId is reused.
     * Code "3" means no such order exists, so a new one is created. Code "2" means the login has
     * expired.
     */
    public void pay(View view) {

        //判断用户是否已经有未完成的订单
        OkHttpUtils.post().url(TotalURLs.GETNOTUPGRANDORDER)
                .build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String string) {
                NoInfo noInfo = gson.fromJson(string, NoInfo.class);
                switch (noInfo.getCode()) {
                    case "0":
                        //申请提额优惠期年服务费
                        GetNoPay getNoPay = gson.fromJson(string, GetNoPay.class);
                        // The reused orderId is kept for the channel request and for isPaySuccess,
                        // and it also rides to the result screen as orderNo.
                        orderId = getNoPay.getInfo().getOrderId();
                        intent.putExtra("orderNo",orderId);

                        // A payType outside "17", "18" and "20" matches no case, so pay() ends
                        // without contacting any channel.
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
                    case "2":
                        ToastUtil.showToast(getApplicationContext(), "登录超时，请重新登录。");
                        // The login screen opens on top while this activity stays in the back
                        // stack.
                        startActivity(new Intent(mContext, Login_Activity.class));
                        break;
                    case "3":
                        //无未完成订单
                        getOrderID();
                        break;
                    default:
                        //失败
                        ResultString_info o = gson.fromJson(string, ResultString_info.class);
                        ToastUtil.showToast(mContext, o.getInfo());
                        break;
                }

            }

            @Override
            protected void requestFailure(Exception e) {

            }
        });


    }

    /**
     * Creates the order with the channel chosen at that moment. The server therefore records the
     * same payType that the switch below then uses.
     */
    private void getOrderID() {
        OkHttpUtils.post()
                .addParams("upgradeTypeId",upgradeTypeId)
                .addParams("payTypeId", payType)
                .url(TotalURLs.MACKUPGRANDORDER)
                .build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String string) {
                LogUtil.e(string);
                NoInfo noInfo = gson.fromJson(string, NoInfo.class);
                switch (noInfo.getCode()) {
                    case "0":
                        Bean bean = gson.fromJson(string, Bean.class);
                        // Bean's info field is read directly, since InfoBean is an inner class of
                        // this activity.
                        orderId = bean.getInfo().orderId;
                        intent.putExtra("orderNo",orderId);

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
                    case "2":
                        ToastUtil.showToast(getApplicationContext(), "登录超时，请重新登录。");
                        startActivity(new Intent(mContext, Login_Activity.class));
                        break;
                    default:
                        //失败
                        ResultString_info o = gson.fromJson(string, ResultString_info.class);
                        ToastUtil.showToast(mContext, o.getInfo());

                        break;
                }
            }

            @Override
            protected void requestFailure(Exception e) {

            }
        });
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // A CheckBox toggles itself before onClick fires. Forcing the clicked box back to checked
        // keeps one option selected even when it is clicked twice, and unchecking the other two
        // makes the choice exclusive.
        switch (v.getId()) {
            case R.id.cb_alipay:
                payType = "17";
                cb_alipay.setChecked(true);
                cb_weixin.setChecked(false);
                cb_yinlian.setChecked(false);
                break;
            case R.id.cb_weixin:
                payType = "18";
                cb_weixin.setChecked(true);
                cb_alipay.setChecked(false);
                cb_yinlian.setChecked(false);
                break;
            case R.id.cb_yinlian:
                payType = "20";
                cb_yinlian.setChecked(true);
                cb_alipay.setChecked(false);
                cb_weixin.setChecked(false);
                break;
        }
    }

    /**
     * Asks the server for a UnionPay transaction number (TN) for orderId and passes it to
     * UPPayAssistEx.startPay. The plugin returns its outcome as the "pay_result" extra handled in
     * onActivityResult.
     */
    private void yinlian() {
        OkHttpUtils.post().url(TotalURLs_1.YINLIANPAY)
                .addParams("orderId",orderId)
                .build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String string) {
                LogUtil.e("银联" + string);
                //info 为服务器生成的流水号TN，"0"为线上环境
                ResultString_info info = gson.fromJson(string, ResultString_info.class);
                switch (info.getCode()) {
                    case "0":
                        // The two null arguments are the SP id and system provider, and the final
                        // "0" is the environment mode the comment above describes.
                        UPPayAssistEx.startPay(ApplyPayActivity.this, null, null, info.getInfo(), "0");
                        break;
                    default:
                        ToastUtil.showToast(getApplicationContext(),info.getInfo());
                        break;
                }
            }

            @Override
            protected void requestFailure(Exception e) {

            }
        });
    }

    /**
     * Requests a WeChat H5 payment page for orderId with origin "5" and the app's package name as
     * appId. The page opens in GeneralWebviewActivity under request code 0. If the code is not "0"
     * or the URL is empty, nothing is shown.
     */
    private void wechat() {
        OkHttpUtils.post()
                .addParams("orderId", orderId)
                .addParams("origin", "5")
                .addParams("appId", mContext.getPackageName())
                .url(TotalURLs_1.PAYWECHATH5).build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String string) {
                        NoInfo noInfo = gson.fromJson(string, NoInfo.class);
                        if ("0".equals(noInfo.getCode())) {
                            //申请提额优惠期年服务费
                            PayWechat_H5 payWechat_h5 = gson.fromJson(string, PayWechat_H5.class);
                            if (!TextUtils.isEmpty(payWechat_h5.getInfo().getUrl())) {
                                Intent intent1 = new Intent(mContext, GeneralWebviewActivity.class);
                                String url = "https://m.shop.example/finish";
                                String url_encode = URLEncoder.encode(url);
                                //微信回调地址
                                intent1.putExtra("url", payWechat_h5.getInfo().getUrl() + "&redirect_url=" + url_encode);
                                startActivityForResult(intent1, 0);
                            }
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }

    private void alipay() {
        // Posts orderId with origin "3", and the server returns a signed Alipay order string in
        // info. Codes other than "0" match no case, so nothing happens.
        OkHttpUtils.post().url("https://pay.shop.example/alipay/toPay")
                .addParams("orderId", orderId)
                .addParams("origin", "3")
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String string) {
                        ResultString_info info = gson.fromJson(string, ResultString_info.class);

                        LogUtil.e("支付宝" + info.getInfo());
                        switch (info.getCode()) {
                            case "0":
                                final Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(ApplyPayActivity.this);
                                        //支付宝需要的信息，后台返回
                                        Map<String, String> result = alipay.payV2(info.getInfo(), true);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                // A new thread is started on each successful response. Pressing
                                // pay again starts another flow.
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                                break;
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }

    /**
     * Asks the server whether orderId has really been paid, because client-side results only
     * signal that the flow ended. Only requestSuccess leads to the result screen with isPay true.
     * requestFailure shows the exception text and keeps this screen open.
     */
    private void isPaySuccess() {
        //请求服务器，检测是否真的支付成功
        OkHttpUtils.post().url("https://pay.shop.example/pay/isPay")
                .addParams("orderId",orderId)
                .build().execute(new MyStringCallback_Zero(mContext) {
            @Override
            protected void requestSuccess(String string) {
                ToastUtil.showToast(getApplicationContext(),"支付成功");
                intent.putExtra("isPay",true);
                intent.putExtra("isPayservice","1");
                startActivity(intent);
                finish();
            }

            @Override
            protected void requestFailure(Exception e) {
                ToastUtil.showToast(mContext,e.toString());
            }

        });

    }

    /**
     * Both the UnionPay plugin and the WeChat H5 web view return here, and requestCode is not
     * checked. UnionPay reports success, fail or cancel under "pay_result". The web view is
     * recognised by resultCode 100 with "result" equal to "payH5".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*支付结果回调*/

        if (data != null) {
            String string = data.getExtras().getString("pay_result");
            if( !TextUtils.isEmpty(string) ){
                if(string.equalsIgnoreCase("success")) {
                    isPaySuccess();
                }
                else if(string.equalsIgnoreCase("fail")) {
                    // The fail and cancel branches put only isPay false, with no isPayservice
                    // extra.
                    intent.putExtra("isPay",false);
                    startActivity(intent);
                    finish();
                }
                else if(string.equalsIgnoreCase("cancel")) {
                    intent.putExtra("isPay", false);
                    startActivity(intent);
                    finish();
                }
            }
            //微信支付成功后回调
            if (resultCode == 100) {
                String result = data.getExtras().getString("result");//得到新Activity 关闭后返回的数据
                LogUtil.e(result);
                if (result.equals("payH5")) {
                    isPaySuccess();
                }
            }
        }
    }

    /**
     * WXPayEntryActivity calls this after registerPayResultListener when WeChat reports failure.
     */
    @Override
    public void payFailed() {
        ToastUtil.showToast(getApplicationContext(), "支付失败");
        intent.putExtra("isPay",false);
        intent.putExtra("isPayservice","1");
        startActivity(intent);
        finish();
    }

    /**
     * WeChat's success report is also checked with the server before the result screen opens.
     */
    @Override
    public void paySuccess() {
        isPaySuccess();
    }

    /**
     * Gson target for the unfinished-order response. Of its fields, only info.orderId is read.
     */
    private class GetNoPay {
        private String infocode;
        private InfoBean info;


        public String getInfocode() {
            return infocode;
        }

        public void setInfocode(String infocode) {
            this.infocode = infocode;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public class InfoBean {
            private String nmtId;
            private String orderId;

            public String getNmtId() {
                return nmtId;
            }

            public void setNmtId(String nmtId) {
                this.nmtId = nmtId;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }
        }
    }

    /**
     * Gson target for the order-creation response. The code was already read through NoInfo, so
     * only info.orderId is used.
     */
    private class Bean {
        private String code;
        private InfoBean info;

        public String getcode() {
            return code;
        }

        public void setcode(String code) {
            this.code = code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public class InfoBean {
            private String orderId;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }
        }
    }


}
