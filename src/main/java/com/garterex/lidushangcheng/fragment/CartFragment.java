/*
 * Shows the shopping cart as a pull-to-refresh list, hosted either inside MainActivity_shop or in
 * a standalone CartActivity, as the "activity" argument says. Every full cart response goes
 * through initNetWork, which flattens the sellers' goods into listData for ShoppingCartsAdapter
 * and updates the price, the selected count and both select-all boxes; these include plain loads,
 * deletes, reloads after moving to favorites, clearing expired goods and pull refreshes. The
 * adapter reports row changes back through ShoppingInterface (priceAll, delete, check), and those
 * callbacks write the same fields. goodsnum, isHaveQQG, PTNum and QQGNum carry state between
 * calls: the settle, move and delete buttons read whatever the last response or callback stored.
 */
package com.garterex.lidushangcheng.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.activity.SettlementOrderActivity;
import com.garterex.lidushangcheng.adapter.ShoppingCartsAdapter;
import com.garterex.lidushangcheng.base.BaseFragment;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.model.ShoppingCart;
import com.garterex.lidushangcheng.model.ShoppingCarts;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.net.TotalURLs_2;
import com.garterex.lidushangcheng.popwindow_dialog.CarPopupWindow;
import com.garterex.lidushangcheng.popwindow_dialog.InquiryDialog;
import com.garterex.lidushangcheng.port.ImagePopwindowInterface;
import com.garterex.lidushangcheng.port.ShoppingInterface;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ShoppingInterface so the adapter built in initNetWork can call back with price,
 * deletion and expired-row changes. It also implements View.OnClickListener, shared by the settle
 * button, the move button and the clear text in the expired-goods footer.
 */
public class CartFragment extends BaseFragment implements ShoppingInterface, View.OnClickListener {
    /**
     * The expired-goods footer viewf is added to and removed from this ListView, and isAdd tracks
     * which of the two was done last.
     */
    private ListView list;
    /**
     * Stays null until the first non-empty code "0" response. The select-all callbacks call
     * notifyDataSetChanged on it, and a type 1 load reuses it.
     */
    private ShoppingCartsAdapter adapter1;
    /**
     * priceAll holds the integer part of the total and priceAll1 holds "." plus the fractional
     * part. Every place that sets them splits the price the same way.
     */
    private TextView priceAll, priceAll1;
    /**
     * This is the same list object the adapter holds. initNetWork clears and refills it in place,
     * so notifyDataSetChanged is enough to show new rows without building a new adapter.
     */
    private List<ShoppingCarts> listData = new ArrayList<>();
    /**
     * num shows the selected count inside full-width parentheses. textView is the title whose
     * text, "编辑" or "完成", is the edit-mode state. move sends the selected goods to favorites.
     */
    private TextView num, textView, move;
    /**
     * Assigned only in initNetWork and checkAll. The settle and move callbacks parse with whatever
     * instance is stored here at that moment.
     */
    private Gson g;
    /**
     * Holds the host name from the "activity" argument. "MainActivity_shop" enables the badge
     * refresh calls, and "CartActivity" enables the back link.
     */
    private String string;
    /**
     * True while the empty-cart placeholder is showing. The title click handler ignores taps while
     * it is true, so edit mode cannot be entered on an empty cart.
     */
    private boolean isVisit;
    /**
     * Mirrors the checked state of whichever select-all box changed last. checkAll reads it to
     * choose between the select-all and cancel-all requests.
     */
    private boolean isCheck;
    /**
     * True while viewf is attached as the list footer. It makes the add and remove calls run at
     * most once each way.
     */
    private boolean isAdd;
    /**
     * ll_back appears only for CartActivity. bottom1 shows outside edit mode and bottom2 inside
     * it, and cartnull is the empty-cart placeholder. button is the settle area.
     */
    private LinearLayout ll_back, bottom1, bottom2, button, cartnull;
    /**
     * These are two select-all boxes that every code path sets to the same state. Clicking either
     * one runs checkAll.
     */
    private CheckBox checkBox, check;
    private TextView deleteButton;
    /**
     * goodsnum is the server's selected-goods count as text, and "0" blocks settle, delete and
     * move. PTNum and QQGNum are handed to CarPopupWindow as they are.
     */
    private String goodsnum, PTNum, QQGNum;
    private ImageView imgview;
    private Context mContext;
    private Button nullButton;
    /**
     * Cast from the context only when the host is MainActivity_shop, otherwise it stays null. Each
     * getCartNum call is guarded by a host-name test or by a null test.
     */
    private MainActivity_shop shop = null;
    /**
     * Taken from the last cart response, priceAll or select-all response. It decides the settle
     * branch and is sent as a request parameter.
     */
    private String isHaveQQG;
    /**
     * The footer row whose text_para view clears expired goods. It is inflated anew in each
     * initView call.
     */
    private View viewf;
    /**
     * Kept across view recreation so the layout is inflated only once per fragment instance.
     * initView still rebinds every view and listener on each call.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cart, container, false);
        }
        string = getArguments().getString("activity");
        mContext = getContext();

        // Only the main host is cast. For CartActivity, shop stays null and the badge refresh is
        // skipped.
        if (string.equals("MainActivity_shop")) {
            shop = (MainActivity_shop) mContext;
        }
        initView(rootView);
        initData();
        return rootView;
    }

    /**
     * In CartActivity the back link is made visible, and tapping it finishes the host activity. In
     * the main host the link keeps its layout visibility.
     */
    private void initData() {
        if (string.equals("CartActivity")) {
            ll_back.setVisibility(View.VISIBLE);
            ll_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void onResume() {
        OkHttpUtils.post()
                .url(TotalURLs_2.SHOPPINGCART)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        // Resets edit mode and hides both bars before parsing. initNetWork then
                        // shows bottom1 only for a non-empty cart, because it is called with type
                        // 0.
                        textView.setText("编辑");
                        bottom1.setVisibility(View.GONE);
                        bottom2.setVisibility(View.GONE);
                        // Type 0 always builds a fresh adapter over listData and switches to
                        // bottom1.
                        initNetWork(response, 0);
                        // The first test adds nothing, so the badge refresh runs only when the
                        // host is MainActivity_shop.
                        if (!string.equals("CartActivity")) {
                            if (string.equals("MainActivity_shop"))
                                shop.getCartNum();
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden == false) {
            OkHttpUtils.post()
                    .url(TotalURLs_2.SHOPPINGCART)
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            // Same reset as in onResume: the title returns to "编辑" and both bars
                            // are hidden before initNetWork picks one.
                            textView.setText("编辑");
                            bottom1.setVisibility(View.GONE);
                            bottom2.setVisibility(View.GONE);
                            initNetWork(response, 0);
                            if (!string.equals("CartActivity")) {
                                if (string.equals("MainActivity_shop"))
                                    shop.getCartNum();
                            }
                        }

                        @Override
                        protected void requestFailure(Exception e) {

                        }
                    });
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Turns a cart response into the flat row list shown by the adapter. Code "1" shows an error
     * toast, code "0" rebuilds the rows, and any other code leaves the list as it is. Row types: 1
     * is the shop header; 2 covers bind, buy-gift, flash and price-reduce goods, told apart by
     * itemType; 3 is the man-jian header; 4 is man-jian goods; 5 is normal goods; 6 is expired
     * goods. Within each seller the order is header, bind, buy-gift, flash, normal, each man-jian
     * header with its goods, then price-reduce. Type 0 creates a new adapter. Type 1 only notifies
     * the existing one, or creates one when none exists yet.
     */
    private void initNetWork(String response, int type) {
        // The badge refresh runs before parsing, whatever code the response carries. Callers that
        // also refresh the badge trigger it twice.
        if (!string.equals("CartActivity")) {
            if (string.equals("MainActivity_shop"))
                shop.getCartNum();
        }
        LogUtil.e(response);
        g = new Gson();
        // The response is parsed twice. First it goes into NoInfo just to read the code, then, for
        // code "0", into ShoppingCart for the cart content.
        NoInfo result = g.fromJson(response, NoInfo.class);
        String infoCode = result.getCode();
        switch (infoCode) {
            case "1":
                ToastUtil.showToast(getActivity().getApplicationContext(), "抱歉，系统发生错误");
                break;
            case "0": {
                // Clearing in place keeps the adapter's reference valid for the type 1 path, which
                // only notifies the adapter.
                listData.clear();
                ShoppingCart shoppingCart = g.fromJson(response, ShoppingCart.class);
                // These three values feed the settle button and are replaced on every code "0"
                // response.
                isHaveQQG = shoppingCart.getInfo().getIsHaveQQG();
                PTNum = shoppingCart.getInfo().getPTNum();
                QQGNum = shoppingCart.getInfo().getQQGNum();
                // The cart counts as empty only when it has no sellers and no expired goods. A
                // cart holding only expired goods still builds its rows and footer.
                if (shoppingCart.getInfo().getSellerInfoList().size() == 0 && shoppingCart.getInfo().getNoPassAllList().size() == 0) {
                    cartnull.setVisibility(View.VISIBLE);
                    bottom1.setVisibility(View.GONE);
                    bottom2.setVisibility(View.GONE);
                    textView.setText("编辑");
                    // Setting isVisit blocks the edit toggle. The existing adapter is notified so
                    // that it redraws the cleared listData as an empty list.
                    isVisit = true;
                    if (adapter1 != null) {
                        adapter1.notifyDataSetChanged();
                    }
                } else {
                    // Re-enables the edit toggle. Which bottom bar shows is decided just below.
                    isVisit = false;
                    // Only a type 0 load, or a reload while the empty placeholder shows, switches
                    // to bottom1. Other type 1 reloads after delete, move, refresh or clearing keep
                    // whichever bottom bar is showing, so edit mode survives them.
                    if (type == 0 || cartnull.getVisibility() == View.VISIBLE) {
                        bottom1.setVisibility(View.VISIBLE);
                        bottom2.setVisibility(View.GONE);
                        cartnull.setVisibility(View.GONE);
                    }
                    // Sellers are visited in response order, and each seller's rows are appended
                    // right after its own header.
                    for (int i = 0; i < shoppingCart.getInfo().getSellerInfoList().size(); i++) {
                        ShoppingCarts carts = new ShoppingCarts();
                        carts.setType(1);
                        LogUtil.e("店铺");
                        carts.setSellerName(shoppingCart.getInfo().getSellerInfoList().get(i).getSellerName());
                        carts.setSellerId(shoppingCart.getInfo().getSellerInfoList().get(i).getSellerId());
                        // A header's isOpt comes from the seller-wide flag getIsAllForOneSeller,
                        // not from its goods.
                        carts.setIsOpt(shoppingCart.getInfo().getSellerInfoList().get(i).getIsAllForOneSeller());
                        carts.setShopClass(shoppingCart.getInfo().getSellerInfoList().get(i).getShopClass());
                        // a sums the goods inside every man-jian group of this seller. The groups'
                        // own header rows are added separately.
                        int a = 0;
                        for (int j = 0; j < shoppingCart.getInfo().getSellerInfoList().get(i).getManJianList().size(); j++) {
                            a += shoppingCart.getInfo().getSellerInfoList().get(i).getManJianList().get(j).getGoodsList().size();
                        }
                        // The store count is the seller's rows over every list, man-jian heads
                        // included. For example, 2 goods in one man-jian group, 1 bind, 0
                        // buy-gift, 3 normal, 0 price-reduce and 1 flash give 8.
                        int i1 = a + shoppingCart.getInfo().getSellerInfoList().get(i).getManJianList().size() + shoppingCart.getInfo().getSellerInfoList().get(i).getBindList().size() + shoppingCart.getInfo().getSellerInfoList().get(i).getBuyGiftList().size() + shoppingCart.getInfo().getSellerInfoList().get(i).getNormalList().size() + shoppingCart.getInfo().getSellerInfoList().get(i).getPriceReduceList().size();
                        carts.setStore(i1 + shoppingCart.getInfo().getSellerInfoList().get(i).getFlashList().size());
                        // A seller with no rows at all gets no header and adds nothing else to the
                        // list.
                        if (carts.getStore() != 0)
                            listData.add(carts);
                        // po is this header's index in listData, read before any goods are
                        // appended. For example, if the first header sits at index 0 with 3 rows
                        // after it, the next header lands at index 4 and its goods store 4.
                        int po = listData.size() - 1;

                        // Bind rows take their picture from getSignImg, while the other goods
                        // lists use getGoodsImg.
                        for (int j = 0; j < shoppingCart.getInfo().getSellerInfoList().get(i).getBindList().size(); j++) {
                            ShoppingCarts cart = new ShoppingCarts();
                            cart.setType(2);
                            cart.setItemType("捆绑");
                            // On goods rows, storeNum is the seller's index in the response, and
                            // store is the header's listData index. On header rows, store holds
                            // the row count instead.
                            cart.setStoreNum(i);
                            cart.setStore(po);
                            cart.setActiveName(shoppingCart.getInfo().getSellerInfoList().get(i).getBindList().get(j).getActiveName());
                            cart.setBtcPrice(shoppingCart.getInfo().getSellerInfoList().get(i).getBindList().get(j).getBtcPrice());
                            cart.setGoodsName(shoppingCart.getInfo().getSellerInfoList().get(i).getBindList().get(j).getGoodsName());
                            cart.setGoodsImg(shoppingCart.getInfo().getSellerInfoList().get(i).getBindList().get(j).getSignImg());
                            cart.setGoodsId(shoppingCart.getInfo().getSellerInfoList().get(i).getBindList().get(j).getGoodsId());
                            cart.setGoodsNum(shoppingCart.getInfo().getSellerInfoList().get(i).getBindList().get(j).getGoodsNum());
                            cart.setIsOpt(shoppingCart.getInfo().getSellerInfoList().get(i).getBindList().get(j).getIsOpt());
                            cart.setLimitcoupon(shoppingCart.getInfo().getSellerInfoList().get(i).getBindList().get(j).getLimitcoupon());
                            cart.setParametersList(shoppingCart.getInfo().getSellerInfoList().get(i).getBindList().get(j).getParametersList());
                            cart.setFreignBuyFlag(shoppingCart.getInfo().getSellerInfoList().get(i).getBindList().get(j).getFreignBuyFlag());
                            cart.setWarrantorFlag(shoppingCart.getInfo().getSellerInfoList().get(i).getBindList().get(j).getWarrantorFlag());
                            listData.add(cart);
                        }
                        // Buy-gift rows also carry their buy-gift item list for the adapter.
                        for (int j = 0; j < shoppingCart.getInfo().getSellerInfoList().get(i).getBuyGiftList().size(); j++) {
                            ShoppingCarts cart = new ShoppingCarts();
                            cart.setType(2);
                            cart.setItemType("买赠");
                            LogUtil.e("4-----------------------------");
                            cart.setStoreNum(i);
                            cart.setStore(po);
                            cart.setActiveName(shoppingCart.getInfo().getSellerInfoList().get(i).getBuyGiftList().get(j).getActiveName());
                            cart.setBtcPrice(shoppingCart.getInfo().getSellerInfoList().get(i).getBuyGiftList().get(j).getBtcPrice());
                            cart.setIsOpt(shoppingCart.getInfo().getSellerInfoList().get(i).getBuyGiftList().get(j).getIsOpt());
                            cart.setGoodsNum(shoppingCart.getInfo().getSellerInfoList().get(i).getBuyGiftList().get(j).getGoodsNum());
                            cart.setGoodsId(shoppingCart.getInfo().getSellerInfoList().get(i).getBuyGiftList().get(j).getGoodsId());
                            cart.setGoodsImg(shoppingCart.getInfo().getSellerInfoList().get(i).getBuyGiftList().get(j).getGoodsImg());
                            cart.setGoodsName(shoppingCart.getInfo().getSellerInfoList().get(i).getBuyGiftList().get(j).getGoodsName());
                            cart.setBuyGiftItemLists(shoppingCart.getInfo().getSellerInfoList().get(i).getBuyGiftList().get(j).getBuyGiftItemList());
                            cart.setParametersList(shoppingCart.getInfo().getSellerInfoList().get(i).getBuyGiftList().get(j).getParametersList());
                            cart.setFreignBuyFlag(shoppingCart.getInfo().getSellerInfoList().get(i).getBuyGiftList().get(j).getFreignBuyFlag());
                            cart.setWarrantorFlag(shoppingCart.getInfo().getSellerInfoList().get(i).getBuyGiftList().get(j).getWarrantorFlag());
                            listData.add(cart);
                        }
                        // Flash rows also carry the flash end time.
                        for (int j = 0; j < shoppingCart.getInfo().getSellerInfoList().get(i).getFlashList().size(); j++) {
                            ShoppingCarts cart = new ShoppingCarts();
                            cart.setType(2);
                            cart.setItemType("闪购");
                            LogUtil.e("3-----------------------------");
                            cart.setStoreNum(i);
                            cart.setStore(po);
                            cart.setActiveName(shoppingCart.getInfo().getSellerInfoList().get(i).getFlashList().get(j).getActiveName());
                            cart.setBtcPrice(shoppingCart.getInfo().getSellerInfoList().get(i).getFlashList().get(j).getBtcPrice());
                            cart.setGoodsNum(shoppingCart.getInfo().getSellerInfoList().get(i).getFlashList().get(j).getGoodsNum());
                            cart.setGoodsId(shoppingCart.getInfo().getSellerInfoList().get(i).getFlashList().get(j).getGoodsId());
                            cart.setGoodsName(shoppingCart.getInfo().getSellerInfoList().get(i).getFlashList().get(j).getGoodsName());
                            cart.setGoodsImg(shoppingCart.getInfo().getSellerInfoList().get(i).getFlashList().get(j).getGoodsImg());
                            cart.setIsOpt(shoppingCart.getInfo().getSellerInfoList().get(i).getFlashList().get(j).getIsOpt());
                            cart.setParametersList(shoppingCart.getInfo().getSellerInfoList().get(i).getFlashList().get(j).getParametersList());
                            cart.setFreignBuyFlag(shoppingCart.getInfo().getSellerInfoList().get(i).getFlashList().get(j).getFreignBuyFlag());
                            cart.setWarrantorFlag(shoppingCart.getInfo().getSellerInfoList().get(i).getFlashList().get(j).getWarrantorFlag());
                            cart.setEndTimeForFlash(shoppingCart.getInfo().getSellerInfoList().get(i).getFlashList().get(j).getEndTimeForFlash());
                            listData.add(cart);
                        }
                        // Normal goods are type 5 and get no itemType, unlike the type 2 promotion
                        // rows.
                        for (int j = 0; j < shoppingCart.getInfo().getSellerInfoList().get(i).getNormalList().size(); j++) {
                            ShoppingCarts cart = new ShoppingCarts();
                            LogUtil.e("2-----------------------------");
                            cart.setType(5);
                            cart.setStoreNum(i);
                            LogUtil.e("setStoreNum" + i);
                            cart.setStore(po);
                            cart.setGoodsId(shoppingCart.getInfo().getSellerInfoList().get(i).getNormalList().get(j).getGoodsId());
                            cart.setGoodsNum(shoppingCart.getInfo().getSellerInfoList().get(i).getNormalList().get(j).getGoodsNum());
                            cart.setGoodsName(shoppingCart.getInfo().getSellerInfoList().get(i).getNormalList().get(j).getGoodsName());
                            cart.setGoodsImg(shoppingCart.getInfo().getSellerInfoList().get(i).getNormalList().get(j).getGoodsImg());
                            cart.setIsOpt(shoppingCart.getInfo().getSellerInfoList().get(i).getNormalList().get(j).getIsOpt());
                            cart.setBtcPrice(shoppingCart.getInfo().getSellerInfoList().get(i).getNormalList().get(j).getBtcPrice());
                            cart.setLimitcoupon(shoppingCart.getInfo().getSellerInfoList().get(i).getNormalList().get(j).getLimitcoupon());
                            cart.setParametersList(shoppingCart.getInfo().getSellerInfoList().get(i).getNormalList().get(j).getParametersList());
                            cart.setFreignBuyFlag(shoppingCart.getInfo().getSellerInfoList().get(i).getNormalList().get(j).getFreignBuyFlag());
                            cart.setWarrantorFlag(shoppingCart.getInfo().getSellerInfoList().get(i).getNormalList().get(j).getWarrantorFlag());
                            listData.add(cart);
                        }
                        // Each man-jian group adds a type 3 header with its desc, name, reach and
                        // reduce values, followed right away by its type 4 goods. The header row
                        // gets no seller or header index.
                        for (int j = 0; j < shoppingCart.getInfo().getSellerInfoList().get(i).getManJianList().size(); j++) {
                            ShoppingCarts cart = new ShoppingCarts();
                            cart.setType(3);
                            LogUtil.e("1-----------------------------");
                            cart.setDesc(shoppingCart.getInfo().getSellerInfoList().get(i).getManJianList().get(j).getDesc());
                            cart.setActiveName(shoppingCart.getInfo().getSellerInfoList().get(i).getManJianList().get(j).getActiveName());
                            cart.setReach(shoppingCart.getInfo().getSellerInfoList().get(i).getManJianList().get(j).getReach());
                            cart.setRedece(shoppingCart.getInfo().getSellerInfoList().get(i).getManJianList().get(j).getReduce());
                            listData.add(cart);
                            // Man-jian goods point back to the seller header through po, not to
                            // their group header.
                            for (int h = 0; h < shoppingCart.getInfo().getSellerInfoList().get(i).getManJianList().get(j).getGoodsList().size(); h++) {
                                LogUtil.e("-----------------------------");
                                ShoppingCarts car = new ShoppingCarts();
                                car.setType(4);
                                car.setStoreNum(i);
                                car.setStore(po);
                                car.setItemType("满减");
                                car.setIsOpt(shoppingCart.getInfo().getSellerInfoList().get(i).getManJianList().get(j).getGoodsList().get(h).getIsOpt());
                                car.setBtcPrice(shoppingCart.getInfo().getSellerInfoList().get(i).getManJianList().get(j).getGoodsList().get(h).getBtcPrice());
                                car.setGoodsName(shoppingCart.getInfo().getSellerInfoList().get(i).getManJianList().get(j).getGoodsList().get(h).getGoodsName());
                                car.setGoodsNum(shoppingCart.getInfo().getSellerInfoList().get(i).getManJianList().get(j).getGoodsList().get(h).getGoodsNum());
                                car.setGoodsImg(shoppingCart.getInfo().getSellerInfoList().get(i).getManJianList().get(j).getGoodsList().get(h).getGoodsImg());
                                car.setGoodsId(shoppingCart.getInfo().getSellerInfoList().get(i).getManJianList().get(j).getGoodsList().get(h).getGoodsId());
                                car.setParametersList(shoppingCart.getInfo().getSellerInfoList().get(i).getManJianList().get(j).getGoodsList().get(h).getParametersList());
                                car.setWarrantorFlag(shoppingCart.getInfo().getSellerInfoList().get(i).getManJianList().get(j).getGoodsList().get(h).getWarrantorFlag());
                                car.setFreignBuyFlag(shoppingCart.getInfo().getSellerInfoList().get(i).getManJianList().get(j).getGoodsList().get(h).getFreignBuyFlag());
                                listData.add(car);
                            }
                        }
                        // Price-reduce goods come last among a seller's rows, after every man-jian
                        // group.
                        for (int j = 0; j < shoppingCart.getInfo().getSellerInfoList().get(i).getPriceReduceList().size(); j++) {
                            ShoppingCarts cart = new ShoppingCarts();
                            cart.setType(2);
                            cart.setItemType("减价");
                            LogUtil.e("6-----------------------------");
                            cart.setStoreNum(i);
                            cart.setStore(po);
                            cart.setActiveName(shoppingCart.getInfo().getSellerInfoList().get(i).getPriceReduceList().get(j).getActiveName());
                            cart.setGoodsImg(shoppingCart.getInfo().getSellerInfoList().get(i).getPriceReduceList().get(j).getGoodsImg());
                            cart.setGoodsName(shoppingCart.getInfo().getSellerInfoList().get(i).getPriceReduceList().get(j).getGoodsName());
                            cart.setGoodsId(shoppingCart.getInfo().getSellerInfoList().get(i).getPriceReduceList().get(j).getGoodsId());
                            cart.setGoodsNum(shoppingCart.getInfo().getSellerInfoList().get(i).getPriceReduceList().get(j).getGoodsNum());
                            cart.setBtcPrice(shoppingCart.getInfo().getSellerInfoList().get(i).getPriceReduceList().get(j).getBtcPrice());
                            cart.setIsOpt(shoppingCart.getInfo().getSellerInfoList().get(i).getPriceReduceList().get(j).getIsOpt());
                            cart.setParametersList(shoppingCart.getInfo().getSellerInfoList().get(i).getPriceReduceList().get(j).getParametersList());
                            cart.setFreignBuyFlag(shoppingCart.getInfo().getSellerInfoList().get(i).getPriceReduceList().get(j).getFreignBuyFlag());
                            cart.setWarrantorFlag(shoppingCart.getInfo().getSellerInfoList().get(i).getPriceReduceList().get(j).getWarrantorFlag());
                            listData.add(cart);
                        }
                    }
                    // Expired goods follow all sellers as type 6 rows. They have no seller index,
                    // header index or isOpt.
                    for (int i = 0; i < shoppingCart.getInfo().getNoPassAllList().size(); i++) {
                        ShoppingCarts cart = new ShoppingCarts();
                        cart.setType(6);
                        cart.setGoodsName(shoppingCart.getInfo().getNoPassAllList().get(i).getGoodsName());
                        cart.setGoodsNum(shoppingCart.getInfo().getNoPassAllList().get(i).getGoodsNum());
                        cart.setGoodsId(shoppingCart.getInfo().getNoPassAllList().get(i).getGoodsId());
                        cart.setGoodsImg(shoppingCart.getInfo().getNoPassAllList().get(i).getGoodsImg());
                        cart.setBtcPrice(shoppingCart.getInfo().getNoPassAllList().get(i).getBtcPrice());
                        cart.setParametersList(shoppingCart.getInfo().getNoPassAllList().get(i).getParametersList());
                        cart.setLimitcoupon(shoppingCart.getInfo().getNoPassAllList().get(i).getLimitcoupon());
                        cart.setFreignBuyFlag(shoppingCart.getInfo().getNoPassAllList().get(i).getFreignBuyFlag());
                        cart.setWarrantorFlag(shoppingCart.getInfo().getNoPassAllList().get(i).getWarrantorFlag());
                        listData.add(cart);
                    }
                    LogUtil.e(listData.size() + "-------------------------------");
                    // At least one fractional digit is kept and no exponent is used, so tv_price[1]
                    // exists. "128.50" becomes 128.5 and shows as "128" and
                    // ".5"; "100" becomes 100.0 and shows as "100" and ".0".
                    double priced = Double.parseDouble(shoppingCart.getInfo().getGoodsPriceTotal());
                    String prices = BigDecimal.valueOf(priced).setScale(Math.max(1, BigDecimal.valueOf(priced).stripTrailingZeros().scale())).toPlainString();
                    // The dot is escaped because split takes a regular expression.
                    String[] tv_price = prices.split("\\.");
                    priceAll.setText(tv_price[0]);
                    priceAll1.setText("." + tv_price[1]);
                    // This server total is the count that gates settle, delete and move, and it is
                    // shown in parentheses.
                    goodsnum = shoppingCart.getInfo().getGoodsNumTotal();
                    num.setText("（" + goodsnum + "）");
                    // isAll "0" unchecks both boxes and any other value checks them. setChecked
                    // fires the checked-change listeners, so isCheck follows the server's state
                    // without sending a request.
                    if (shoppingCart.getInfo().getIsAll().equals("0")) {
                        checkBox.setChecked(false);
                        check.setChecked(false);
                    } else {
                        check.setChecked(true);
                        checkBox.setChecked(true);
                    }
                    // A type 1 call reuses adapter1 when an earlier load created it.
                    if (type == 0 || adapter1 == null) {
                        // The fragment passes itself as the ShoppingInterface, so the adapter's
                        // row actions call back into priceAll, delete and check.
                        adapter1 = new ShoppingCartsAdapter(getActivity(), mContext, listData, this);
                        list.setAdapter(adapter1);
                    } else {
                        adapter1.notifyDataSetChanged();
                    }

                    // Each entry in getNoPassList marks every row with the same goods id with its
                    // desc as status. Header and man-jian header rows have a null goods id and are
                    // skipped.
                    for (int i = 0; i < shoppingCart.getInfo().getNoPassList().size(); i++) {
                        for (int j = 0; j < listData.size(); j++) {
                            if (listData.get(j).getGoodsId() != null) {
                                if (listData.get(j).getGoodsId().equals(shoppingCart.getInfo().getNoPassList().get(i).getGoodsId())) {
                                    listData.get(j).setStatus(shoppingCart.getInfo().getNoPassList().get(i).getDesc());
                                }
                            }
                        }
                    }
                }
                //过期商品
                if (shoppingCart.getInfo().getNoPassAllList().size() != 0) {
                    // isAdd keeps the footer from being added a second time when later loads still
                    // return expired goods.
                    if (isAdd != true) {
                        list.addFooterView(viewf);
                        LogUtil.e("添加最后一行");
                        isAdd = true;
                    }
                } else {
                    // The footer is removed only if it was added, and isAdd is cleared so a later
                    // load can add it again.
                    if (isAdd == true) {
                        LogUtil.e("去掉最后一行");
                        list.removeFooterView(viewf);
                        isAdd = false;
                    }
                }
                break;}
        }
    }

    private void initView(View rootView) {
        // Runs on each onCreateView, even when rootView was reused, so every listener is set again
        // on the same views.
        list = (ListView) rootView.findViewById(R.id.shoppingcart_list);
        priceAll = (TextView) rootView.findViewById(R.id.shopping_priceall);
        priceAll1 = (TextView) rootView.findViewById(R.id.shopping_priceal);
        button = (LinearLayout) rootView.findViewById(R.id.shopping_pricebutton);
        button.setOnClickListener(this);
        textView = (TextView) rootView.findViewById(R.id.shoppingtitle_text);
        ll_back = (LinearLayout) rootView.findViewById(R.id.ll_back);
        num = (TextView) rootView.findViewById(R.id.shopping_num);
        nullButton = (Button) rootView.findViewById(R.id.shoppingcart_nullbutton);
        cartnull = (LinearLayout) rootView.findViewById(R.id.shoppingcart_null);
        checkBox = (CheckBox) rootView.findViewById(R.id.shoppingcart_checkall);
        check = (CheckBox) rootView.findViewById(R.id.shoppingcart_checkal);
        deleteButton = (TextView) rootView.findViewById(R.id.shoppingcart_deletebutton);
        bottom1 = (LinearLayout) rootView.findViewById(R.id.shoppingcart_bottom1);
        bottom2 = (LinearLayout) rootView.findViewById(R.id.shoppingcart_bottom2);
        move = (TextView) rootView.findViewById(R.id.shoppingcart_move);
        move.setOnClickListener(this);

        // The footer still attached belongs to the old viewf, so it is removed before a new viewf
        // replaces the field. Otherwise it could no longer be matched by removeFooterView.
        if (isAdd) {
            list.removeFooterView(viewf);
            isAdd = false;
        }
        // The footer's text_para view uses the fragment as its click listener and is handled in
        // onClick.
        viewf = LayoutInflater.from(mContext).inflate(R.layout.item_cartparemeter, null);
        TextView text = (TextView) viewf.findViewById(R.id.text_para);
        text.setOnClickListener(this);

        nullButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first test adds nothing, so shop.setStart() runs only in the main host. In
                // any other host, MainActivity_shop is started with FLAG_ACTIVITY_CLEAR_TOP.
                if (!string.equals("CartActivity") && string.equals("MainActivity_shop")) {
                    shop.setStart();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, MainActivity_shop.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

            }
        });
        // CompoundButton toggles its state, firing this listener, before it calls the click
        // listener. So checkAll always reads the box's new state in isCheck.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });
        // Click listeners fire only on user taps, not on setChecked. That keeps the server-driven
        // updates in initNetWork and priceAll from sending select requests.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAll();
            }
        });
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAll();
            }
        });
        //监听编辑按钮
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an empty cart, isVisit is true and taps are ignored.
                if (isVisit == false) {
                    if (textView.getText().equals("编辑")) {
                        textView.setText("完成");
                        bottom2.setVisibility(View.VISIBLE);
                        bottom1.setVisibility(View.GONE);
                    } else {
                        textView.setText("编辑");
                        bottom1.setVisibility(View.VISIBLE);
                        bottom2.setVisibility(View.GONE);
                    }
                }
            }
        });
        //监听删除按钮
        deleteButton.setOnClickListener(new View.OnClickListener() {
            // Deleting needs a nonzero selected count and a confirmed dialog. The request sends no
            // goods ids, and its response is a full cart.
            @Override
            public void onClick(View v) {
                if (!goodsnum.equals("0")) {
                    new InquiryDialog("确认删除选中商品？", mContext, new ImagePopwindowInterface() {
                        @Override
                        public void getCheck(boolean isCheck) {
                            if (isCheck) {
                                OkHttpUtils.post()
                                        .url(TotalURLs_2.DELETECHECK)
                                        .build()
                                        .execute(new MyStringCallback(mContext) {
                                            @Override
                                            protected void requestSuccess(String response) {
                                                if (!string.equals("CartActivity")) {
                                                    if (string.equals("MainActivity_shop"))
                                                        shop.getCartNum();
                                                }
                                                // Type 1 keeps the current bottom bar, so edit mode
                                                // stays open after deleting unless the cart became
                                                // empty.
                                                initNetWork(response, 1);
                                            }

                                            @Override
                                            protected void requestFailure(Exception e) {

                                            }
                                        });
                            }
                        }
                    });
                } else {
                    ToastUtil.showToast(mContext.getApplicationContext(), "请先选择商品");
                }
            }
        });
        //刷新
        final PtrFrameLayout down = (PtrFrameLayout) rootView.findViewById(R.id.shoppingcart_frame);
        final StoreHouseHeader header = new StoreHouseHeader(mContext);
        header.setPadding(0, 10, 0, 0);
        header.initWithString("LOADING");
        header.setTextColor(Color.parseColor("#000000"));
        // The header takes 4500 ms to close after refreshComplete.
        down.setDurationToCloseHeader(4500);
        down.setHeaderView(header);
        down.addPtrUIHandler(header);
        down.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // Pulling is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, list, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {

                // Waits 1000 ms, starts the cart request, then calls refreshComplete right away
                // instead of waiting for the response.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtils.post()
                                .url(TotalURLs_2.SHOPPINGCART)
                                .build()
                                .execute(new MyStringCallback(mContext) {
                                    @Override
                                    protected void requestSuccess(String response) {
                                        // A pull refresh parses with type 1, so the adapter and
                                        // any open edit mode are kept.
                                        initNetWork(response, 1);
                                    }

                                    @Override
                                    protected void requestFailure(Exception e) {

                                    }
                                });
                        frame.refreshComplete();
                    }
                }, 1000);
            }
        });
    }


    @Override
    public void priceAll(String price, String goodsNum, String isOpt, String isHaveQQG, String PTNum, String QQGNum) {
        this.isHaveQQG = isHaveQQG;
        this.PTNum = PTNum;
        this.QQGNum = QQGNum;
        // Here the host is detected by the null test on shop rather than by the host name.
        if (shop != null) {
            shop.getCartNum();
        }
        LogUtil.e(price + "返回的价格");
        double priced = Double.parseDouble(price);
        // Same split as in initNetWork: for example, "59.90" shows as "59" and ".9", and "0" shows
        // as "0" and ".0".
        String[] tv_price = BigDecimal.valueOf(priced).setScale(Math.max(1, BigDecimal.valueOf(priced).stripTrailingZeros().scale())).toPlainString().split("\\.");
        priceAll.setText(tv_price[0]);
        priceAll1.setText("." + tv_price[1]);
        goodsnum = goodsNum;
        num.setText("（" + goodsnum + "）");
        if (isOpt.equals("0")) {
            checkBox.setChecked(false);
            check.setChecked(false);
        } else {
            checkBox.setChecked(true);
            check.setChecked(true);
        }
    }

    //全选按钮监听
    public void checkAll() {

        if (isCheck) {
            OkHttpUtils.post()
                    .url(TotalURLs_2.CHECKALLCART)
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            g = new Gson();
                            NoInfo result = g.fromJson(response, NoInfo.class);
                            // On success, the server's isAll value is copied onto every row whose
                            // isOpt is not null, so shop headers and goods rows switch together.
                            if (result.getCode().equals("0")) {
                                ShoppingCart shoppingCart = g.fromJson(response, ShoppingCart.class);
                                // 结算按钮读这三项
                                isHaveQQG = shoppingCart.getInfo().getIsHaveQQG();
                                PTNum = shoppingCart.getInfo().getPTNum();
                                QQGNum = shoppingCart.getInfo().getQQGNum();
                                double priced = Double.parseDouble(shoppingCart.getInfo().getGoodsPriceTotal());
                                String[] tv_price = BigDecimal.valueOf(priced).setScale(Math.max(1, BigDecimal.valueOf(priced).stripTrailingZeros().scale())).toPlainString().split("\\.");
                                priceAll.setText(tv_price[0]);
                                priceAll1.setText("." + tv_price[1]);
                                // The select-all branch takes the count from the response.
                                goodsnum = shoppingCart.getInfo().getGoodsNumTotal();
                                num.setText("（" + goodsnum + "）");
                                for (int i = 0; i < listData.size(); i++) {
                                    if (listData.get(i).getIsOpt() != null) {
                                        listData.get(i).setIsOpt(shoppingCart.getInfo().getIsAll());
                                        // notifyDataSetChanged runs once for each updated row,
                                        // inside the loop.
                                        adapter1.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                        @Override
                        protected void requestFailure(Exception e) {

                        }
                    });
        } else {
            OkHttpUtils.post()
                    .url(TotalURLs_2.CHECKCANCELALLCART)
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            g = new Gson();
                            NoInfo result = g.fromJson(response, NoInfo.class);
                            if (result.getCode().equals("0")) {
                                // The cancel branch sets the count to "0" locally instead of
                                // reading it from the response, which blocks settle, delete and
                                // move until a later load.
                                goodsnum = "0";
                                num.setText("（" + goodsnum + "）");
                                ShoppingCart shoppingCart = g.fromJson(response, ShoppingCart.class);
                                // 结算按钮读这三项
                                isHaveQQG = shoppingCart.getInfo().getIsHaveQQG();
                                PTNum = shoppingCart.getInfo().getPTNum();
                                QQGNum = shoppingCart.getInfo().getQQGNum();
                                double priced = Double.parseDouble(shoppingCart.getInfo().getGoodsPriceTotal());
                                String[] tv_price = BigDecimal.valueOf(priced).setScale(Math.max(1, BigDecimal.valueOf(priced).stripTrailingZeros().scale())).toPlainString().split("\\.");
                                priceAll.setText(tv_price[0]);
                                priceAll1.setText("." + tv_price[1]);
                                for (int i = 0; i < listData.size(); i++) {
                                    if (listData.get(i).getIsOpt() != null) {
                                        // As in the select-all branch, the server's isAll is
                                        // copied onto each row that has an isOpt, then the adapter
                                        // is notified.
                                        listData.get(i).setIsOpt(shoppingCart.getInfo().getIsAll());
                                        adapter1.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                        @Override
                        protected void requestFailure(Exception e) {

                        }
                    });
        }

    }

    @Override
    public void delete(int position, int num) {
        if (num == 0) {
            bottom1.setVisibility(View.GONE);
            bottom2.setVisibility(View.GONE);
            textView.setText("编辑");
            isVisit = true;
            cartnull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 失效商品删到一件不剩 (position 为 0) 时去掉"清空失效商品"一行
     */
    @Override
    public void check(int position, String num) {
        // num is not read. isAdd keeps removeFooterView from running on a footer that is already
        // gone.
        if (position == 0 && isAdd) {
            list.removeFooterView(viewf);
            isAdd = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //结算按钮，跳转到结算页面
            case R.id.shopping_pricebutton: {
                // isHaveQQG comes from the last cart load, priceAll or select-all. "2" opens
                // CarPopupWindow with PTNum and QQGNum, "3" only shows a toast, and any other value
                // requests settlement.
                if (!goodsnum.equals("0")) {
                    // A nonzero count passes the first test, but isHaveQQG can still stop the
                    // request before it is sent.
                    if (isHaveQQG.equals("2")) {
                        CarPopupWindow carPopupWindow = new CarPopupWindow(getActivity(), PTNum, QQGNum);
                        carPopupWindow.showPopupWindow(v);
                    } else if (isHaveQQG.equals("3")) {
                        ToastUtil.showToast(mContext.getApplicationContext(), "至少选择一件商品");
                    } else {
                        // The settle request always sends "0" for isUseRedPacket and
                        // isUseVirtualPay. It also sends the stored isHaveQQG, and the JSESSIONID
                        // saved through SpUtil, or an empty string when none is saved.
                        OkHttpUtils.post()
                                .url(TotalURLs_1.SETTLEMENT)
                                .addParams("isUseRedPacket", "0")
                                .addParams("isUseVirtualPay", "0")
                                .addParams("isHaveQQG", isHaveQQG)
                                .addParams("JSESSIONID", SpUtil.getString(mContext, "JSESSIONID", ""))
                                .build()
                                .execute(new MyStringCallback(mContext) {
                                    @Override
                                    protected void requestSuccess(String response) {
                                        // Parses with the shared g, which an earlier initNetWork
                                        // or checkAll call assigned.
                                        NoInfo result = g.fromJson(response, NoInfo.class);
                                        String infoCode = result.getCode();
                                        // Code "0" opens SettlementOrderActivity with isHaveQQG,
                                        // and "1" opens Login_Activity. "2", "3" and "4" only show
                                        // toasts, and any other code does nothing.
                                        switch (infoCode) {
                                            case "4":
                                                ToastUtil.showToast(mContext.getApplicationContext(), "系统错误");
                                                break;
                                            case "0":
                                                Intent intent = new Intent(mContext, SettlementOrderActivity.class);
                                                intent.putExtra("isHaveQQG", isHaveQQG);
                                                startActivity(intent);
                                                break;
                                            case "2":
                                                ToastUtil.showToast(mContext.getApplicationContext(), "您至少选择一个商品哦!");
                                                break;
                                            case "1":
                                                startActivity(new Intent(mContext, Login_Activity.class));
                                                ToastUtil.showToast(mContext.getApplicationContext(), "请先登陆");
                                                break;
                                            case "3":
                                                ToastUtil.showToast(mContext.getApplicationContext(), "你选择的部分商品已失效，请尝试刷新购物车");
                                                break;
                                        }
                                    }

                                    @Override
                                    protected void requestFailure(Exception e) {

                                    }
                                });
                    }
                } else {
                    ToastUtil.showToast(mContext.getApplicationContext(), "至少选择一件商品");

                }
                break;
            }
            //置为收藏
            case R.id.shoppingcart_move: {
                // Moving needs a nonzero selected count. The request sends no ids, and its reply
                // is a ResultString_info, not a cart.
                if (!goodsnum.equals("0")) {
                    OkHttpUtils.post()
                            .url(TotalURLs_2.MOVECOLLECT)
                            .build()
                            .execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    ResultString_info result = g.fromJson(response, ResultString_info.class);
                                    String infoCode = result.getCode();
                                    // Code "0" shows the server's info text, and "1" and "2" show
                                    // fixed toasts. Only "3" counts as success here, and any other
                                    // code is silent.
                                    switch (infoCode) {
                                        case "2":
                                            ToastUtil.showToast(mContext, "抱歉，系统发生错误！");
                                            break;
                                        case "0":
                                            ToastUtil.showToast(mContext, result.getInfo());
                                            break;
                                        case "3":
                                            ToastUtil.showToast(mContext, "成功移入收藏夹，你可以在\n我的-我的收藏夹中找到。");
                                            // The move reply has no cart content, so the cart is
                                            // fetched again. It is parsed with type 1, which keeps
                                            // edit mode and the adapter.
                                            OkHttpUtils.post()
                                                    .url(TotalURLs_2.SHOPPINGCART)
                                                    .build()
                                                    .execute(new MyStringCallback(mContext) {
                                                        @Override
                                                        protected void requestSuccess(String response) {
                                                            LogUtil.e("移入收藏" + response);
                                                            initNetWork(response, 1);
                                                        }

                                                        @Override
                                                        protected void requestFailure(Exception e) {

                                                        }
                                                    });
                                            break;
                                        case "1":
                                            ToastUtil.showToast(mContext, "您还没有登录，请先登录！");
                                            break;
                                    }
                                }

                                @Override
                                protected void requestFailure(Exception e) {

                                }
                            });
                } else {
                    ToastUtil.showToast(mContext.getApplicationContext(), "您还没有选择宝贝哦！");
                }
                break;
            }
            case R.id.text_para: {
                // Tapping the clear text in the expired footer asks for confirmation first. A
                // cancelled dialog sends nothing.
                new InquiryDialog("确认清空失效商品？", mContext, new ImagePopwindowInterface() {
                    @Override
                    public void getCheck(boolean isCheck) {
                        if (isCheck) {
                            OkHttpUtils.post()
                                    .url(TotalURLs_2.CLEARNOPASS)
                                    .build()
                                    .execute(new MyStringCallback(mContext) {
                                        @Override
                                        protected void requestSuccess(String response) {
                                            // The clear reply is a full cart. When its expired
                                            // list is empty, initNetWork removes the footer and
                                            // clears isAdd.
                                            initNetWork(response, 1);
                                        }

                                        @Override
                                        protected void requestFailure(Exception e) {

                                        }
                                    });
                        }
                    }
                });
                break;
            }
        }
    }
}
