/*
 * Runs the order confirmation (checkout) screen. On the first onResume it asks one of four server
 * endpoints for settlement data. The launch extras pick the endpoint: buy-now, zero-price,
 * flower-gift or cart. The matching data2UI overload then fills the address, the goods list, the
 * deduction rows and the payable amount. The string flags isUseRed, isUseBean and isUseBalance,
 * together with addressID, are shared by the reload requests, the local amount formula and the
 * submit requests. Toggling a deduction or picking another address reloads the data. On confirm,
 * the order is posted and the payment screen opens with the returned order info.
 */
package com.garterex.lidushangcheng.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.SettlementOrderAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.AddressList;
import com.garterex.lidushangcheng.model.FlowerSettlement;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.Order;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.model.SettlementOrder;
import com.garterex.lidushangcheng.model.SettlementOrderZero;
import com.garterex.lidushangcheng.model.ShoppingCarts;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.popwindow_dialog.ActivateRedDialog;
import com.garterex.lidushangcheng.popwindow_dialog.DialogSettlementFreight;
import com.garterex.lidushangcheng.popwindow_dialog.MineGoldenPopupWindow;
import com.garterex.lidushangcheng.popwindow_dialog.PayPassDialog;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.utils.VerifyString;
import com.garterex.lidushangcheng.widget.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single onClick handles every view that initView registers, by switching on the view id.
 * Several private methods share the name data2UI, goodsList and freightData as overloads, one for
 * each settlement model.
 */
public class SettlementOrderActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private RelativeLayout rl_address;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_usered;
    private TextView tv_usebean;
    private TextView tv_usebalance;
    private TextView tv_money;
    private TextView tv_freight;
    private TextView tv_amount;
    private TextView tv_bean;
    private TextView tv_balance;
    private TextView tv_red;
    private TextView tv_order_pay;
    private TextView tv_manjian_amount;
    private TextView tv_activate_red;
    private TextView tv_activate_bean;
    private TextView tv_activate_balance;
    private TextView tv_agree;
    private CheckBox cb_weixin;
    private CheckBox cb_alipay;
    private CheckBox cb_yinlian;
    private CheckBox cb_usered;
    private CheckBox cb_usebean;
    private CheckBox cb_usebalance;
    private CheckBox cb_agree;
    private MyListView mlv_goodslist;
    private Gson gson;
    /**
     * Holds the last settlement info parsed by data2UI(String). The address and amount logic reads
     * it while that method runs.
     */
    private SettlementOrder.InfoBean infoBean;
    /**
     * The address currently shown for the cart and buy-now flows. setAddress replaces it with a
     * new bean copied from the address the user picked.
     */
    private SettlementOrder.InfoBean.AddressListBean addressListBean;

    //支付方式
    private String payType = "17";
    /**
     * The man-jian row. data2UI hides it when the cart's man-jian total is empty or "0".
     */
    private RelativeLayout rl_mamjian_amount;
    /**
     * These three deduction rows are hidden by data2UI whenever their flag ends up "0". The
     * toggles in onClick only make a row visible again when its flag is switched back on.
     */
    private RelativeLayout rl_balance;
    private RelativeLayout rl_bean;
    private RelativeLayout rl_red;
    //是否选择使用红包
    private String isUseRed = "1";
    //是否开通红包
    private boolean isDiscount = true;
    //获取传递过来的商品数量
    private String goodsNum;
    //获取传递过来的商品id
    private String goodsId;
    //券的数量
    private double red;
    //M豆的数量
    private double bean;
    //账户的余额
    private double balance;
    //总金额
    private double amount;
    /**
     * The amount still to pay after the chosen deductions, rounded to two decimals in data2UI.
     */
    private LinearLayout ll_discount;
    private LinearLayout ll_agree;
    //账户是否设置密码
    private String isSetPas;
    private RelativeLayout rl_no_address;
    //是否在全球购专区购买
    private String isHaveQQG = "0";
    //个人信息地址id
    private String addressID = "";
    /**
     * Toggled only by the cb_agree click. The cross-border checks in gopay, setPasDialog and
     * payDialog read it.
     */
    private boolean isAgree;
    /**
     * Compared as "1" (buy now) and "4" (zero-price). Any other value, including null, leads to
     * the cart or flower branches.
     */
    private String goodsLookType;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult. ADDADDRESS refetches
     * the address list, UPDATEADDRESS reads the picked address, and LOGIN closes this screen.
     */
    private final int ADDADDRESS = 0;
    private final int UPDATEADDRESS = 1;
    private final int LOGIN = 2;
    //是否选择使用M豆
    private String isUseBean = "1";
    //是否选择使用余额
    private String isUseBalance = "1";
    //身份证号
    private String identityID = "";
    private RelativeLayout rl_freight;
    /**
     * Stays false until the first onResume has started a load. Later resumes, for example after
     * returning from login or web pages, do not reload through onResume.
     */
    private boolean noFrist;
    /**
     * Never null after initData. Containing "isFlower" selects the flower flow, and containing
     * "new" selects the newer flower endpoints.
     */
    private String acId;
    /**
     * Maps seller name to freight text for the freight detail dialog. It is null until a
     * settlement response has been rendered.
     */
    private Map<String, String> freightMap;
    /**
     * True until setAddress runs. After that, the zero-price and cart/buy-now renderers stop
     * overwriting the user's chosen address with the first address from the server.
     */
    private boolean isEditAddress = true;
    private View v_zero;
    private LinearLayout ll_notice;
    private LinearLayout ll_identityID_show;
    private LinearLayout ll_identityID;
    private EditText et_identityID;
    private TextView tv_identityID;
    private TextView tv_save_id;
    private ImageView iv_edit_show;
    /**
     * Set true once a verified ID number has been saved. Only after that does the edit icon reopen
     * the ID input.
     */
    private boolean isEditID;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_settlement);
        // The activity itself serves as the context for requests, dialogs, adapters and intents
        // built later, including inside async callbacks.
        mContext = this;
    }

    /**
     * Reads the launch extras. isHaveQQG falls back to "0" when its extra is absent. data2UI only
     * hides the agreement rows for "0", while the submit checks only react to "1".
     */
    @Override
    public void initData() {
        gson = new Gson();

        /**
         * 获取商品的id 和数量
         */
        Intent intent = getIntent();

        // With a null intent every extra stays unset and acId stays null. The onResume branch
        // order then decides which load runs.
        if (intent != null) {
            //商品id
            goodsId = intent.getStringExtra("goodsId");
            goodsNum = intent.getStringExtra("goodsNum");
            isHaveQQG = TextUtils.isEmpty(intent.getStringExtra("isHaveQQG")) ? "0" : intent.getStringExtra("isHaveQQG");
            LogUtil.e("商品数量:" + goodsNum);
            // An absent or empty acId becomes "", so the acId.contains checks in onResume,
            // setAddress and onClick work without a null check.
            if (TextUtils.isEmpty(intent.getStringExtra("acId"))) {
                acId = "";
            } else {
                acId = intent.getStringExtra("acId");
            }
            LogUtil.e("acId:" + acId);
            // Left null when absent. All comparisons use "1".equals(goodsLookType) or
            // "4".equals(goodsLookType), so null simply matches neither.
            goodsLookType = intent.getStringExtra("goodsLookType");
        }

    }

    /**
     * 0元购,新版
     */
    private void buyZeroNew() {
        // Loads the zero-price settlement for one item. On the first load addressID is still "",
        // and the server's address list then fills it in data2UI. On a reload the current
        // addressID is sent.
        OkHttpUtils.post()
                .addParams("addressId", addressID)
                .addParams("goodsId", goodsId)
                .addParams("activeId", "11")
                .addParams("goodsNum", goodsNum)
                .url("https://order.mall.example/shoppingCart/toBalanceForNewFree")
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        NoInfo info = gson.fromJson(response, NoInfo.class);
                        // The body is parsed twice: first as NoInfo only to read the code, then as
                        // the full model that matches that code.
                        switch (info.getCode()) {
                            case "0":
                                SettlementOrderZero zero = gson.fromJson(response, SettlementOrderZero.class);
                                data2UI(zero);
                                break;
                            case "1":
                                ToastUtil.showToast(getApplicationContext(), "请登录");
                                // The LOGIN request code makes onActivityResult finish this screen
                                // when the login screen returns, so the user starts the checkout
                                // again.
                                startActivityForResult(new Intent(mContext, Login_Activity.class), LOGIN);
                                break;
                            default:
                                // Any other code is parsed as ResultString_info. Its message is
                                // shown, and the screen closes because there is nothing to settle.
                                ResultString_info stringInfo = gson.fromJson(response, ResultString_info.class);
                                ToastUtil.showToast(getApplicationContext(), stringInfo.getInfo());
                                finish();
                                break;
                        }
                    }

                    // A failed request only reaches this empty handler, so the screen keeps
                    // whatever it showed before.
                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }

    /**
     * Renders the zero-price settlement. The goods cost nothing, so the payable amount, the total
     * and the freight row all show the freight value. The red-packet box is made unclickable, and
     * the deduction and discount rows are hidden.
     */
    private void data2UI(SettlementOrderZero zero) {
        cb_usered.setClickable(false);
        SettlementOrderZero.InfoBean zeroInfo = zero.getInfo();
        // An empty address list shows the "add address" row, whose click starts the add-address
        // screen with ADDADDRESS.
        if (zeroInfo.getAddressList().size() == 0) {
            rl_address.setVisibility(View.GONE);
            rl_no_address.setVisibility(View.VISIBLE);

        } else {
            // Once the user has picked an address through setAddress, isEditAddress is false, so
            // this reload keeps the picked address instead of the first one.
            if (isEditAddress) {
                rl_no_address.setVisibility(View.GONE);
                rl_address.setVisibility(View.VISIBLE);
                SettlementOrderZero.InfoBean.AddressListBean addressListBean = zeroInfo.getAddressList().get(0);
                tv_name.setText("收货人: " + addressListBean.getReceiverName());
                tv_phone.setText(addressListBean.getMobile());
                tv_address.setText("收货地址: " + addressListBean.getAreaName() + addressListBean.getDetailAddress());
                addressID = addressListBean.getAddressId();
            }

        }
        String freight = zeroInfo.getFreight();
        tv_amount.setText("¥" + freight);
        // For freight "6.00" the text is "应付款: ¥6.00". The span covers indexes 0 to 3, "应付款:", and
        // colors only that label gray.
        SpannableStringBuilder style = new SpannableStringBuilder("应付款: ¥" + freight);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_money.setText(style);
        tv_freight.setText("¥" + freight);

        // The adapter gets a two-row list: a seller header and the single free item.
        mlv_goodslist.setAdapter(new SettlementOrderAdapter(mContext, goodsList(zeroInfo)));
        // The map has exactly one entry, seller name to freight, and freightDetail shows it.
        freightMap = freightData(zeroInfo);

        rl_bean.setVisibility(View.GONE);
        rl_red.setVisibility(View.GONE);
        rl_balance.setVisibility(View.GONE);

        rl_mamjian_amount.setVisibility(View.GONE);
        ll_discount.setVisibility(View.GONE);
        v_zero.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the single-seller freight map the freight detail dialog expects from the zero-price
     * response.
     */
    private Map<String, String> freightData(SettlementOrderZero.InfoBean zeroInfo) {
        Map<String, String> map = new HashMap<>();
        map.put(zeroInfo.getSellerName(), zeroInfo.getFreight());
        return map;
    }

    /**
     * Builds the adapter rows for a zero-price order. Type 0 is the seller header, with store set
     * to the single item it heads. Type 1 is the goods row, with price "0" and limit coupon
     * "0.00".
     */
    private List<ShoppingCarts> goodsList(SettlementOrderZero.InfoBean zeroInfo) {
        List<ShoppingCarts> listData = new ArrayList<>();
        ShoppingCarts carts = new ShoppingCarts();
        carts.setType(0);
        carts.setStore(1);
        carts.setSellerName(zeroInfo.getSellerName());
        listData.add(carts);
        ShoppingCarts goods = new ShoppingCarts();
        goods.setType(1);
        goods.setActiveName("零元购");
        goods.setBtcPrice("0");
        goods.setLimitcoupon("0.00");
        goods.setGoodsName(zeroInfo.getGoodsName());
        goods.setGoodsNum(zeroInfo.getGoodsNum());
        goods.setGoodsImg(zeroInfo.getGoodsImg());
        listData.add(goods);
        return listData;
    }

    /**
     * Loads the cart settlement. It sends the address, the red-packet and M豆 flags and the
     * cross-border flag, and it passes the session id as a form parameter. It sends no goods id or
     * count.
     */
    private void addCart() {
        OkHttpUtils
                .post()
                .url(TotalURLs_1.SETTLEMENT)
                .addParams("addressId", addressID)
                .addParams("isUseRedPacket", isUseRed)
                .addParams("isUseVirtualPay", isUseBean)
                .addParams("isHaveQQG", isHaveQQG)
                .addParams("JSESSIONID", SpUtil.getString(mContext, "JSESSIONID", ""))
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        NoInfo result = gson.fromJson(response, NoInfo.class);

                        // Codes 2 and 4 only show a toast and leave the screen open. Code 3 closes
                        // it because the goods are unavailable. Codes outside 0–4 do nothing.
                        switch (result.getCode()) {
                            case "0":
                                LogUtil.e("加入购物车" + goodsNum + isUseRed + isUseBean);
                                LogUtil.e("结算页数据:" + response);
                                data2UI(response);
                                break;
                            case "1":
                                ToastUtil.showToast(getApplicationContext(), "请登录");
                                startActivityForResult(new Intent(mContext, Login_Activity.class), LOGIN);
                                break;
                            case "2":
                                ToastUtil.showToast(mContext, "请至少选择一件商品 ");
                                break;
                            case "3":
                                ToastUtil.showToast(getApplicationContext(), "抱歉,该商品库存不足或已下架");
                                finish();
                                break;
                            case "4":
                                ToastUtil.showToast(mContext, "请求异常,请稍后重试");
                                break;
                        }

                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }

    /**
     * Loads the flower-gift settlement for one item. An acId containing "new" switches to the
     * newer endpoint. The rendered data does not depend on the deduction flags, and none of them
     * is sent.
     */
    private void buyFlower() {
        String url;
        if (acId.contains("new")) {
            url = "https://order.mall.example/shoppingCart/toBalanceNewForBuySendFlower";
        } else {
            url = "https://order.mall.example/shoppingCart/toBalanceForBuySendFlower";
        }
        OkHttpUtils.post()
                .url(url)
                .addParams("activeId", acId.substring(8, acId.indexOf("&")))
                .addParams("goodsId", goodsId)
                .addParams("goodsNum", goodsNum)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e(response);
                        NoInfo info = gson.fromJson(response, NoInfo.class);
                        switch (info.getCode()) {
                            case "0":
                                FlowerSettlement flower = gson.fromJson(response, FlowerSettlement.class);
                                data2UI(flower);
                                break;
                            case "1":
                                ToastUtil.showToast(getApplicationContext(), "请登录");
                                startActivityForResult(new Intent(mContext, Login_Activity.class), LOGIN);
                                break;
                            default:
                                ResultString_info stringInfo = gson.fromJson(response, ResultString_info.class);
                                ToastUtil.showToast(getApplicationContext(), stringInfo.getInfo());
                                finish();
                                break;
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }

    /**
     * Renders the flower settlement. All deduction, discount and freight rows are hidden, and the
     * payable amount and order total both come from the server's totalPrice.
     */
    private void data2UI(FlowerSettlement flower) {

        rl_bean.setVisibility(View.GONE);
        rl_red.setVisibility(View.GONE);
        rl_balance.setVisibility(View.GONE);

        rl_mamjian_amount.setVisibility(View.GONE);
        ll_discount.setVisibility(View.GONE);
        v_zero.setVisibility(View.VISIBLE);
        rl_freight.setVisibility(View.GONE);

        FlowerSettlement.InfoBean flowerInfo = flower.getInfo();
        // As in the other renderers, the first address in the list becomes addressID. An empty
        // list leaves addressID unchanged and shows the "add address" row.
        if (flowerInfo.getAddressList().size() == 0) {
            rl_address.setVisibility(View.GONE);
            rl_no_address.setVisibility(View.VISIBLE);

        } else {
            rl_no_address.setVisibility(View.GONE);
            rl_address.setVisibility(View.VISIBLE);
            FlowerSettlement.InfoBean.AddressListBean addressListBean = flowerInfo.getAddressList().get(0);
            tv_name.setText("收货人: " + addressListBean.getReceiverName());
            tv_phone.setText(addressListBean.getMobile());
            tv_address.setText("收货地址: " + addressListBean.getAreaName() + addressListBean.getDetailAddress());

            addressID = addressListBean.getAddressId();
        }
        tv_amount.setText("¥" + flowerInfo.getTotalPrice());
        SpannableStringBuilder style = new SpannableStringBuilder("应付款: ¥" + flowerInfo.getTotalPrice());
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_money.setText(style);
        tv_order_pay.setText(flowerInfo.getTotalPrice());

        mlv_goodslist.setAdapter(new SettlementOrderAdapter(mContext, goodsList(flowerInfo)));
    }

    /**
     * Builds a seller header (store 1) and one goods row. The goods row has a fixed count of 1,
     * the unit price, and the flower count stored through setFloweSum.
     */
    private List<ShoppingCarts> goodsList(FlowerSettlement.InfoBean flowerInfo) {
        List<ShoppingCarts> listData = new ArrayList<>();
        ShoppingCarts carts = new ShoppingCarts();
        carts.setStore(1);
        carts.setType(0);
        carts.setSellerName(flowerInfo.getSellerName());
        listData.add(carts);
        ShoppingCarts goods = new ShoppingCarts();
        goods.setType(1);
        goods.setBtcPrice(flowerInfo.getPrice());
        goods.setGoodsName(flowerInfo.getGoodsName());
        goods.setGoodsNum(1);
        goods.setGoodsImg(flowerInfo.getGoodsImg());
        goods.setFloweSum(flowerInfo.getFlowerNum());

        listData.add(goods);
        return listData;
    }

    /**
     * 立即购买数据
     */
    private void buyNow() {
        // Loads the settlement for an immediate purchase of goodsNum units of goodsId. It sends
        // the shared sid, the cross-border flag and the red-packet and M豆 flags. The balance flag
        // is never sent; it only affects the amount computed locally.
        OkHttpUtils.post()
                .addParams("sid", Constants.SID)
                .addParams("goodsId", goodsId)
                .addParams("goodsNum", goodsNum)
                .addParams("isHaveQQG", isHaveQQG)
                .addParams("isUseRedPacket", isUseRed)
                .addParams("isUseVirtualPay", isUseBean)
                .url("https://order.mall.example/shoppingCart/atOnceBuy")
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        NoInfo result = gson.fromJson(response, NoInfo.class);
                        LogUtil.e("BUYNOW:" + goodsId + response);
                        // These codes differ from addCart. Here "4" means the count exceeds the
                        // purchase limit and "5" is the generic error.
                        switch (result.getCode()) {
                            case "0":
                                data2UI(response);
                                break;
                            case "1":
                                ToastUtil.showToast(getApplicationContext(), "请登录");
                                startActivityForResult(new Intent(mContext, Login_Activity.class), LOGIN);
                                break;
                            case "2":
                                ToastUtil.showToast(mContext, "请至少选择一件商品 ");
                                break;
                            case "3":
                                ToastUtil.showToast(getApplicationContext(), "抱歉,该商品库存不足或已下架");
                                finish();
                                break;
                            case "4":
                                ToastUtil.showToast(mContext, "购买商品件数超过上限");
                                break;
                            case "5":
                                ToastUtil.showToast(mContext, "请求异常,请稍后重试");
                                break;
                        }

                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }

    /**
     * 最终数据到达显示页面
     *
     * @param response
     */
    private void data2UI(String response) {
        LogUtil.e(response);
        SettlementOrder settlementOrder = gson.fromJson(response, SettlementOrder.class);
        infoBean = settlementOrder.getInfo();
        SettlementOrder.InfoBean.CartDataBean cartDataBean = infoBean.getCartData();
        // The first address is only applied while isEditAddress is true. Otherwise setAddress has
        // already set the address views, addressID and the ID-number rows.
        if (infoBean.getAddressList().size() == 0) {
            rl_address.setVisibility(View.GONE);
            rl_no_address.setVisibility(View.VISIBLE);

        } else {
            if (isEditAddress) {
                rl_no_address.setVisibility(View.GONE);
                rl_address.setVisibility(View.VISIBLE);
                addressListBean = infoBean.getAddressList().get(0);
                tv_name.setText("收货人: " + addressListBean.getReceiverName());
                tv_phone.setText(addressListBean.getMobile());
                tv_address.setText("收货地址: " + addressListBean.getAreaName() + addressListBean.getDetailAddress());
                addressID = addressListBean.getAddressId();
                // For a cross-border order, an address without an ID number opens the ID input,
                // and one with an ID number shows it read-only and stores it for submitting. For
                // other orders both rows stay as they are.
                if ("1".equals(isHaveQQG) && TextUtils.isEmpty(addressListBean.getIDNumber())) {
                    ll_identityID.setVisibility(View.VISIBLE);
                    ll_identityID_show.setVisibility(View.GONE);

                } else if (!TextUtils.isEmpty(addressListBean.getIDNumber()) && "1".equals(isHaveQQG)) {
                    identityID = addressListBean.getIDNumber();
                    ll_identityID_show.setVisibility(View.VISIBLE);
                    ll_identityID.setVisibility(View.GONE);
                    tv_identityID.setText("身份证号：" + identityID);
                }
            }
        }

        // Double.parseDouble throws on a null or non-numeric string. So the chosen field, and the
        // three used below, must hold numbers even when a source is unavailable.
        if (infoBean.getRedPacketMaxPay() == null) {
            red = Double.parseDouble(cartDataBean.getLimitcouponTotal());
        } else {
            red = Double.parseDouble(infoBean.getRedPacketMaxPay());
        }

        // Both are the server's maximum deductions for this order, not account balances. They are
        // subtracted from the amount only while their flags are "1".
        balance = Double.parseDouble(infoBean.getAccountMaxPay());
        bean = Double.parseDouble(infoBean.getVirtualMaxPay());

                 /*券*/
        tv_usebean.setText("M豆余额:¥" + infoBean.getVirtualBalance());
        tv_usebalance.setText("账户余额:¥" + infoBean.getBalance());
        tv_usered.setText("红包余额:¥" + infoBean.getRedPacketBalance());

        // The red-packet balance is compared as text. Only an empty value or exactly "0" counts as
        // none, and that also forces isUseRed to "0" and unchecks and locks the box.
        if (!TextUtils.isEmpty(infoBean.getRedPacketBalance()) && !"0".equals(infoBean.getRedPacketBalance())) {
            cb_usered.setClickable(true);
            cb_usered.setBackgroundResource(R.drawable.recommend_check_selector);

            tv_red.setText("- ¥" + red);

        } else {
            rl_red.setVisibility(View.GONE);
            isUseRed = "0";
            cb_usered.setChecked(false);
            cb_usered.setClickable(false);
            cb_usered.setBackgroundResource(R.mipmap.icon_disable);
        }

                  /*余额*/
        if (!TextUtils.isEmpty(infoBean.getAccountMaxPay()) && !"0.00".equals(infoBean.getAccountMaxPay())) {
            LogUtil.e("账户支付" + infoBean.getAccountMaxPay());
            cb_usebalance.setClickable(true);
            cb_usebalance.setBackgroundResource(R.drawable.recommend_check_selector);
            tv_balance.setText("- ¥" + infoBean.getAccountMaxPay());
        } else {
            rl_balance.setVisibility(View.GONE);
            cb_usebalance.setChecked(false);
            cb_usebalance.setClickable(false);
            cb_usebalance.setBackgroundResource(R.mipmap.icon_disable);
            isUseBalance = "0";
        }

                  /*M豆*/
        if (!TextUtils.isEmpty(infoBean.getVirtualMaxPay()) && !"0.00".equals(infoBean.getVirtualMaxPay())) {
            cb_usebean.setClickable(true);
            cb_usebean.setBackgroundResource(R.drawable.recommend_check_selector);
            tv_bean.setText("- ¥" + infoBean.getVirtualMaxPay());
        } else {
            rl_bean.setVisibility(View.GONE);
            cb_usebean.setChecked(false);
            cb_usebean.setClickable(false);
            cb_usebean.setBackgroundResource(R.mipmap.icon_disable);
            isUseBean = "0";
        }

        //使用红包，M豆，余额1
        if ("1".equals(isUseRed) && "1".equals(isUseBalance) && "1".equals(isUseBean)) {

            amount = Double.parseDouble(cartDataBean.getGoodsPriceTotal()) + Double.parseDouble(cartDataBean.getFreightTotal())
                    - red - balance - bean;
            tv_bean.setText("- ¥" + infoBean.getVirtualMaxPay());
            tv_balance.setText("- ¥" + infoBean.getAccountMaxPay());
            tv_red.setText("- ¥" + red);

        }
        //不使用红包，M豆，余额 0
        else if ("0".equals(isUseRed) && "1".equals(isUseBalance) && "1".equals(isUseBean)) {
            amount = Double.parseDouble(cartDataBean.getGoodsPriceTotal()) + Double.parseDouble(cartDataBean.getFreightTotal()) - balance - bean;
            tv_bean.setText("- ¥" + infoBean.getVirtualMaxPay());
            tv_balance.setText("- ¥" + infoBean.getAccountMaxPay());
            rl_red.setVisibility(View.GONE);

        }
        //使用红包1，M豆，余额0
        else if ("1".equals(isUseRed) && "0".equals(isUseBalance) && "1".equals(isUseBean)) {
            amount = Double.parseDouble(cartDataBean.getGoodsPriceTotal()) + Double.parseDouble(cartDataBean.getFreightTotal()) - red - bean;
            tv_bean.setText("- ¥" + infoBean.getVirtualMaxPay());
            rl_balance.setVisibility(View.GONE);
            tv_red.setText("- ¥" + red);
        }
        //使用红包,余额，不使用M豆1
        else if ("1".equals(isUseRed) && "1".equals(isUseBalance) && "0".equals(isUseBean)) {
            amount = Double.parseDouble(cartDataBean.getGoodsPriceTotal()) + Double.parseDouble(cartDataBean.getFreightTotal()) - red - balance;
            rl_bean.setVisibility(View.GONE);
            tv_balance.setText("- ¥" + infoBean.getAccountMaxPay());
            tv_red.setText("- ¥" + red);
        }
        //不使用红包，余额，使用M豆0
        else if ("0".equals(isUseRed) && "0".equals(isUseBalance) && "1".equals(isUseBean)) {
            amount = Double.parseDouble(cartDataBean.getGoodsPriceTotal()) + Double.parseDouble(cartDataBean.getFreightTotal()) - bean;
            tv_bean.setText("- ¥" + infoBean.getVirtualMaxPay());
            rl_balance.setVisibility(View.GONE);
            rl_red.setVisibility(View.GONE);
        }
        //使用红包,不使用余额,M豆1
        else if ("1".equals(isUseRed) && "0".equals(isUseBalance) && "0".equals(isUseBean)) {
            amount = Double.parseDouble(cartDataBean.getGoodsPriceTotal()) + Double.parseDouble(cartDataBean.getFreightTotal()) - red;
            rl_balance.setVisibility(View.GONE);
            rl_bean.setVisibility(View.GONE);
            tv_red.setText("- ¥" + red);
        }
        //不使用红包,M豆，使用余额0
        else if ("0".equals(isUseRed) && "1".equals(isUseBalance) && "0".equals(isUseBean)) {
            amount = Double.parseDouble(cartDataBean.getGoodsPriceTotal()) + Double.parseDouble(cartDataBean.getFreightTotal()) - balance;
            tv_balance.setText("- ¥" + infoBean.getAccountMaxPay());
            rl_red.setVisibility(View.GONE);
            rl_bean.setVisibility(View.GONE);
        }
        //不使用红包,余额,M豆
        else if ("0".equals(isUseRed) && "0".equals(isUseBalance) && "0".equals(isUseBean)) {
            amount = Double.parseDouble(cartDataBean.getGoodsPriceTotal()) + Double.parseDouble(cartDataBean.getFreightTotal());
            rl_red.setVisibility(View.GONE);
            rl_balance.setVisibility(View.GONE);
            rl_bean.setVisibility(View.GONE);
        }

        // Only logs the unrounded amount and the two server totals it was built from.
        LogUtil.e("总额:" + amount + "getGoodsPriceTotal:" + cartDataBean.getGoodsPriceTotal() +
                "getFreightTotal()" + cartDataBean.getFreightTotal());
        // new BigDecimal(double) keeps the binary value exactly; HALF_UP at scale 2 then gives the
        // shown figure. For example, 81.99999999999999 becomes 82.0, which the label prints as
        // "82.0" because a double is concatenated directly.
        BigDecimal b = new BigDecimal(amount);
        amount = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // The total line adds the goods total and the man-jian total as doubles. Goods "100" and
        // man-jian "15" display as "¥115.0".
        tv_amount.setText("¥" + (Double.parseDouble(cartDataBean.getGoodsPriceTotal()) + Double.parseDouble(cartDataBean.getManJianCouponTotal())));
        tv_money.setText("还需付: ¥" + amount);
        tv_freight.setText("¥" + cartDataBean.getFreightTotal());

        // The man-jian row stays visible only when the total is non-empty and not exactly "0".
        if (!"0".equals(cartDataBean.getManJianCouponTotal()) && !TextUtils.isEmpty(cartDataBean.getManJianCouponTotal())) {
            tv_manjian_amount.setText("-¥" + cartDataBean.getManJianCouponTotal());
        } else {
            rl_mamjian_amount.setVisibility(View.GONE);
        }

        // Rebuilt on every render, so the freight dialog always shows the latest response.
        freightMap = freightData(infoBean.getCartData().getSellerInfoList());
        mlv_goodslist.setAdapter(new SettlementOrderAdapter(mContext, goodsList(cartDataBean.getSellerInfoList())));
        // The bottom pay label shows the same rounded amount as "还需付".
        tv_order_pay.setText(String.valueOf(amount));

        isSetPas = infoBean.getIsHavePsw();
        // Only isHaveQQG "0" hides the agreement and notice rows. Any other value, "1" included,
        // shows them.
        if ("0".equals(isHaveQQG)) {
            ll_agree.setVisibility(View.GONE);
            ll_notice.setVisibility(View.GONE);
        } else {
            ll_agree.setVisibility(View.VISIBLE);
            ll_notice.setVisibility(View.VISIBLE);
        }
        // The enable state is decided in beforeTextChanged from the length the current edit will
        // leave, so the button is enabled from 17 characters on.
        et_identityID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // For example, typing the 17th character gives 16 − 0 + 1 = 17 and enables saving.
                // Deleting one of 17 characters gives 17 − 1 + 0 = 16 and disables it.
                if (s.length() - count + after < 17) {
                    tv_save_id.setClickable(false);
                    tv_save_id.setBackgroundResource(R.color.bg_gray);
                } else {
                    tv_save_id.setBackgroundResource(R.color.txt_red_deep);
                    tv_save_id.setClickable(true);
                    LogUtil.e("身份证号：" + et_identityID.getText().toString());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Flattens the sellers into adapter rows. For each seller there is an optional type 0 header,
     * then its rows in a fixed order: bind, buy-gift (each followed by type 2 gift rows), flash,
     * normal, man-jian (a type 2 activity row followed by its type 1 goods) and price-reduce.
     */
    private List<ShoppingCarts> goodsList(List<SettlementOrder.InfoBean.CartDataBean.SellerInfoListBean> sellerInfoList) {
        List<ShoppingCarts> listData = new ArrayList<>();
        for (int i = 0; i < sellerInfoList.size(); i++) {
            ShoppingCarts carts = new ShoppingCarts();
            String shopClass = sellerInfoList.get(i).getShopClass();
            carts.setType(0);
            carts.setSellerName(sellerInfoList.get(i).getSellerName());
            carts.setSellerId(sellerInfoList.get(i).getSellerId());
            carts.setIsOpt(sellerInfoList.get(i).getIsAllForOneSeller());
            carts.setShopClass(shopClass);
            // The header's store count is the number of entries across the six lists. It counts
            // each man-jian group once and ignores the goods inside groups and gift sub-items. A
            // seller with 1 bind, 2 normal and 1 man-jian group of 3 goods gets 4.
            int itemCount = sellerInfoList.get(i).getBindList().size();
            itemCount += sellerInfoList.get(i).getManJianList().size();
            itemCount += sellerInfoList.get(i).getBuyGiftList().size();
            itemCount += sellerInfoList.get(i).getNormalList().size();
            itemCount += sellerInfoList.get(i).getPriceReduceList().size();
            itemCount += sellerInfoList.get(i).getFlashList().size();
            carts.setStore(itemCount);
            // A seller whose six lists are all empty gets no header. Its loops below add nothing,
            // so it does not appear at all.
            if (carts.getStore() != 0) {
                listData.add(carts);
            }
            //捆绑
            for (int j = 0; j < sellerInfoList.get(i).getBindList().size(); j++) {
                ShoppingCarts cart = new ShoppingCarts();
                cart.setType(1);
                cart.setItemType("捆绑");
                // storeNum holds the seller's index i for these rows. Man-jian goods rows store
                // their group size there instead.
                cart.setStoreNum(i);
                cart.setActiveName(sellerInfoList.get(i).getBindList().get(j).getActiveName());
                cart.setBtcPrice(sellerInfoList.get(i).getBindList().get(j).getBtcPrice());
                cart.setGoodsName(sellerInfoList.get(i).getBindList().get(j).getGoodsName());
                cart.setGoodsImg(sellerInfoList.get(i).getBindList().get(j).getSignImg());
                cart.setGoodsId(sellerInfoList.get(i).getBindList().get(j).getGoodsId());
                cart.setGoodsNum(sellerInfoList.get(i).getBindList().get(j).getGoodsNum());
                cart.setIsOpt(sellerInfoList.get(i).getBindList().get(j).getIsOpt());
                cart.setLimitcoupon(sellerInfoList.get(i).getBindList().get(j).getLimitcoupon());
                cart.setIsHaveQQG(sellerInfoList.get(i).getBindList().get(j).getfreignBuyFlag());
                cart.setWarrantorFlag(sellerInfoList.get(i).getBindList().get(j).getWarrantorFlag());
                cart.setShopClass(shopClass);
                listData.add(cart);
            }
            //买赠
            for (int j = 0; j < sellerInfoList.get(i).getBuyGiftList().size(); j++) {
                ShoppingCarts cart = new ShoppingCarts();
                cart.setType(1);
                cart.setItemType("买赠");
                cart.setStoreNum(i);
                cart.setActiveName(sellerInfoList.get(i).getBuyGiftList().get(j).getActiveName());
                cart.setBtcPrice(sellerInfoList.get(i).getBuyGiftList().get(j).getBtcPrice());
                cart.setIsOpt(sellerInfoList.get(i).getBuyGiftList().get(j).getIsOpt());
                // The bind rows pass getGoodsNum unchanged, while the others parse the text with
                // Integer.parseInt. A non-numeric count throws NumberFormatException and stops the
                // whole render.
                cart.setGoodsNum(Integer.parseInt(sellerInfoList.get(i).getBuyGiftList().get(j).getGoodsNum()));
                cart.setGoodsId(sellerInfoList.get(i).getBuyGiftList().get(j).getGoodsId());
                cart.setGoodsImg(sellerInfoList.get(i).getBuyGiftList().get(j).getGoodsImg());
                cart.setGoodsName(sellerInfoList.get(i).getBuyGiftList().get(j).getGoodsName());
                cart.setLimitcoupon(sellerInfoList.get(i).getBuyGiftList().get(j).getLimitcoupon());
                cart.setIsHaveQQG(sellerInfoList.get(i).getBuyGiftList().get(j).getfreignBuyFlag());
                cart.setWarrantorFlag(sellerInfoList.get(i).getBuyGiftList().get(j).getWarrantorFlag());
                cart.setShopClass(shopClass);
                listData.add(cart);
                //买赠子项
                for (int k = 0; k < sellerInfoList.get(i).getBuyGiftList().get(j).getBuyGiftItemList().size(); k++) {
                    ShoppingCarts subCart = new ShoppingCarts();
                    subCart.setType(2);
                    subCart.setItemType("买赠商品");
                    // Gift rows carry only the gift item object and the type and item-type
                    // markers, with no price, count or seller fields.
                    subCart.setBuyGiftItemList(sellerInfoList.get(i).getBuyGiftList().get(j).getBuyGiftItemList().get(k));
                    listData.add(subCart);
                }
            }
            //闪购
            for (int j = 0; j < sellerInfoList.get(i).getFlashList().size(); j++) {
                ShoppingCarts cart = new ShoppingCarts();
                cart.setType(1);
                cart.setItemType("闪购");
                cart.setStoreNum(i);
                cart.setActiveName(sellerInfoList.get(i).getFlashList().get(j).getActiveName());
                cart.setBtcPrice(sellerInfoList.get(i).getFlashList().get(j).getBtcPrice());
                cart.setGoodsNum(Integer.parseInt(sellerInfoList.get(i).getFlashList().get(j).getGoodsNum()));
                cart.setGoodsId(sellerInfoList.get(i).getFlashList().get(j).getGoodsId());
                cart.setGoodsName(sellerInfoList.get(i).getFlashList().get(j).getGoodsName());
                cart.setGoodsImg(sellerInfoList.get(i).getFlashList().get(j).getGoodsImg());
                cart.setIsOpt(sellerInfoList.get(i).getFlashList().get(j).getIsOpt());
                cart.setLimitcoupon(sellerInfoList.get(i).getFlashList().get(j).getLimitcoupon());
                cart.setIsHaveQQG(sellerInfoList.get(i).getFlashList().get(j).getfreignBuyFlag());
                cart.setWarrantorFlag(sellerInfoList.get(i).getFlashList().get(j).getWarrantorFlag());
                cart.setShopClass(shopClass);
                listData.add(cart);
            }
            //普通
            for (int j = 0; j < sellerInfoList.get(i).getNormalList().size(); j++) {
                ShoppingCarts cart = new ShoppingCarts();
                cart.setType(1);
                cart.setStoreNum(i);
                cart.setGoodsId(sellerInfoList.get(i).getNormalList().get(j).getGoodsId());
                cart.setGoodsNum(Integer.parseInt(sellerInfoList.get(i).getNormalList().get(j).getGoodsNum()));
                cart.setGoodsName(sellerInfoList.get(i).getNormalList().get(j).getGoodsName());
                cart.setGoodsImg(sellerInfoList.get(i).getNormalList().get(j).getGoodsImg());
                cart.setIsOpt(sellerInfoList.get(i).getNormalList().get(j).getIsOpt());
                cart.setBtcPrice(sellerInfoList.get(i).getNormalList().get(j).getBtcPrice());
                cart.setLimitcoupon(sellerInfoList.get(i).getNormalList().get(j).getLimitcoupon());
                cart.setIsHaveQQG(sellerInfoList.get(i).getNormalList().get(j).getfreignBuyFlag());
                cart.setWarrantorFlag(sellerInfoList.get(i).getNormalList().get(j).getWarrantorFlag());
                cart.setShopClass(shopClass);
                listData.add(cart);
            }
            //满减
            for (int j = 0; j < sellerInfoList.get(i).getManJianList().size(); j++) {
                ShoppingCarts cart = new ShoppingCarts();
                // The man-jian activity row is type 2 and carries the description, threshold and
                // reduction. The goods in the group follow as type 1 rows.
                cart.setType(2);
                cart.setItemType("满减活动");
                cart.setDesc(sellerInfoList.get(i).getManJianList().get(j).getDesc());
                cart.setActiveName(sellerInfoList.get(i).getManJianList().get(j).getActiveName());
                cart.setReach(sellerInfoList.get(i).getManJianList().get(j).getReach());
                cart.setRedece(sellerInfoList.get(i).getManJianList().get(j).getReduce());
                listData.add(cart);
                //满减子项
                for (int h = 0; h < sellerInfoList.get(i).getManJianList().get(j).getGoodsList().size(); h++) {
                    ShoppingCarts subCart = new ShoppingCarts();
                    subCart.setType(1);
                    // Every goods row in a man-jian group stores the group's size, for example 3
                    // for a group of three goods.
                    subCart.setStoreNum(sellerInfoList.get(i).getManJianList().get(j).getGoodsList().size());
                    subCart.setItemType("满减");
                    subCart.setIsOpt(sellerInfoList.get(i).getManJianList().get(j).getGoodsList().get(h).getIsOpt());
                    subCart.setBtcPrice(sellerInfoList.get(i).getManJianList().get(j).getGoodsList().get(h).getBtcPrice());
                    subCart.setGoodsName(sellerInfoList.get(i).getManJianList().get(j).getGoodsList().get(h).getGoodsName());
                    subCart.setGoodsNum(Integer.parseInt(sellerInfoList.get(i).getManJianList().get(j).getGoodsList().get(h).getGoodsNum()));
                    subCart.setGoodsImg(sellerInfoList.get(i).getManJianList().get(j).getGoodsList().get(h).getGoodsImg());
                    subCart.setGoodsId(sellerInfoList.get(i).getManJianList().get(j).getGoodsList().get(h).getGoodsId());
                    subCart.setLimitcoupon(sellerInfoList.get(i).getManJianList().get(j).getGoodsList().get(h).getLimitcoupon());
                    subCart.setIsHaveQQG(sellerInfoList.get(i).getManJianList().get(j).getfreignBuyFlag());
                    subCart.setShopClass(sellerInfoList.get(i).getManJianList().get(j).getShopClass());
                    subCart.setWarrantorFlag(sellerInfoList.get(i).getManJianList().get(j).getWarrantorFlag());
                    subCart.setShopClass(shopClass);
                    listData.add(subCart);
                }
            }
            //减价
            for (int j = 0; j < sellerInfoList.get(i).getPriceReduceList().size(); j++) {
                ShoppingCarts cart = new ShoppingCarts();
                cart.setType(1);
                cart.setItemType("减价");
                cart.setStoreNum(i);
                cart.setActiveName(sellerInfoList.get(i).getPriceReduceList().get(j).getActiveName());
                cart.setGoodsImg(sellerInfoList.get(i).getPriceReduceList().get(j).getGoodsImg());
                cart.setGoodsName(sellerInfoList.get(i).getPriceReduceList().get(j).getGoodsName());
                cart.setGoodsId(sellerInfoList.get(i).getPriceReduceList().get(j).getGoodsId());
                cart.setGoodsNum(Integer.parseInt(sellerInfoList.get(i).getPriceReduceList().get(j).getGoodsNum()));
                cart.setBtcPrice(sellerInfoList.get(i).getPriceReduceList().get(j).getBtcPrice());
                cart.setIsOpt(sellerInfoList.get(i).getPriceReduceList().get(j).getIsOpt());
                cart.setIsHaveQQG(sellerInfoList.get(i).getPriceReduceList().get(j).getfreignBuyFlag());
                cart.setShopClass(sellerInfoList.get(i).getPriceReduceList().get(j).getShopClass());
                cart.setWarrantorFlag(sellerInfoList.get(i).getPriceReduceList().get(j).getWarrantorFlag());
                cart.setShopClass(shopClass);
                listData.add(cart);
            }
        }
        return listData;
    }


    /**
     * Collects per-seller freight into a HashMap keyed by seller name. Sellers with a null freight
     * are left out, and two sellers with the same name keep only the later one's value.
     */
    private Map<String, String> freightData(List<SettlementOrder.InfoBean.CartDataBean.SellerInfoListBean> sellerInfoList) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < sellerInfoList.size(); i++) {
            if (sellerInfoList.get(i).getFreightOneSeller() != null) {
                map.put(sellerInfoList.get(i).getSellerName(), sellerInfoList.get(i).getFreightOneSeller());
            }

        }
        return map;
    }

    @Override
    public void initView() {
        // The shared title bar is reused: the title is set and the search icon (recommend_seek) is
        // hidden.
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("确认订单");
        ImageView recommend_seek = (ImageView) findViewById(R.id.recommend_seek);
        ImageView iv_close_notice = (ImageView) findViewById(R.id.iv_close_notice);
        iv_edit_show = (ImageView) findViewById(R.id.iv_edit_show);
        iv_close_notice.setOnClickListener(this);
        iv_edit_show.setOnClickListener(this);

        recommend_seek.setVisibility(View.GONE);
        ScrollView sc_root = (ScrollView) findViewById(R.id.sc_root);
        // Starts the page at its top.
        sc_root.smoothScrollTo(0, 0);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_usered = (TextView) findViewById(R.id.tv_usered);
        tv_usebean = (TextView) findViewById(R.id.tv_usebean);
        tv_usebalance = (TextView) findViewById(R.id.tv_usebalance);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_freight = (TextView) findViewById(R.id.tv_freight);
        tv_manjian_amount = (TextView) findViewById(R.id.tv_manjian_amount);
        tv_red = (TextView) findViewById(R.id.tv_red);
        tv_order_pay = (TextView) findViewById(R.id.tv_order_pay);
        tv_bean = (TextView) findViewById(R.id.tv_bean);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_activate_red = (TextView) findViewById(R.id.tv_activate_red);
        tv_activate_bean = (TextView) findViewById(R.id.tv_activate_bean);
        tv_activate_balance = (TextView) findViewById(R.id.tv_activate_balance);
        tv_identityID = (TextView) findViewById(R.id.tv_identityID);
        tv_save_id = (TextView) findViewById(R.id.tv_save_id);

        // The prefix "购买全球购商品需同意" has 10 characters, so the span from index 10 to the end colors
        // "《用户购买须知》" red.
        SpannableString ss = new SpannableString("购买全球购商品需同意《用户购买须知》");
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3c3c")), 10, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        tv_agree.setText(ss);

        // Every clickable view is routed to this activity's onClick. Its switch must keep a case
        // for each id registered here.
        tv_activate_red.setOnClickListener(this);
        tv_activate_bean.setOnClickListener(this);
        tv_activate_balance.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        tv_save_id.setOnClickListener(this);
        cb_weixin = (CheckBox) findViewById(R.id.cb_weixin);
        cb_alipay = (CheckBox) findViewById(R.id.cb_alipay);
        cb_yinlian = (CheckBox) findViewById(R.id.cb_yinlian);
        cb_usered = (CheckBox) findViewById(R.id.cb_usered);
        cb_usebean = (CheckBox) findViewById(R.id.cb_usebean);
        cb_usebalance = (CheckBox) findViewById(R.id.cb_usebalance);
        cb_agree = (CheckBox) findViewById(R.id.cb_agree);
        cb_weixin.setOnClickListener(this);
        cb_alipay.setOnClickListener(this);
        cb_yinlian.setOnClickListener(this);
        cb_usered.setOnClickListener(this);
        cb_usebalance.setOnClickListener(this);
        cb_usebean.setOnClickListener(this);
        cb_agree.setOnClickListener(this);

        mlv_goodslist = (MyListView) findViewById(R.id.mlv_goodslist);
        Button bt_confirm = (Button) findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(this);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        rl_address.setOnClickListener(this);

        rl_no_address = (RelativeLayout) findViewById(R.id.rl_no_address);
        rl_no_address.setOnClickListener(this);

        rl_mamjian_amount = (RelativeLayout) findViewById(R.id.rl_mamjian_amount);
        rl_balance = (RelativeLayout) findViewById(R.id.rl_balance);
        rl_bean = (RelativeLayout) findViewById(R.id.rl_bean);
        rl_red = (RelativeLayout) findViewById(R.id.rl_red);
        rl_freight = (RelativeLayout) findViewById(R.id.rl_freight);
        ll_discount = (LinearLayout) findViewById(R.id.ll_discount);
        ll_agree = (LinearLayout) findViewById(R.id.ll_agree);
        ll_notice = (LinearLayout) findViewById(R.id.ll_notice);
        ll_identityID = (LinearLayout) findViewById(R.id.ll_identityID);
        ll_identityID_show = (LinearLayout) findViewById(R.id.ll_identityID_show);
        v_zero = findViewById(R.id.v_zero);
        et_identityID = (EditText) findViewById(R.id.et_identityID);


    }


    /**
     * Has the public View-parameter signature that layout onClick attributes require.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Shows the per-seller freight dialog pinned to the bottom at full width. freightMap is still
     * null if no settlement has been rendered yet.
     */
    public void freightDetail(View view) {
        DialogSettlementFreight dialogSettlementFreight = new DialogSettlementFreight(mContext, freightMap);
        Window dialogWindow = dialogSettlementFreight.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialogSettlementFreight.show();

    }

    /**
     * 跳转到地址列表界面和添加地址界面后返回调用
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ADDADDRESS:
                // Asks for page 1 with 10 rows of the member's addresses. Unlike addCart, which
                // sends the session id as a form parameter, this request sends it as a header.
                OkHttpUtils.post()
                        .url(TotalURLs_1.SITE)
                        .addParams("memberId", SpUtil.getString(mContext, "mid", ""))
                        .addParams("page", String.valueOf(1))
                        .addParams("rows", "10")
                        .addHeader("JSESSIONID", SpUtil.getString(mContext, "JSESSIONID", ""))
                        .build()
                        .execute(new MyStringCallback(mContext) {
                            @Override
                            protected void requestSuccess(String response) {
                                // The address row is shown before the response is checked.
                                // getNetWorke switches back to the "add address" row if the list
                                // is empty.
                                rl_no_address.setVisibility(View.GONE);
                                rl_address.setVisibility(View.VISIBLE);
                                getNetWorke(response);
                            }

                            @Override
                            protected void requestFailure(Exception e) {

                            }
                        });

                break;
            case UPDATEADDRESS:
                // A null result intent, for example after pressing back in the address list,
                // leaves the current address untouched.
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("address");
                    // Expects a Bundle extra "address" holding the picked address under the same
                    // key. A missing bundle makes this line throw.
                    AddressList.InfoBean.AddressListBean addressInfo = (AddressList.InfoBean.AddressListBean)
                            bundle.getSerializable("address");
                    setAddress(addressInfo);

                }
                break;
            case LOGIN:
                //登录
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Parses the address list response with a local Gson. It uses the first address through
     * setAddress, which also reloads the settlement. Code "4", not "1", means login is needed
     * here.
     */
    private void getNetWorke(String response) {
        LogUtil.e("地址：" + response);
        Gson g = new Gson();
        NoInfo result = g.fromJson(response, NoInfo.class);
        String infoCode = result.getCode();
        switch (infoCode) {
            case "0":
                AddressList site = g.fromJson(response, AddressList.class);
                // Takes the first address of the first page. An empty list shows the add-address
                // row again.
                if (site.getInfo().getAddressList().size() == 0) {
                    rl_address.setVisibility(View.GONE);
                    rl_no_address.setVisibility(View.VISIBLE);
                    break;
                }
                AddressList.InfoBean.AddressListBean addressInfo = site.getInfo().getAddressList().get(0);
                setAddress(addressInfo);
                break;
            case "4":
                ToastUtil.showToast(getApplicationContext(), "请先登录");
                startActivityForResult(new Intent(mContext, Login_Activity.class), LOGIN);
                break;
            default:
                ResultString_info info = g.fromJson(response, ResultString_info.class);
                ToastUtil.showToast(getApplicationContext(), info.getInfo());
                break;

        }
    }

    /**
     * Each case ends with break, so one click runs one action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Before any ID has been saved, isEditID is false, so the click only hides the icon.
            // After a save it reopens the input, keeping the icon visible.
            case R.id.iv_edit_show:
                if (isEditID) {
                    ll_identityID.setVisibility(View.VISIBLE);
                    ll_identityID_show.setVisibility(View.GONE);
                    iv_edit_show.setVisibility(View.VISIBLE);

                } else {
                    iv_edit_show.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.iv_close_notice:
                ll_notice.setVisibility(View.GONE);
                break;
            case R.id.rl_address:
                Intent intent = new Intent(mContext, SiteActivity.class);
                // The "who" extra names this screen to SiteActivity. The picked address comes back
                // through UPDATEADDRESS.
                intent.putExtra("who", "SettlementOrderActivity");
                startActivityForResult(intent, UPDATEADDRESS);
                break;
            case R.id.rl_no_address:
                //没有地址跳转添加地址界面
                startActivityForResult(new Intent(mContext, Add_ChangeAddressActivity.class), ADDADDRESS);
                break;
            //开通红包
            case R.id.tv_activate_red:
                // After a red packet is activated, this callback reloads with the same flow choice
                // as onResume, so the new balance appears.
                ActivateRedDialog redDialog = new ActivateRedDialog(mContext, new ActivateRedDialog.DialogCallback() {
                    @Override
                    public void callBack() {
                        if (goodsId != null && goodsNum != null && "1".equals(goodsLookType)) {
                            buyNow();
                        } else if (goodsId != null && "4".equals(goodsLookType) && goodsNum != null) {
                            buyZeroNew();
                        } else if (goodsId != null && acId.contains("isFlower") && goodsNum != null) {
                            buyFlower();
                        } else {
                            addCart();
                        }
                    }
                });

                redDialog.show();
                break;
            case R.id.tv_agree:
                Intent intent3 = new Intent(mContext, GeneralWebviewActivity.class);
                intent3.putExtra("url", "https://m.mall.example/buyer/order/yhxuzhi.html");
                startActivity(intent3);

                break;
            //开通M豆
            case R.id.tv_activate_bean:
                // The popup receives this activity as its listener. result() is called right after
                // it is shown.
                MineGoldenPopupWindow beanDialog = new MineGoldenPopupWindow(mContext, this);
                beanDialog.showPopupWindow(v);
                beanDialog.result();
                break;
            //开通余额
            case R.id.tv_activate_balance:
                Intent intent2 = new Intent(mContext, GeneralWebviewActivity.class);
                intent2.putExtra("title", "账户余额");
                intent2.putExtra("url", "https://m.mall.example/buyer/home/zhanghuyue.html");
                startActivity(intent2);
                break;
            //选择微信
            case R.id.cb_weixin:
                // The three payment boxes act as one group. Each click sets the code and checks
                // only the clicked box, because a plain click would just toggle that box alone.
                payType = "18";
                cb_weixin.setChecked(true);
                cb_alipay.setChecked(false);
                cb_yinlian.setChecked(false);

                break;
            //选择支付宝
            case R.id.cb_alipay:
                payType = "17";
                cb_alipay.setChecked(true);
                cb_weixin.setChecked(false);
                cb_yinlian.setChecked(false);
                break;
            //选择银联
            case R.id.cb_yinlian:
                payType = "20";
                cb_yinlian.setChecked(true);
                cb_alipay.setChecked(false);
                cb_weixin.setChecked(false);
                break;
            //是否使用M豆
            case R.id.cb_usebean:
                // Flips the M豆 flag and reloads. The row is shown again when switching on, because
                // data2UI may have hidden it. The zero-price flow reloads with buyZeroNew, buy-now
                // with buyNow, and every other flow through addCart.
                if ("1".equals(isUseBean)) {
                    cb_usebean.setChecked(false);
                    isUseBean = "0";
                } else {
                    cb_usebean.setChecked(true);
                    isUseBean = "1";
                    rl_bean.setVisibility(View.VISIBLE);

                }
                if (goodsId != null && "4".equals(goodsLookType) && goodsNum != null) {
                    buyZeroNew();
                } else if ("1".equals(goodsLookType)) {
                    buyNow();
                } else {
                    addCart();
                }
                break;
            //是否使用余额
            case R.id.cb_usebalance:
                if ("1".equals(isUseBalance)) {
                    cb_usebalance.setChecked(false);
                    isUseBalance = "0";
                } else {
                    cb_usebalance.setChecked(true);
                    isUseBalance = "1";
                    rl_balance.setVisibility(View.VISIBLE);
                }
                if (goodsId != null && "4".equals(goodsLookType) && goodsNum != null) {
                    buyZeroNew();
                } else if ("1".equals(goodsLookType)) {
                    buyNow();
                } else {
                    addCart();
                }
                break;
            //是否使用红包
            case R.id.cb_usered:
                if ("1".equals(isUseRed)) {
                    cb_usered.setChecked(false);
                    isUseRed = "0";
                } else {
                    cb_usered.setChecked(true);
                    isUseRed = "1";
                    rl_red.setVisibility(View.VISIBLE);

                }
                if (goodsId != null && "4".equals(goodsLookType) && goodsNum != null) {
                    buyZeroNew();
                } else if ("1".equals(goodsLookType)) {
                    buyNow();
                } else {
                    addCart();
                }
                break;
            //提交订单
            case R.id.bt_confirm:
                if ("1".equals(goodsLookType)) {
                    submitOrder();
                } else if (acId.contains("isFlower")) {
                    submitOrder_flower();
                } else if ("4".equals(goodsLookType)) {
                    submitOrderZero_new();
                } else {
                    submitOrder();
                }
                break;
            case R.id.cb_agree:
                // The box's checked state and its background image are both set by hand, so they
                // stay in step with isAgree.
                if (isAgree) {
                    cb_agree.setChecked(false);
                    cb_agree.setBackgroundResource(R.mipmap.agree_no_choice);
                    isAgree = false;
                } else {
                    cb_agree.setChecked(true);
                    cb_agree.setBackgroundResource(R.mipmap.agree_choiced);
                    isAgree = true;
                }
                break;
            case R.id.tv_save_id:
                // The ID is stored only after it passes VerifyString.isIdentityCode. Otherwise the
                // input stays open and a toast asks the user to check the number.
                boolean isIdentityCode = VerifyString.isIdentityCode(et_identityID.getText().toString());
                if (isIdentityCode) {
                    identityID = et_identityID.getText().toString();
                    ll_identityID.setVisibility(View.GONE);
                    tv_identityID.setText(identityID);
                    ll_identityID_show.setVisibility(View.VISIBLE);
                    iv_edit_show.setVisibility(View.VISIBLE);
                    isEditID = true;
                } else {
                    ToastUtil.showToast(mContext, "身份证号不正确，请核对");
                }
                break;
        }
    }

    /**
     * Submits the flower-gift order. There are no agreement, ID or password checks and no
     * deduction flags; an address is the only precondition.
     */
    private void submitOrder_flower() {
        LogUtil.e("活动ID:" + acId);
        if (TextUtils.isEmpty(addressID)) {
            ToastUtil.showToast(mContext, "请选择收货地址");
        } else {
            String queryUrl;
            String flowerId = acId;
            if (acId.contains("new")) {
                queryUrl = "https://order.mall.example/shoppingCart/submitOrderNewForBuySendFlower";
                // The "new" marker and everything after it are removed from a local copy, so acId
                // keeps the marker for later reloads and submits.
                flowerId = acId.split("new")[0];
            } else {
                queryUrl = "https://order.mall.example/shoppingCart/submitOrderForBuySendFlower";
            }
            OkHttpUtils.post()
                    .addParams("activeId", flowerId.substring(8, flowerId.indexOf("&")))
                    .addParams("playerId", flowerId.substring(flowerId.indexOf("=") + 1))
                    .addParams("goodsId", goodsId)
                    .addParams("goodsNum", goodsNum)
                    .addParams("addressId", addressID)
                    .addParams("payTypeId", payType)
                    .addParams("sid", Constants.SID)
                    .url(queryUrl)
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            LogUtil.e(response);
                            NoInfo noInfo = gson.fromJson(response, NoInfo.class);
                            switch (noInfo.getCode()) {
                                // A successful submit passes the returned order info to
                                // PayOrderActivity in a Bundle under "order" and closes this
                                // screen, so back does not return to checkout.
                                case "0":
                                    LogUtil.e("鲜花;" + response);
                                    Order order = gson.fromJson(response, Order.class);
                                    Intent intent = new Intent(mContext, PayOrderActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("order", order.getInfo());
                                    intent.putExtra("order", bundle);
                                    startActivity(intent);
                                    finish();
                                    break;
                                case "1":
                                    startActivityForResult(new Intent(mContext, Login_Activity.class), LOGIN);
                                    break;
                                // Code "99" opens CellPhoneNumberActivity with Type 3 and keeps
                                // this screen open, so the user can submit again afterwards.
                                case "99":
                                    Intent intent1 = new Intent(mContext, CellPhoneNumberActivity.class);
                                    intent1.putExtra("Type", 3);
                                    startActivity(intent1);
                                    break;
                                default:
                                    ResultString_info stringInfo = gson.fromJson(response, ResultString_info.class);
                                    ToastUtil.showToast(mContext, stringInfo.getInfo());
                                    break;
                            }
                        }

                        @Override
                        protected void requestFailure(Exception e) {
                            LogUtil.e(e.toString());
                        }
                    });

        }
    }

    /**
     * 0元购,新版
     */
    private void submitOrderZero_new() {
        // Submits the zero-price order with the same fixed activity id as buyZeroNew and delivery
        // type "2". No password or cross-border checks apply.
        if (TextUtils.isEmpty(addressID)) {
            ToastUtil.showToast(mContext, "请选择收货地址");

        } else {
            OkHttpUtils.post()
                    .addParams("activeId", "11")
                    .addParams("goodsId", goodsId)
                    .addParams("addressId", addressID)
                    .addParams("payTypeId", payType)
                    .addParams("sid", Constants.SID)
                    .addParams("deliveryDateType", "2")
                    .addParams("goodsNum", goodsNum)
                    .url("https://order.mall.example/shoppingCart/submitOrderForNewFree")
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            NoInfo noInfo = gson.fromJson(response, NoInfo.class);
                            switch (noInfo.getCode()) {
                                case "0":
                                    Order order = gson.fromJson(response, Order.class);

                                    Intent intent = new Intent(mContext, PayOrderActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("order", order.getInfo());
                                    intent.putExtra("order", bundle);
                                    startActivity(intent);

                                    finish();
                                    break;
                                case "1":
                                    startActivityForResult(new Intent(mContext, Login_Activity.class), LOGIN);
                                    break;
                                case "99":
                                    Intent intent1 = new Intent(mContext, CellPhoneNumberActivity.class);
                                    intent1.putExtra("Type", 3);
                                    startActivity(intent1);
                                    break;
                                default:
                                    ResultString_info stringInfo = gson.fromJson(response, ResultString_info.class);
                                    ToastUtil.showToast(mContext, stringInfo.getInfo());
                                    break;
                            }
                        }

                        @Override
                        protected void requestFailure(Exception e) {

                        }
                    });
        }

    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Picks the submit path. If the balance or M豆 is in use, a password is needed: payDialog
        // when isSetPas is "1", otherwise setPasDialog. With neither in use, for example red
        // packet only, gopay posts directly.
        if (TextUtils.isEmpty(addressID)) {
            ToastUtil.showToast(mContext, "请选择收货地址");

        } else {

            if ("1".equals(isUseBalance) || "1".equals(isUseBean)) {

                if ("1".equals(isSetPas)) {
                    payDialog();

                } else {
                    setPasDialog();
                }

            } else {
                gopay();
            }

        }
    }

    /**
     * Posts the order without a password. Cross-border orders must first pass the agreement check
     * and then the ID check. These same two checks also guard setPasDialog and payDialog, so every
     * submitOrder path applies them.
     */
    private void gopay() {
        if ("1".equals(isHaveQQG) && !isAgree) {
            ToastUtil.showToast(mContext, "购买全球购商品需同意《用户购买须知》");
        } else if ("1".equals(isHaveQQG) && TextUtils.isEmpty(identityID)) {
            ToastUtil.showToast(mContext, "请先填写并保存收货人的身份证信息");
        } else {

            // The red-packet and M豆 flags, the cross-border flag and the ID number are sent, but
            // not the balance flag.
            OkHttpUtils.post()
                    .url("https://order.mall.example/shoppingCart/submitOrder")
                    .addParams("addressId", addressID)
                    .addParams("payTypeId", payType)
                    .addParams("deliveryDateType", "2")
                    .addParams("isUseRedPacket", isUseRed)
                    .addParams("sid", Constants.SID)
                    .addParams("isUseVirtualPay", isUseBean)
                    .addParams("isHaveQQG", isHaveQQG)
                    .addParams("identityNo", identityID)
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            LogUtil.e("POSTORDER" + response);
                            NoInfo noInfo = gson.fromJson(response, NoInfo.class);
                            switch (noInfo.getCode()) {
                                case "0":
                                    Order order = gson.fromJson(response, Order.class);

                                    Intent intent = new Intent(mContext, PayOrderActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("order", order.getInfo());
                                    intent.putExtra("order", bundle);
                                    startActivity(intent);

                                    finish();
                                    break;
                                case "1":
                                    startActivityForResult(new Intent(mContext, Login_Activity.class), LOGIN);
                                    break;
                                case "99":
                                    Intent intent1 = new Intent(mContext, CellPhoneNumberActivity.class);
                                    intent1.putExtra("Type", 3);
                                    startActivity(intent1);
                                    break;
                                default:
                                    ResultString_info stringInfo = gson.fromJson(response, ResultString_info.class);
                                    ToastUtil.showToast(getApplicationContext(), stringInfo.getInfo());
                                    break;
                            }
                        }

                        @Override
                        protected void requestFailure(Exception e) {

                        }
                    });
        }
    }


    /**
     * Shown when a password-protected deduction is on but no pay password exists. "确定" opens the
     * password web page and "取消" only closes the dialog; neither submits the order.
     */
    private void setPasDialog() {
        if ("1".equals(isHaveQQG) && !isAgree) {
            ToastUtil.showToast(mContext, "购买全球购商品需同意《用户购买须知》");
        } else if ("1".equals(isHaveQQG) && TextUtils.isEmpty(identityID)) {
            ToastUtil.showToast(mContext, "请先填写并保存收货人的身份证信息");
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
            dialog.setMessage("您还没有设置支付密码哦");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", "https://m.mall.example/buyer/home/payPass.html?backurl=/buyer/bank/songjindou.html");
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Hands everything the submit needs to PayPassDialog. Its callback closes this screen.
     */
    private void payDialog() {
        if ("1".equals(isHaveQQG) && !isAgree) {
            ToastUtil.showToast(mContext, "购买全球购商品需同意《用户购买须知》");
        } else if ("1".equals(isHaveQQG) && TextUtils.isEmpty(identityID)) {
            ToastUtil.showToast(mContext, "请先填写并保存收货人的身份证信息");
        } else {
            // balance passed here is the server's maximum balance payment parsed in data2UI, not
            // the account balance, and only when the balance is switched on.
            PayPassDialog dialog = new PayPassDialog(mContext, isUseBean, isUseRed, "1".equals(isUseBalance) ? balance : 0, addressID, payType, isHaveQQG, identityID);

            dialog.setCallback(new PayPassDialog.DialogCallback() {
                @Override
                public void callBack() {
                    finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * Applies an address picked or added by the user. It fills the address views, copies the
     * fields into a new addressListBean, and sets addressID. It then reloads the settlement for
     * the current flow and updates the ID-number rows.
     */
    private void setAddress(AddressList.InfoBean.AddressListBean addressInfo) {
        // Cleared here before reloading, so the renderers keep this address. data2UI(String) also
        // skips its ID-number block, leaving the rows set below in place.
        isEditAddress = false;
        addressListBean = new SettlementOrder.InfoBean.AddressListBean();
        tv_name.setText("收货人:" + addressInfo.getReceiverName());
        tv_phone.setText(addressInfo.getMobile());
        tv_address.setText("收货地址:" + addressInfo.getAreaName() + addressInfo.getDetailAddress());
        addressListBean.setChinaAreaId(addressInfo.getChinaAreaId());
        addressListBean.setReceiverName(addressInfo.getReceiverName());
        addressListBean.setMobile(addressInfo.getMobile());
        addressListBean.setDetailAddress(addressInfo.getDetailAddress());
        addressListBean.setIsDefault(addressInfo.getIsDefault());
        // Any exception from getAddressId is swallowed, and addressID then keeps its previous
        // value.
        try {
            addressID = addressInfo.getAddressId();

        } catch (Exception e) {

        }
        // Reloads with the new address.
        if (goodsId != null && "4".equals(goodsLookType) && goodsNum != null) {
            buyZeroNew();
        } else if (goodsId != null && acId.contains("isFlower") && goodsNum != null) {
            buyFlower();
        } else if ("1".equals(goodsLookType)) {
            buyNow();
        } else {
            addCart();
        }

        // For a cross-border order, an address without an ID number clears identityID, so gopay
        // asks for one before submitting. For other orders identityID is left as it was.
        if ("1".equals(isHaveQQG) && TextUtils.isEmpty(addressInfo.getIDNumber())) {
            identityID = "";
            ll_identityID.setVisibility(View.VISIBLE);
            ll_identityID_show.setVisibility(View.GONE);

        } else if (!TextUtils.isEmpty(addressInfo.getIDNumber()) && "1".equals(isHaveQQG)) {
            identityID = addressInfo.getIDNumber();
            ll_identityID_show.setVisibility(View.VISIBLE);
            ll_identityID.setVisibility(View.GONE);
            tv_identityID.setText("身份证号：" + identityID);
        }

    }

    @Override
    protected void onResume() {
        // Runs the first settlement load in the same branch order as the red-packet callback:
        // buy-now, zero-price, flower, cart. noFrist is then set so later resumes skip it.
        super.onResume();
        if (!noFrist) {
            if (goodsId != null && goodsNum != null && "1".equals(goodsLookType)) {
                buyNow();
            } else if (goodsId != null && "4".equals(goodsLookType) && goodsNum != null) {
                buyZeroNew();
            } else if (goodsId != null && acId.contains("isFlower") && goodsNum != null) {
                buyFlower();
            } else {
                addCart();
            }
            noFrist = true;
        }

        // 友盟页面统计
        MobclickAgent.onPageStart("Settlement");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        // Ends the "Settlement" page and session that onResume started.
        super.onPause();
        MobclickAgent.onPageEnd("Settlement");
        MobclickAgent.onPause(this);
    }

}
