/*
 * Shows the detail screen for one order. Each time the screen resumes it posts the intent's order
 * number and split flag to the order-item endpoint, parses the reply into an OrderDetail, and
 * fills the header, address, money rows and a goods list flattened into store-header and goods
 * rows. The order status and the after-sale (back) status together pick the status label, the
 * header image and which action buttons show. A tap on cancel, delete or confirm-receipt first
 * opens a confirmation dialog; a confirmed action sends a message code (0, 1 or 2) to mHandler.
 * mHandler makes the matching request, then reloads, opens login or closes the screen depending on
 * the reply code. The other buttons open the payment, return, logistics or web screens.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.SettlementOrderAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.OrderDetail;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.model.ShoppingCart;
import com.garterex.lidushangcheng.model.ShoppingCarts;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.popwindow_dialog.InquiryDialog;
import com.garterex.lidushangcheng.port.ImagePopwindowInterface;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The parsed order lives in infoBean, and the click handlers read it from there. infoBean is set
 * only by data2UI, after a detail reply with code "0", so those handlers depend on a successful
 * load having happened.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in getDate, which onResume calls, so it is assigned before any click,
     * dialog or request callback in this class uses it.
     */
    private Context mContext;
    /**
     * Tappable panel shown only when the order was split into packages. Tapping it opens the same
     * package screen as bt_logistics.
     */
    private LinearLayout multiLogitis;
    private TextView tv_oederNO;
    private TextView tv_totalmoney;
    private TextView tv_createDate;
    private Button bt_intervene;
    private Button bt_return;
    private Button bt_logistics;
    private RelativeLayout rl_golden;
    private RelativeLayout rl_mamjian_amount;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_freight;
    private TextView tv_amount;
    private TextView tv_manjian_amount;
    private TextView tv_payType;
    private TextView tv_golden;
    private MyListView mlv_goodslist;
    private RelativeLayout rl_balance;
    private TextView tv_balance;
    private Gson gson;
    private Button bt_delete;
    /**
     * Value of the "orderId" intent extra. It is sent as orderNO to the detail, cancel and receipt
     * endpoints and as orderId to the delete endpoint. It is also passed to the intervention page
     * and the return screen.
     */
    private String orderID;
    private Button bt_cacel;
    private TextView tv_status;
    /**
     * Order status code from the last successful load. data2UI switches on it, the cancel request
     * sends it back, and the adapter receives it.
     */
    private String status;
    private ImageView iv_title;
    private TextView num;
    /**
     * Rebuilt on every data2UI call. The item listener and the cancel handler's
     * notifyDataSetChanged both use whichever adapter is current when they run.
     */
    private SettlementOrderAdapter adapter;
    /**
     * Comment-state extra from the intent, copied unchanged into the isOpt field of every goods
     * row built by goodsList.
     */
    private String commentStatus;
    private RelativeLayout rl_red;
    private TextView tv_red;
    private RelativeLayout rl_freight;
    /**
     * Bottom bar used by every listed status except "10". Each of those branches makes it visible
     * and hides rl_bottom, but status "80" with back status "0" hides it again.
     */
    private LinearLayout rl_bottom1;
    /**
     * Made visible only by the status "10" branch, which also looks up and wires the pay and
     * cancel buttons.
     */
    private LinearLayout rl_bottom;
    private Button bt_delete1;
    private Button bt_affirm;
    /**
     * Order info from the last successful detail reply. Click handlers read the server's order
     * number, package count and pay type name from it.
     */
    private OrderDetail.InfoBean infoBean;
    /**
     * Split-order flag from the intent, sent unchanged with the detail, cancel, delete and receipt
     * requests.
     */
    private String seperateFlag;
    /**
     * Goods subtotal string from the last load, shown unchanged behind a ¥ sign.
     */
    private String goodsMoney;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    public void initData() {

    }

    /**
     * Loads the order and re-renders it. It is called from onResume and after a successful cancel
     * or receipt, and each call resets mContext, gson and the three intent extras. Code "1" shows
     * a service-busy toast and code "2" a request-error toast. Any other non-zero code, and any
     * network failure, is only logged, which leaves the screen as it was.
     */
    private void getDate() {
        mContext = this;
        gson = new Gson();
        Intent intent = getIntent();
        orderID = intent.getStringExtra("orderId");
        LogUtil.e(orderID);
        seperateFlag = intent.getStringExtra(Constants.SEPTATEFLAG);
        commentStatus = intent.getStringExtra("commentStatus");

        // The detail request names the order by orderID under the orderNO key. It also sends
        // seperateFlag, an empty payFlag, and Constants.SID under sId.
        OkHttpUtils.
                post().
                addParams("orderNO", orderID).
                addParams("seperateFlag", seperateFlag).
                addParams("payFlag", "").
                addParams("sId", Constants.SID).
                url("https://order.shop.example/order/getBuyOrderItem")
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e(response);
                        // The reply is first read as NoInfo only to get its code. A reply whose
                        // code is not "0" never has to match the full OrderDetail shape, and
                        // data2UI parses the same text again in full.
                        NoInfo noInfo = gson.fromJson(response, NoInfo.class);
                        switch (noInfo.getCode()) {
                            case "0":
                                data2UI(response);
                                break;
                            case "1":
                                ToastUtil.showToast(mContext, "服务忙");
                                break;
                            case "2":
                                ToastUtil.showToast(mContext, "数据请求异常");
                                break;
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {
                        LogUtil.e(e);
                    }
                });
    }

    /**
     * Renders one detail reply in three steps. First, the status switch sets the bottom bars,
     * buttons, label and header image. Second, shared rules set the receipt button, the after-sale
     * label override and the package panel. Third, the address, money rows and goods list are
     * filled. In the receipt-button test && binds tighter than ||, so the button shows for "35"
     * and "41" whatever the back status, and for "40" only with back status "0". A branch changes
     * only the views it names, so any other button keeps the visibility it had from the layout or
     * from an earlier load.
     */
    private void data2UI(String response) {
        LogUtil.e(response);
        OrderDetail orderDetail = gson.fromJson(response, OrderDetail.class);
        infoBean = orderDetail.getInfo();
        status = infoBean.getOrderStatus();
        status = infoBean.getOrderStatus();
        // Labels the branches set: "10" awaiting payment; "20", "25" and "30" leaving the
        // warehouse; "35" and "41" awaiting receipt; "40" signed; "80" completed; "1" cancelled.
        // For "40", "80" and "1" an inner switch on the back status picks the after-sale variant.
        // A status not listed here changes none of these views.
        switch (status) {
            case "10":
                //待付款
                rl_bottom1.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.VISIBLE);
                // The pay and cancel buttons are looked up, and their listeners attached anew, on
                // every load that reports status "10".
                Button bt_confirm = (Button) findViewById(R.id.bt_confirm);
                Button bt_cancle = (Button) findViewById(R.id.bt_cancle);
                tv_status.setText("待支付");
                iv_title.setBackgroundResource(R.mipmap.order_unpaid);
                bt_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new InquiryDialog("确认支付订单？", mContext, new ImagePopwindowInterface() {
                            @Override
                            public void getCheck(boolean isCheck) {
                                if (isCheck) {
                                    // The payment screen gets the order id and order number from
                                    // the server reply rather than the intent's orderID.
                                    Intent intent = new Intent(mContext, PayAgainActivity.class);
                                    intent.putExtra("orderId", infoBean.getOrderId());
                                    intent.putExtra("orderNo", infoBean.getOrderNO());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
                bt_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new InquiryDialog("确认取消订单？", mContext, new ImagePopwindowInterface() {
                            @Override
                            public void getCheck(boolean isCheck) {
                                if (isCheck) {
                                    // Message 0 makes mHandler post the cancel request with the
                                    // current status.
                                    mHandler.sendEmptyMessage(0);
                                }
                            }
                        });
                    }
                });
                // The delete button is hidden for unpaid orders, although a listener that sends
                // message 1 is still attached to it.
                bt_delete.setVisibility(View.GONE);
                bt_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new InquiryDialog("确认删除订单？", mContext, new ImagePopwindowInterface() {
                            @Override
                            public void getCheck(boolean isCheck) {
                                if (isCheck) {
                                    mHandler.sendEmptyMessage(1);
                                }
                            }
                        });
                    }
                });
                break;
            // Unlike "25", status "20" leaves the logistics button's visibility as it was.
            case "20":
                //出库
                rl_bottom1.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.GONE);
                bt_intervene.setVisibility(View.GONE);
                bt_return.setVisibility(View.GONE);
                // The cancel button shows only when isPackUp is not "1" and the order type is not
                // "3", "4" or "5". For example, isPackUp "0" with type "2" shows it, and type "4"
                // hides it. When isPackUp is "1", its visibility is left unchanged.
                if (!"1".equals(infoBean.getIsPackUp())) {
                    if ("3".equals(infoBean.getOrderType())||"4".equals(infoBean.getOrderType())||"5".equals(infoBean.getOrderType())){
                        bt_cacel.setVisibility(View.GONE);
                    }else {
                        bt_cacel.setVisibility(View.VISIBLE);
                    }
                }
                tv_status.setText("出库中");
                iv_title.setBackgroundResource(R.mipmap.order_stock_removal);
                break;
            case "25":
                rl_bottom1.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.GONE);
                bt_intervene.setVisibility(View.GONE);
                bt_return.setVisibility(View.GONE);
                // isMultiLogitis holds the package count as a string. "0" hides the logistics
                // button and any other value, such as "2", shows it. Later branches repeat this
                // rule.
                if ("0".equals(infoBean.getIsMultiLogitis())) {
                    bt_logistics.setVisibility(View.GONE);
                } else {
                    bt_logistics.setVisibility(View.VISIBLE);
                }
                if (!"1".equals(infoBean.getIsPackUp())) {
                    if ("3".equals(infoBean.getOrderType())||"4".equals(infoBean.getOrderType())||"5".equals(infoBean.getOrderType())){
                        bt_cacel.setVisibility(View.GONE);
                    }else {
                        bt_cacel.setVisibility(View.VISIBLE);
                    }
                }
                tv_status.setText("出库中");
                iv_title.setBackgroundResource(R.mipmap.order_stock_removal);
                break;
            case "30":
                rl_bottom1.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.GONE);
                bt_intervene.setVisibility(View.GONE);
                bt_return.setVisibility(View.GONE);
                if ("0".equals(infoBean.getIsMultiLogitis())) {
                    bt_logistics.setVisibility(View.GONE);
                } else {
                    bt_logistics.setVisibility(View.VISIBLE);
                }
                // Status "30" hides the cancel button regardless of pack-up state or order type.
                bt_cacel.setVisibility(View.GONE);
                tv_status.setText("出库中");
                iv_title.setBackgroundResource(R.mipmap.order_stock_removal);
                break;
            // Awaiting receipt: cancel and return are hidden here, and the receipt button is
            // turned on later by the shared test after the switch.
            case "35":
                rl_bottom1.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.GONE);
                // isSolving drives the intervention button here and in the later branches. "0"
                // hides it. "1" gives it the platform-intervention label and shows it unless the
                // order is packed up. "2" shows it with the in-progress label. The label matters
                // because onClick acts only on the intervention label. Other values, and "1" on a
                // packed-up order, leave its visibility unchanged.
                if (infoBean.getIsSolving().equals("0")) {
                    bt_intervene.setVisibility(View.GONE);
                } else if (infoBean.getIsSolving().equals("1")) {
                    if (!"1".equals(infoBean.getIsPackUp())) {
                        bt_intervene.setVisibility(View.VISIBLE);
                    }
                    bt_intervene.setText("平台介入");
                } else if (infoBean.getIsSolving().equals("2")) {
                    bt_intervene.setVisibility(View.VISIBLE);
                    bt_intervene.setText("平台处理中");
                }
                bt_return.setVisibility(View.GONE);
                if ("0".equals(infoBean.getIsMultiLogitis())) {
                    bt_logistics.setVisibility(View.GONE);
                } else {
                    bt_logistics.setVisibility(View.VISIBLE);
                }
                bt_cacel.setVisibility(View.GONE);
                tv_status.setText("待收货");
                iv_title.setBackgroundResource(R.mipmap.order_wait_for_receiving);
                break;
            case "40":
                rl_bottom1.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.GONE);
                //已签收
                switch (infoBean.getBackStatus()) {
                    case "0":
                        if (infoBean.getIsSolving().equals("0")) {
                            bt_intervene.setVisibility(View.GONE);
                        } else if (infoBean.getIsSolving().equals("1")) {
                            if (!"1".equals(infoBean.getIsPackUp())) {
                                bt_intervene.setVisibility(View.VISIBLE);
                            }
                            bt_intervene.setText("平台介入");
                        } else if (infoBean.getIsSolving().equals("2")) {
                            bt_intervene.setVisibility(View.VISIBLE);
                            bt_intervene.setText("平台处理中");
                        }
                        // With no after-sale, the return button follows isShowBack ("1" shows it,
                        // anything else hides it) whatever the order type, but only when the order
                        // is not packed up. For a packed-up order its visibility is left as it
                        // was.
                        if (!"1".equals(infoBean.getIsPackUp())) {
                            if ("3".equals(infoBean.getOrderType())||"4".equals(infoBean.getOrderType())){
                                if ("1".equals(infoBean.getIsShowBack())){
                                    bt_return.setVisibility(View.VISIBLE);
                                }else {
                                    bt_return.setVisibility(View.GONE);
                                }
                            }else {
                                if ("1".equals(infoBean.getIsShowBack())){
                                    bt_return.setVisibility(View.VISIBLE);
                                }else {
                                    bt_return.setVisibility(View.GONE);
                                }
                            }
                        }
                        if ("0".equals(infoBean.getIsMultiLogitis())) {
                            bt_logistics.setVisibility(View.GONE);
                        } else {
                            bt_logistics.setVisibility(View.VISIBLE);
                        }
                        bt_cacel.setVisibility(View.GONE);
                        tv_status.setText("已签收");
                        iv_title.setBackgroundResource(R.mipmap.order_have_been_signed);
                        break;
                    case "1":
                        LogUtil.e("1");
                        if (infoBean.getIsSolving().equals("0")) {
                            bt_intervene.setVisibility(View.GONE);
                        } else if (infoBean.getIsSolving().equals("1")) {
                            if (!"1".equals(infoBean.getIsPackUp())) {
                                bt_intervene.setVisibility(View.VISIBLE);
                            }
                            bt_intervene.setText("平台介入");
                        } else if (infoBean.getIsSolving().equals("2")) {
                            bt_intervene.setVisibility(View.VISIBLE);
                            bt_intervene.setText("平台处理中");
                        }
                        // Once an after-sale exists, the return button follows isShowBack alone,
                        // with no pack-up check.
                        if ("1".equals(infoBean.getIsShowBack())){
                            bt_return.setVisibility(View.VISIBLE);
                        }else {
                            bt_return.setVisibility(View.GONE);
                        }

                        if ("0".equals(infoBean.getIsMultiLogitis())) {
                            bt_logistics.setVisibility(View.GONE);
                        } else {
                            bt_logistics.setVisibility(View.VISIBLE);
                        }
                        bt_cacel.setVisibility(View.GONE);
                        tv_status.setText("退款审核中");
                        iv_title.setBackgroundResource(R.mipmap.order_refund_under_review);
                        break;
                    case "3":
                        LogUtil.e(infoBean.getIsSolving());
                        if (infoBean.getIsSolving().equals("0")) {
                            bt_intervene.setVisibility(View.GONE);
                        } else if (infoBean.getIsSolving().equals("1")) {
                            if (!"1".equals(infoBean.getIsPackUp())) {
                                bt_intervene.setVisibility(View.VISIBLE);
                            }
                            bt_intervene.setText("平台介入");
                        } else if (infoBean.getIsSolving().equals("2")) {
                            bt_intervene.setVisibility(View.VISIBLE);
                            bt_intervene.setText("平台处理中");
                        }
                        if ("1".equals(infoBean.getIsShowBack())){
                            bt_return.setVisibility(View.VISIBLE);
                        }else {
                            bt_return.setVisibility(View.GONE);
                        }
                        if ("0".equals(infoBean.getIsMultiLogitis())) {
                            bt_logistics.setVisibility(View.GONE);
                        } else {
                            bt_logistics.setVisibility(View.VISIBLE);
                        }
                        bt_cacel.setVisibility(View.GONE);
                        tv_status.setText("退货审核中");
                        iv_title.setBackgroundResource(R.mipmap.order_sales_return_under_review);
                        break;
                    case "4":
                        if (infoBean.getIsSolving().equals("0")) {
                            bt_intervene.setVisibility(View.GONE);
                        } else if (infoBean.getIsSolving().equals("1")) {
                            if (!"1".equals(infoBean.getIsPackUp())) {
                                bt_intervene.setVisibility(View.VISIBLE);
                            }
                            bt_intervene.setText("平台介入");
                        } else if (infoBean.getIsSolving().equals("2")) {
                            bt_intervene.setVisibility(View.VISIBLE);
                            bt_intervene.setText("平台处理中");
                        }
                        if ("1".equals(infoBean.getIsShowBack())){
                            bt_return.setVisibility(View.VISIBLE);
                        }else {
                            bt_return.setVisibility(View.GONE);
                        }
                        if ("0".equals(infoBean.getIsMultiLogitis())) {
                            bt_logistics.setVisibility(View.GONE);
                        } else {
                            bt_logistics.setVisibility(View.VISIBLE);
                        }
                        bt_cacel.setVisibility(View.GONE);
                        tv_status.setText("退款审核未通过");
                        iv_title.setBackgroundResource(R.mipmap.order_refund_not_pass);
                        break;
                    case "5":
                        if (infoBean.getIsSolving().equals("0")) {
                            bt_intervene.setVisibility(View.GONE);
                        } else if (infoBean.getIsSolving().equals("1")) {
                            if (!"1".equals(infoBean.getIsPackUp())) {
                                bt_intervene.setVisibility(View.VISIBLE);
                            }
                            bt_intervene.setText("平台介入");
                        } else if (infoBean.getIsSolving().equals("2")) {
                            bt_intervene.setVisibility(View.VISIBLE);
                            bt_intervene.setText("平台处理中");
                        }
                        if ("1".equals(infoBean.getIsShowBack())){
                            bt_return.setVisibility(View.VISIBLE);
                        }else {
                            bt_return.setVisibility(View.GONE);
                        }
                        if ("0".equals(infoBean.getIsMultiLogitis())) {
                            bt_logistics.setVisibility(View.GONE);
                        } else {
                            bt_logistics.setVisibility(View.VISIBLE);
                        }
                        bt_cacel.setVisibility(View.GONE);
                        tv_status.setText("退货审核通过");
                        iv_title.setBackgroundResource(R.mipmap.order_sales_return_pass);
                        break;
                    case "6":
                        if (infoBean.getIsSolving().equals("0")) {
                            bt_intervene.setVisibility(View.GONE);
                        } else if (infoBean.getIsSolving().equals("1")) {
                            if (!"1".equals(infoBean.getIsPackUp())) {
                                bt_intervene.setVisibility(View.VISIBLE);
                            }
                            bt_intervene.setText("平台介入");
                        } else if (infoBean.getIsSolving().equals("2")) {
                            bt_intervene.setVisibility(View.VISIBLE);
                            bt_intervene.setText("平台处理中");
                        }
                        if ("1".equals(infoBean.getIsShowBack())){
                            bt_return.setVisibility(View.VISIBLE);
                        }else {
                            bt_return.setVisibility(View.GONE);
                        }
                        if ("0".equals(infoBean.getIsMultiLogitis())) {
                            bt_logistics.setVisibility(View.GONE);
                        } else {
                            bt_logistics.setVisibility(View.VISIBLE);
                        }
                        bt_cacel.setVisibility(View.GONE);
                        tv_status.setText("退货审核未通过");
                        iv_title.setBackgroundResource(R.mipmap.order_sales_return_not_pass);
                        break;
                }
                break;
            case "80":
                rl_bottom1.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.GONE);
                // Completed orders. Back status "0" shows delete and then hides the whole
                // rl_bottom1 bar that was made visible just above. "2" shows the refunded label,
                // and "4" and "6" show the rejected refund or return labels. The "2" case leaves
                // the cancel and delete buttons untouched, and unlisted back statuses change no
                // buttons.
                switch (infoBean.getBackStatus()) {
                    case "0":
                        rl_bottom1.setVisibility(View.GONE);
                        bt_intervene.setVisibility(View.GONE);
                        bt_return.setVisibility(View.GONE);
                        if ("0".equals(infoBean.getIsMultiLogitis())) {
                            bt_logistics.setVisibility(View.GONE);
                        } else {
                            bt_logistics.setVisibility(View.VISIBLE);
                        }
                        bt_cacel.setVisibility(View.GONE);
                        bt_delete1.setVisibility(View.VISIBLE);
                        tv_status.setText("已完成");
                        iv_title.setBackgroundResource(R.mipmap.order_off_the_stocks);
                        break;
                    case "2":
                        bt_intervene.setVisibility(View.GONE);
                        bt_return.setVisibility(View.GONE);
                        if ("0".equals(infoBean.getIsMultiLogitis())) {
                            bt_logistics.setVisibility(View.GONE);
                        } else {
                            bt_logistics.setVisibility(View.VISIBLE);
                        }
                        tv_status.setText("已退款");
                        iv_title.setBackgroundResource(R.mipmap.order_already_refund);
                        break;
                    case "4":
                        if (infoBean.getIsSolving().equals("0")) {
                            bt_intervene.setVisibility(View.GONE);
                        } else if (infoBean.getIsSolving().equals("1")) {
                            if (!"1".equals(infoBean.getIsPackUp())) {
                                bt_intervene.setVisibility(View.VISIBLE);
                            }
                            bt_intervene.setText("平台介入");
                        } else if (infoBean.getIsSolving().equals("2")) {
                            bt_intervene.setVisibility(View.VISIBLE);
                            bt_intervene.setText("平台处理中");
                        }
                        bt_return.setVisibility(View.GONE);
                        if ("0".equals(infoBean.getIsMultiLogitis())) {
                            bt_logistics.setVisibility(View.GONE);
                        } else {
                            bt_logistics.setVisibility(View.VISIBLE);
                        }
                        bt_cacel.setVisibility(View.GONE);
                        tv_status.setText("退款审核未通过");
                        iv_title.setBackgroundResource(R.mipmap.order_refund_not_pass);
                        break;
                    case "6":
                        if (infoBean.getIsSolving().equals("0")) {
                            bt_intervene.setVisibility(View.GONE);
                        } else if (infoBean.getIsSolving().equals("1")) {
                            if (!"1".equals(infoBean.getIsPackUp())) {
                                bt_intervene.setVisibility(View.VISIBLE);
                            }
                            bt_intervene.setText("平台介入");
                        } else if (infoBean.getIsSolving().equals("2")) {
                            bt_intervene.setVisibility(View.VISIBLE);
                            bt_intervene.setText("平台处理中");
                        }
                        bt_return.setVisibility(View.GONE);
                        if ("0".equals(infoBean.getIsMultiLogitis())) {
                            bt_logistics.setVisibility(View.GONE);
                        } else {
                            bt_logistics.setVisibility(View.VISIBLE);
                        }
                        bt_cacel.setVisibility(View.GONE);
                        tv_status.setText("退货审核未通过");
                        iv_title.setBackgroundResource(R.mipmap.order_sales_return_not_pass);
                        break;
                }
                break;
            case "1":
                rl_bottom1.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.GONE);
                //已取消
                switch (infoBean.getBackStatus()) {
                    case "0":
                        bt_delete1.setVisibility(View.VISIBLE);
                        bt_intervene.setVisibility(View.GONE);
                        bt_return.setVisibility(View.GONE);
                        if ("0".equals(infoBean.getIsMultiLogitis())) {
                            bt_logistics.setVisibility(View.GONE);
                        } else {
                            bt_logistics.setVisibility(View.VISIBLE);
                        }
                        bt_cacel.setVisibility(View.GONE);
                        tv_status.setText("已取消");
                        iv_title.setBackgroundResource(R.mipmap.order_canceled);
                        break;
                    case "1":
                        if (infoBean.getIsSolving().equals("0")) {
                            bt_intervene.setVisibility(View.GONE);
                        } else if (infoBean.getIsSolving().equals("1")) {
                            if (!"1".equals(infoBean.getIsPackUp())) {
                                bt_intervene.setVisibility(View.VISIBLE);
                            }
                            bt_intervene.setText("平台介入");
                        } else if (infoBean.getIsSolving().equals("2")) {
                            bt_intervene.setVisibility(View.VISIBLE);
                            bt_intervene.setText("平台处理中");
                        }
                        bt_return.setVisibility(View.GONE);
                        if ("0".equals(infoBean.getIsMultiLogitis())) {
                            bt_logistics.setVisibility(View.GONE);
                        } else {
                            bt_logistics.setVisibility(View.VISIBLE);
                        }
                        bt_cacel.setVisibility(View.GONE);
                        tv_status.setText("退款审核中");
                        iv_title.setBackgroundResource(R.mipmap.order_refund_under_review);
                        break;
                    case "2":
                        bt_intervene.setVisibility(View.GONE);
                        bt_return.setVisibility(View.GONE);
                        if ("0".equals(infoBean.getIsMultiLogitis())) {
                            bt_logistics.setVisibility(View.GONE);
                        } else {
                            bt_logistics.setVisibility(View.VISIBLE);
                        }
                        bt_cacel.setVisibility(View.GONE);
                        tv_status.setText("已退款");
                        iv_title.setBackgroundResource(R.mipmap.order_refund_pass);
                        break;
                    case "4":
                        if (infoBean.getIsSolving().equals("0")) {
                            bt_intervene.setVisibility(View.GONE);
                        } else if (infoBean.getIsSolving().equals("1")) {
                            if (!"1".equals(infoBean.getIsPackUp())) {
                                bt_intervene.setVisibility(View.VISIBLE);
                            }
                            bt_intervene.setText("平台介入");
                        } else if (infoBean.getIsSolving().equals("2")) {
                            bt_intervene.setVisibility(View.VISIBLE);
                            bt_intervene.setText("平台处理中");
                        }
                        bt_return.setVisibility(View.GONE);
                        if ("0".equals(infoBean.getIsMultiLogitis())) {
                            bt_logistics.setVisibility(View.GONE);
                        } else {
                            bt_logistics.setVisibility(View.VISIBLE);
                        }
                        bt_cacel.setVisibility(View.GONE);
                        tv_status.setText("退款审核未通过");
                        iv_title.setBackgroundResource(R.mipmap.order_refund_not_pass);
                        break;
                }
                break;
            case "41":
                //待收货
                rl_bottom1.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.GONE);
                // Status "41" applies the same button rules as status "35", and also gets the
                // receipt button from the shared test below.
                if (infoBean.getIsSolving().equals("0")) {
                    bt_intervene.setVisibility(View.GONE);
                } else if (infoBean.getIsSolving().equals("1")) {
                    if (!"1".equals(infoBean.getIsPackUp())) {
                        bt_intervene.setVisibility(View.VISIBLE);
                    }
                    bt_intervene.setText("平台介入");
                } else if (infoBean.getIsSolving().equals("2")) {
                    bt_intervene.setVisibility(View.VISIBLE);
                    bt_intervene.setText("平台处理中");
                }
                bt_return.setVisibility(View.GONE);
                if ("0".equals(infoBean.getIsMultiLogitis())) {
                    bt_logistics.setVisibility(View.GONE);
                } else {
                    bt_logistics.setVisibility(View.VISIBLE);
                }
                bt_cacel.setVisibility(View.GONE);
                tv_status.setText("待收货");
                iv_title.setBackgroundResource(R.mipmap.order_wait_for_receiving);
                break;
        }
        // 已发货和已签收 (无售后) 的订单可确认收货
        bt_affirm.setVisibility("35".equals(status) || "41".equals(status)
                || "40".equals(status) && "0".equals(infoBean.getBackStatus()) ? View.VISIBLE : View.GONE);
        // When any after-sale exists (back status not "0"), the server's back-status text replaces
        // the label chosen above. For example, status "40" with back status "3" first sets the
        // return-under-review label and then shows getBackStatusValue. This also covers back
        // statuses that no case above handled.
        if (!"0".equals(infoBean.getBackStatus())) {
            tv_status.setText(infoBean.getBackStatusValue());
        }
        tv_oederNO.setText(infoBean.getOrderNO());
        tv_createDate.setText(infoBean.getCreateDate());

        // The package panel reuses the isMultiLogitis count. "0" hides it; otherwise the count
        // goes into the message, so "3" says the order was sent out in 3 packages.
        if ("0".equals(infoBean.getIsMultiLogitis())) {
            multiLogitis.setVisibility(View.GONE);
        } else {
            num.setText("您的订单已拆成" + infoBean.getIsMultiLogitis() + "个包裹发出，点击查看详情。");
            multiLogitis.setVisibility(View.VISIBLE);
        }
        tv_name.setText(infoBean.getReceiveName());
        tv_address.setText("收货地址：" + infoBean.getDetailAddress());
        tv_phone.setText(infoBean.getMobile());
        // The total line shows the amount paid online, not the goods subtotal.
        tv_totalmoney.setText("¥" + infoBean.getPayOnline());
        tv_payType.setText(infoBean.getPayTypeName());
        // Each payment or discount row is hidden only when its amount string equals "0" exactly,
        // so a value such as "0.00" still shows the row. The virtual-money row is also hidden when
        // that value is null. Discount rows are prefixed with "—¥" and payment rows with a plain
        // "¥".
        if (infoBean.getPayVirtualMoney() == null || infoBean.getPayVirtualMoney().equals("0")) {
            rl_golden.setVisibility(View.GONE);
        } else {
            rl_golden.setVisibility(View.VISIBLE);
            tv_golden.setText("—¥" + infoBean.getPayVirtualMoney());
        }
        if (infoBean.getPayBalance().equals("0")) {
            rl_balance.setVisibility(View.GONE);
        } else {
            rl_balance.setVisibility(View.VISIBLE);
            tv_balance.setText("¥" + infoBean.getPayBalance());
        }
        if (infoBean.getPostageMoney().equals("0")) {
            rl_freight.setVisibility(View.GONE);
        } else {
            rl_freight.setVisibility(View.VISIBLE);
            tv_freight.setText("¥" + infoBean.getPostageMoney());
        }
        goodsMoney = infoBean.getGoodsMoney();
        tv_amount.setText("¥" + goodsMoney);


        // The adapter receives the flattened rows plus the order status and back status. It is
        // replaced on every load rather than updated.
        adapter = new SettlementOrderAdapter(mContext,
                goodsList(infoBean.getMallList(), infoBean.getOrderId()), status, infoBean.getBackStatus());
        mlv_goodslist.setAdapter(adapter);

        mlv_goodslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e("type:" + adapter.getItemViewType(position));
                // Only goods rows (type 1 in goodsList) open the goods detail screen; tapping a
                // store header row (type 0) does nothing.
                if (adapter.getItemViewType(position) == 1) {
                    LogUtil.e("点击商品");
                    String goodsId = adapter.getItem(position).getGoodsId();
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("goodsId", goodsId);
                    // The isGold extra of "1" is added only when the pay type name equals this
                    // exact label.
                    if ("M豆支付".equals(infoBean.getPayTypeName())) {
                        intent.putExtra("isGold", "1");
                    }
                    startActivity(intent);
                }
            }
        });
        // The red-packet and reduced-money rows follow the same exact-"0" rule as the rows above,
        // and both are shown with a minus sign.
        if (infoBean.getPayRedPacket().equals("0")) {
            rl_red.setVisibility(View.GONE);
        } else {
            rl_red.setVisibility(View.VISIBLE);
            tv_red.setText("—¥" + infoBean.getPayRedPacket());
        }
        if (infoBean.getReduceMoneyOrder().equals("0")) {
            rl_mamjian_amount.setVisibility(View.GONE);
        } else {
            rl_mamjian_amount.setVisibility(View.VISIBLE);
            tv_manjian_amount.setText("—¥" + infoBean.getReduceMoneyOrder());
        }


    }

    /**
     * Flattens the order's malls into one list for the adapter. Each mall adds a header row (type
     * 0, with the mall name and its goods count in store), then one type-1 row per goods item,
     * with that mall's index in storeNum. For example, malls with 3 and 1 items give 6 rows:
     * header 0, three goods, header 1, one goods. Every goods row also carries the order id in
     * sellerId and commentStatus in isOpt. An empty mall list gives an empty list.
     */
    private List<ShoppingCarts> goodsList(List<OrderDetail.InfoBean.MallListBean> goodsList, String orderId) {
        List<ShoppingCarts> listData = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            ShoppingCarts carts = new ShoppingCarts();
            carts.setType(0);
            carts.setSellerName(goodsList.get(i).getMallName());
            carts.setStore(goodsList.get(i).getGoodsList().size());
            listData.add(carts);
            for (int j = 0; j < goodsList.get(i).getGoodsList().size(); j++) {
                ShoppingCarts cart = new ShoppingCarts();
                cart.setType(1);
                cart.setStoreNum(i);
                cart.setIsOpt(commentStatus);
                cart.setSellerId(orderId);
                cart.setVirtualMoneyOrNomal(goodsList.get(i).getGoodsList().get(j).getVirtualMoneyOrNomal());
                cart.setGoodsId(goodsList.get(i).getGoodsList().get(j).getGoodsId());
                // goodsNum arrives as text and is parsed with Integer.parseInt, which throws
                // NumberFormatException for empty or non-numeric text.
                cart.setGoodsNum(Integer.parseInt(goodsList.get(i).getGoodsList().get(j).getGoodsNum()));
                cart.setGoodsName(goodsList.get(i).getGoodsList().get(j).getOrderGoodsName());
                cart.setGoodsImg(goodsList.get(i).getGoodsList().get(j).getMainPictureJPG());
                cart.setBtcPrice(goodsList.get(i).getGoodsList().get(j).getOrderPrice());
                cart.setLimitcoupon(goodsList.get(i).getGoodsList().get(j).getLimitcoupon());

                // The flower count comes from the order-level remind text, not from the item. The
                // characters between the first "送" and the first "朵" are kept, so text containing
                // "送12朵" gives "12", and every goods row gets that same value. If "朵" is absent,
                // indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
                if (!TextUtils.isEmpty(infoBean.getFlowerRemind())) {
                    String flowerSum = infoBean.getFlowerRemind();
                    flowerSum = flowerSum.substring(flowerSum.indexOf("送") + 1, flowerSum.indexOf("朵"));
                    cart.setFloweSum(flowerSum);
                }

                // Gifts are converted to the cart model's gift item type. Entries with an empty
                // name are dropped, and the list is attached even if none remain. Items whose
                // giftGoods is null get no gift list at all.
                if (goodsList.get(i).getGoodsList().get(j).getGiftGoods() != null) {
                    List<ShoppingCart.InfoBean.SellerInfoListBean.BuyGiftListBean.BuyGiftItemListBean> listgift = new ArrayList<>();
                    for (int h = 0; h < goodsList.get(i).getGoodsList().get(j).getGiftGoods().size(); h++) {
                        ShoppingCart.InfoBean.SellerInfoListBean.BuyGiftListBean.BuyGiftItemListBean bean = new ShoppingCart.InfoBean.SellerInfoListBean.BuyGiftListBean.BuyGiftItemListBean();
                        bean.setFreeId(goodsList.get(i).getGoodsList().get(j).getGiftGoods().get(h).getGiftGoodsId());
                        bean.setFreeName(goodsList.get(i).getGoodsList().get(j).getGiftGoods().get(h).getGiftGoodsName());
                        bean.setFreeNum(goodsList.get(i).getGoodsList().get(j).getGiftGoods().get(h).getGiftGoodsNum());
                        if (!bean.getFreeName().equals("")) {
                            listgift.add(bean);
                        }
                    }
                    cart.setBuyGiftItemLists(listgift);
                }
                listData.add(cart);
            }
        }
        return listData;
    }

    /**
     * Binds every view that data2UI and onClick use and routes the fixed bottom buttons and the
     * package panel to onClick. The unpaid-order buttons are not bound here; data2UI finds and
     * wires them on each load.
     */
    @Override
    public void initView() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("订单详情");
        ImageView search = (ImageView) findViewById(R.id.recommend_seek);
        search.setVisibility(View.GONE);
        tv_totalmoney = (TextView) findViewById(R.id.tv_order_pay);
        tv_golden = (TextView) findViewById(R.id.tv_bean);
        tv_payType = (TextView) findViewById(R.id.tv_payType);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_freight = (TextView) findViewById(R.id.tv_freight);
        tv_manjian_amount = (TextView) findViewById(R.id.tv_manjian_amount);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_red = (TextView) findViewById(R.id.tv_red);
        mlv_goodslist = (MyListView) findViewById(R.id.mlv_goodslist);
        rl_golden = (RelativeLayout) findViewById(R.id.rl_bean);
        rl_red = (RelativeLayout) findViewById(R.id.rl_red);
        rl_mamjian_amount = (RelativeLayout) findViewById(R.id.rl_mamjian_amount);
        rl_balance = (RelativeLayout) findViewById(R.id.rl_balance);
        rl_freight = (RelativeLayout) findViewById(R.id.rl_freight);
        rl_bottom = (LinearLayout) findViewById(R.id.rl_bottom);
        rl_bottom1 = (LinearLayout) findViewById(R.id.rl_bottom1);

        // The balance row starts visible, and data2UI hides it when the balance is exactly "0".
        rl_balance.setVisibility(View.VISIBLE);

        bt_intervene = (Button) findViewById(R.id.bt_intervene);
        bt_return = (Button) findViewById(R.id.bt_return);
        bt_logistics = (Button) findViewById(R.id.bt_logistics);
        bt_cacel = (Button) findViewById(R.id.bt_cacel);
        bt_delete = (Button) findViewById(R.id.bt_delete);
        bt_delete1 = (Button) findViewById(R.id.bt_delete1);
        bt_affirm = (Button) findViewById(R.id.bt_affirm);
        bt_affirm.setOnClickListener(this);
        tv_oederNO = (TextView) findViewById(R.id.tv_oederNO);
        tv_createDate = (TextView) findViewById(R.id.tv_createDate);
        num = (TextView) findViewById(R.id.tv_num);
        multiLogitis = (LinearLayout) findViewById(R.id.MultiLogitis);
        tv_status = (TextView) findViewById(R.id.tv_status);
        iv_title = (ImageView) findViewById(R.id.iv_title);


        bt_delete1.setOnClickListener(this);
        multiLogitis.setOnClickListener(this);
        bt_logistics.setOnClickListener(this);
        bt_cacel.setOnClickListener(this);
        bt_intervene.setOnClickListener(this);
        bt_return.setOnClickListener(this);
    }

    /**
     * Closes the screen. Its public name(View) shape is the form an android:onClick layout
     * attribute requires.
     */
    public void back(View view) {
        finish();
    }

    public void freightDetail(View view) {
    }

    /**
     * Reloads the order every time the screen resumes, so after returning from the payment, return
     * or logistics screens the status and buttons show the server's current state. The request is
     * only started here, and its reply is handled later in the callback.
     */
    @Override
    protected void onResume() {
        getDate();
        super.onResume();
    }

    /**
     * Handles the buttons and panel bound in initView. Both intents are built up front; only the
     * branch for the tapped view fills one and starts it. Cancel, confirm-receipt and delete only
     * confirm through a dialog and post a message code to mHandler, which sends the request.
     */
    @Override
    public void onClick(View v) {

        Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
        Intent intent1 = new Intent(mContext, MultiLogisticsActivity.class);
        switch (v.getId()) {
            // The package panel and the logistics button open the same screen with the package
            // count and the server's order number, which is passed under the orderId key.
            case R.id.MultiLogitis:
                intent1.putExtra("num", infoBean.getIsMultiLogitis());
                intent1.putExtra("orderId", infoBean.getOrderNO());
                startActivity(intent1);
                break;
            case R.id.bt_cacel:
                new InquiryDialog("确认取消订单？", mContext, new ImagePopwindowInterface() {
                    @Override
                    public void getCheck(boolean isCheck) {
                        if (isCheck) {
                            mHandler.sendEmptyMessage(0);
                        }

                    }
                });

                break;
            case R.id.bt_intervene:
                // A tap acts only while the button shows the intervention label set when isSolving
                // is "1". With the in-progress label from isSolving "2", the tap does nothing. The
                // web page gets orderID as its query value.
                if (bt_intervene.getText().toString().equals("平台介入")) {
                    intent.putExtra("url", "https://m.shop.example/buyer/order/jieru.html?oId=" + orderID);
                    intent.putExtra("title", "平台介入");
                    startActivity(intent);
                }

                break;
            case R.id.bt_return:
                // The return screen gets the intent's orderID, not the server's order number.
                Intent intent2 = new Intent(mContext, ReturnGoodsActivity.class);
                intent2.putExtra("orderId", orderID);
                startActivity(intent2);
                break;
            case R.id.bt_logistics:
                intent1.putExtra("num", infoBean.getIsMultiLogitis());
                intent1.putExtra("orderId", infoBean.getOrderNO());
                startActivity(intent1);
                break;
            case R.id.bt_affirm:
                new InquiryDialog("确认已收到货？", mContext, new ImagePopwindowInterface() {
                    @Override
                    public void getCheck(boolean isCheck) {
                        if (isCheck) {
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                });
                break;
            case R.id.bt_delete1:
                new InquiryDialog("确认删除订单？", mContext, new ImagePopwindowInterface() {
                    @Override
                    public void getCheck(boolean isCheck) {
                        if (isCheck) {
                            mHandler.sendEmptyMessage(1);
                        }

                    }
                });
        }
    }

    // 0: cancel the order, 1: delete the order, 2: confirm receipt
    private Handler mHandler = new Handler() {
        // Reached only through messages sent after a confirmed dialog. The Handler was built with
        // the no-argument constructor, so it runs on the looper of the thread that created this
        // activity. Each case posts one request. Every successful reply shows the server's info
        // text as a toast whatever its code, and request failures are ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Cancel sends the status from the last load together with orderID and
                    // seperateFlag. Code "0" starts a reload through getDate, and
                    // notifyDataSetChanged then runs on the current adapter, which data2UI
                    // replaces when the reload reply arrives. Code "3" opens the login screen.
                    OkHttpUtils.post()
                            .url("https://order.shop.example/order/cancelOrder")
                            .addParams("orderStatus", status)
                            .addParams("orderNO", orderID)
                            .addParams("seperateFlag", seperateFlag)
                            .build()
                            .execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    ResultString_info info = gson.fromJson(response, ResultString_info.class);
                                    switch (info.getCode()) {
                                        case "0":
                                            getDate();
                                            adapter.notifyDataSetChanged();
                                            break;
                                        case "3":
                                            mContext.startActivity(new Intent(mContext, Login_Activity.class));
                                            break;
                                    }
                                    ToastUtil.showToast(mContext.getApplicationContext(), info.getInfo());

                                }

                                @Override
                                protected void requestFailure(Exception e) {

                                }
                            });

                    break;
                case 1:
                    // Delete sends orderID under the orderId key. For this endpoint code "0" opens
                    // the login screen and code "1" closes this screen; any other code only shows
                    // the toast.
                    OkHttpUtils.post()
                            .url(TotalURLs.DELETEORDER)
                            .addParams("seperateFlag", seperateFlag)
                            .addParams("orderId", orderID)
                            .build()
                            .execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    ResultString_info stringInfo = gson.fromJson(response, ResultString_info.class);
                                    switch (stringInfo.getCode()) {
                                        case "0":
                                            startActivity(new Intent(mContext,
                                                    Login_Activity.class));
                                            break;
                                        case "1":
                                            finish();
                                            break;
                                    }
                                    ToastUtil.showToast(mContext, stringInfo.getInfo());
                                }

                                @Override
                                protected void requestFailure(Exception e) {

                                }
                            });
                    break;
                case 2:
                    // 确认收货: "0" 重新加载, "3" 去登录
                    OkHttpUtils.post()
                            .url(TotalURLs.ORDERAFFIRM)
                            .addParams("orderNO", orderID)
                            .addParams("seperateFlag", seperateFlag)
                            .build()
                            .execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    // The receipt request sends orderID as orderNO. The toast
                                    // below shows for every code, including after a reload or a
                                    // login redirect.
                                    ResultString_info info = gson.fromJson(response, ResultString_info.class);
                                    if ("0".equals(info.getCode())) {
                                        getDate();
                                    } else if ("3".equals(info.getCode())) {
                                        startActivity(new Intent(mContext, Login_Activity.class));
                                    }
                                    ToastUtil.showToast(mContext, info.getInfo());
                                }

                                @Override
                                protected void requestFailure(Exception e) {

                                }
                            });
                    break;
            }
        }
    };


}
