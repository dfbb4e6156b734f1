/*
 * Shows a purchase sheet for one goods item with its image, price, a quantity field and a list of
 * parameter groups whose values can be picked. The sheet then either posts the quantity to the
 * cart endpoint or opens SettlementOrderActivity. The constructor takes the static details plus
 * the dynamic flags (price, addToCart, statusupdown, goodsBaseMax, goodsLookType), and data2View
 * renders them into the views. Picking a value posts it to the server, which answers with a new
 * goodsId; a handler message then refetches static and dynamic details for that id and renders
 * again. goodsId and the flag fields are therefore shared state rewritten by network callbacks.
 * setDialogCallback must be called before the close icon or a cart response is reached, since both
 * paths call mDialogCallback directly.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.SettlementOrderActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.GetGoodsIdBySize;
import com.garterex.lidushangcheng.model.GoodsDetails_Dynamic;
import com.garterex.lidushangcheng.model.GoodsDetails_Statics;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.MyStringCallback_Zero;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.MyGridView;
import com.garterex.lidushangcheng.widget.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class GoodsDetailDialog extends Dialog implements View.OnClickListener {

    private ImageView iv_goods;
    private ImageView iv_close;
    private TextView tv_goods_price;
    private EditText et_num;
    private MyListView lv_size;
    private LinearLayout ll_confirm;
    private Button bt_cart;
    private Button bt_buy_now;
    private Button bt_add;
    private Button bt_reduce;
    /**
     * Optional id passed in by the caller. A value containing "isFlower" hides the parameter list
     * and disables the quantity buttons, and any non-empty value is forwarded to the settlement
     * screen.
     */
    private final String acId;
    private Context mContext;
    private DialogCallback mDialogCallback;
    /**
     * Starts as the constructor's id and is overwritten when a parameter value is picked. Every
     * later request, the settlement intent and the callback maps use the current value.
     */
    private String goodsId;
    /**
     * Starts at 1 and is reset to 1 on each refetch. The + and − buttons keep it in step with
     * et_num, but orders and cart requests send et_num's text, not this field.
     */
    int buysum = 1;//要购买的数量
    private GoodsDetails_Statics.InfoBean goodsDetails;
    private String goodsprice;
    private final Gson gson;
    /**
     * These three flags are compared with "0". If statusupdown or goodsBaseMax is "0", both
     * buttons are disabled. Otherwise, addToCart "0" disables only the cart button.
     */
    private String addToCart;
    private String statusupdown;
    private String goodsBaseMax;
    /**
     * Set by onClick to "cart" or "buy" just before lastStep, which branches on it.
     */
    private String type;
    private String goodsLookType;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that built the dialog. Any message (size selection sends what 0) refetches the details for
     * the current goodsId.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Static-details request. Its response replaces goodsDetails and resets buysum, then
            // fetches dynamic details and calls data2View, so the image, price, list and buttons
            // all switch to the new goodsId.
            OkHttpUtils
                    .post()
                    .addParams("goodsId", goodsId)
                    .url(TotalURLs_1.GOODSDETAILS_STATICS)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showToast(mContext, "网络异常,请重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e(goodsId + "商品详情" + response);
                            GoodsDetails_Statics goodsDetail_statics = new Gson().fromJson(response, GoodsDetails_Statics.class);
                            goodsDetails = goodsDetail_statics.getInfo();
                            // Reset so that data2View writes 1 back into et_num for the new
                            // variant.
                            buysum = 1;
                            OkHttpUtils
                                    .post()
                                    .addParams("goodsId", goodsId)
                                    .addParams("sId", Constants.SID)
                                    .url(TotalURLs_1.GOODSDETAILS_DYNAMIC)
                                    .build()
                                    .execute(new MyStringCallback_Zero(mContext) {
                                        @Override
                                        protected void requestSuccess(String response) {
                                            GoodsDetails_Dynamic goodsDetail_dynamic = gson.fromJson(response, GoodsDetails_Dynamic.class);
                                            addToCart = goodsDetail_dynamic.getInfo().getAddToCart();
                                            goodsprice = goodsDetail_dynamic.getInfo().getSellingPrice();
                                            statusupdown = goodsDetail_dynamic.getInfo().getStatusUpDown();
                                            goodsBaseMax = goodsDetail_dynamic.getInfo().getGoodsBaseMax();
                                            goodsLookType = goodsDetail_dynamic.getInfo().getGoodsLookType();
                                            // data2View builds a new LVAdapter, so the selection
                                            // highlight is rebuilt from the server's "selete"
                                            // flags of the new goods rather than from the tapped
                                            // position.
                                            data2View();
                                        }

                                        @Override
                                        protected void requestFailure(Exception e) {

                                        }
                                    });

                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            bt_cart.setClickable(false);
                            bt_buy_now.setClickable(false);
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            // onAfter runs after onResponse or onError and reads the flag values
                            // current at that moment. For example, statusupdown "1", goodsBaseMax
                            // "5" and addToCart "0" leave cart unclickable and buy clickable. If
                            // either status flag is "0", both buttons stay disabled from onBefore.
                            if (!"0".equals(statusupdown) && !"0".equals(goodsBaseMax)) {
                                bt_cart.setClickable(!"0".equals(addToCart));
                                bt_buy_now.setClickable(true);
                            }
                        }
                    });

            // A second dynamic request starts at once, in parallel with the static one. It updates
            // the flags and button colours and clickability, but not the image, price text or
            // list.
            OkHttpUtils
                    .post()
                    .addParams("goodsId", goodsId)
                    .addParams("sId", Constants.SID)
                    .url(TotalURLs_1.GOODSDETAILS_DYNAMIC)
                    .build()
                    .execute(new MyStringCallback_Zero(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            GoodsDetails_Dynamic goodsDetail_dynamic = gson.fromJson(response, GoodsDetails_Dynamic.class);
                            addToCart = goodsDetail_dynamic.getInfo().getAddToCart();

                            goodsprice = goodsDetail_dynamic.getInfo().getSellingPrice();
                            statusupdown = goodsDetail_dynamic.getInfo().getStatusUpDown();
                            goodsBaseMax = goodsDetail_dynamic.getInfo().getGoodsBaseMax();
                            goodsLookType = goodsDetail_dynamic.getInfo().getGoodsLookType();
                            // Same button rule as data2View, applied here without re-rendering the
                            // rest of the sheet.
                            if ("0".equals(statusupdown) || "0".equals(goodsBaseMax)) {
                                bt_cart.setBackgroundResource(R.color.txt_gray);
                                bt_cart.setClickable(false);
                                bt_buy_now.setBackgroundResource(R.color.actionsheet_gray);
                                bt_buy_now.setClickable(false);
                            } else {
                                // addToCart "0" only disables the cart button. The buy button
                                // stays enabled.
                                if ("0".equals(addToCart)) {
                                    bt_cart.setBackgroundResource(R.color.txt_gray);
                                    bt_cart.setClickable(false);
                                    bt_buy_now.setBackgroundResource(R.color.txt_red_deep);
                                    bt_buy_now.setClickable(true);
                                } else {
                                    bt_cart.setBackgroundColor(Color.parseColor("#fe7938"));
                                    bt_cart.setClickable(true);
                                    bt_buy_now.setBackgroundResource(R.color.txt_red_deep);
                                    bt_buy_now.setClickable(true);
                                }
                            }

                        }

                        @Override
                        protected void requestFailure(Exception e) {

                        }
                    });
        }
    };

    /**
     * goodsDetail_statics must be non-null because getInfo is called on it immediately. The buy
     * argument is not read in this constructor.
     */
    public GoodsDetailDialog(Context context, GoodsDetails_Statics goodsDetail_statics,
                             String goodsId, String buy, String acID, String goodsprice,
                             String addToCart, String statusupDown, String goodsBaseMax, String goodsLookType) {
        super(context, R.style.MyDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        goodsDetails = goodsDetail_statics.getInfo();

        this.goodsId = goodsId;
        this.goodsprice = goodsprice;
        this.addToCart = addToCart;
        this.statusupdown = statusupDown;
        this.goodsBaseMax = goodsBaseMax;
        this.goodsLookType = goodsLookType;
        this.acId = acID;
        gson = new Gson();
        View view = inflater.inflate(R.layout.dialog_goodsdetail, null);
        // initView must run before data2View, which writes into the views it finds; setContentView
        // then attaches the filled view.
        initView(view);


        data2View();


        setContentView(view);
    }

    /**
     * Renders the current fields and can be called repeatedly. For example, statusupdown "0" greys
     * out and disables both buttons whatever addToCart holds, while "1", "1", "1" leaves both
     * enabled.
     */
    private void data2View() {
        et_num.setText(String.valueOf(buysum));
        GlideUtils.setImg_Error(mContext, goodsDetails.getMainPictureJPG(), R.mipmap.error_good2, iv_goods);
        tv_goods_price.setText("价格: ¥" + goodsprice);
        // getList_map_part must be non-null, since LVAdapter.getCount calls size on it.
        lv_size.setAdapter(new LVAdapter(goodsDetails.getList_map_part()));
        if ("0".equals(statusupdown) || "0".equals(goodsBaseMax)) {
            bt_cart.setBackgroundResource(R.color.txt_gray);
            bt_cart.setClickable(false);
            bt_buy_now.setBackgroundResource(R.color.actionsheet_gray);
            bt_buy_now.setClickable(false);
        } else {
            if ("0".equals(addToCart)) {
                bt_cart.setBackgroundResource(R.color.txt_gray);
                bt_cart.setClickable(false);
                bt_buy_now.setBackgroundResource(R.color.txt_red_deep);
                bt_buy_now.setClickable(true);
            } else {
                bt_cart.setBackgroundColor(Color.parseColor("#fe7938"));
                bt_cart.setClickable(true);
                bt_buy_now.setBackgroundResource(R.color.txt_red_deep);
                bt_buy_now.setClickable(true);
            }
        }

    }


    //初始化布局view
    private void initView(View view) {
        iv_goods = (ImageView) view.findViewById(R.id.iv_goods);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);
        et_num = (EditText) view.findViewById(R.id.et_num);
        lv_size = (MyListView) view.findViewById(R.id.lv_size);
        ll_confirm = (LinearLayout) view.findViewById(R.id.ll_confirm);
        bt_reduce = (Button) view.findViewById(R.id.bt_reduce);
        bt_add = (Button) view.findViewById(R.id.bt_add);
        bt_cart = (Button) view.findViewById(R.id.bt_cart);
        bt_buy_now = (Button) view.findViewById(R.id.bt_buy_now);

        // setOnClickListener makes a view clickable, so the setClickable(false) calls below must
        // come after these lines to take effect.
        bt_add.setOnClickListener(this);
        bt_reduce.setOnClickListener(this);
        bt_cart.setOnClickListener(this);
        bt_buy_now.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        // Hides the parameter list and makes + and − unclickable, leaving the quantity at whatever
        // et_num shows.
        if (!TextUtils.isEmpty(acId) && acId.contains("isFlower")) {
            lv_size.setVisibility(View.GONE);
            bt_reduce.setClickable(false);
            bt_add.setClickable(false);
        }
    }

    //设置回调接口
    public void setDialogCallback(DialogCallback dialogCallback) {
        this.mDialogCallback = dialogCallback;
    }

    /**
     * Routes clicks from the five views registered in initView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cart and buy set type, run lastStep and then dismiss. A cart request keeps running
            // after the dialog closes and reports back through the callback.
            case R.id.bt_cart:
                type = "cart";
                lastStep(goodsId);
                dismiss();
                break;
            case R.id.bt_buy_now:
                type = "buy";
                lastStep(goodsId);
                dismiss();
                break;
            case R.id.bt_add:
                // No upper limit is applied here; goodsBaseMax is not checked against the count.
                buysum++;
                et_num.setText(String.valueOf(buysum));
                break;
            case R.id.bt_reduce:
                // Compares both the displayed text and buysum, so buysum never goes below 0.
                if (buysum > 0 && !"0".equals(et_num.getText().toString())) {
                    buysum--;
                    et_num.setText(String.valueOf(buysum));
                }
                break;
            case R.id.iv_close:
                // Reports the current goodsId, which may differ from the opening one after a size
                // pick, with only the "goodsId" key.
                Map<String, String> map = new HashMap<>();
                LogUtil.e("goodsID:" + goodsId);
                map.put("goodsId", goodsId);
                mDialogCallback.callBack(map);
                dismiss();
                break;

        }
    }

    /**
     * The "buy" branch opens settlement, the "size" branch returns just goodsId through the
     * callback, and any other type posts the goods to the cart.
     */
    private void lastStep(String goodsId) {
        if ("buy".equals(type)) {
            Intent intent = new Intent(mContext, SettlementOrderActivity.class);
            intent.putExtra("goodsId", goodsId);
            // The quantity is et_num's text as shown or typed, not buysum.
            intent.putExtra("goodsNum", et_num.getText().toString());
            intent.putExtra("goodsLookType", goodsLookType);

            // The static details' getFreignBuyFlag value is passed to the settlement screen under
            // the key "isHaveQQG".
            intent.putExtra("isHaveQQG",goodsDetails.getFreignBuyFlag());
            if (!TextUtils.isEmpty(acId)) {
                intent.putExtra("acId", acId);
            }
            mContext.startActivity(intent);
        } else if ("size".equals(type)) {
            Map<String, String> map = new HashMap<>();
            map.put("goodsId", goodsId);
            mDialogCallback.callBack(map);

        } else {
            // Cart request carrying goodsId, et_num's text and the session id.
            OkHttpUtils
                    .post()
                    .addParams("goodsId", goodsId)
                    .addParams("goodsNum", et_num.getText().toString())
                    .addParams("sid", Constants.SID)
                    .url(TotalURLs_1.ADDGOODSTOCART)
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        // A new map is built per request, so callers never see keys from an
                        // earlier add.
                        private Map<String, String> map = new HashMap<>();

                        @Override
                        protected void requestSuccess(String response) {
                            LogUtil.e(response);
                            ResultString_info stringBean = gson.fromJson(response, ResultString_info.class);
                            // Code "0" returns the entered quantity as buysum. Any other code
                            // returns buysum "0" and toasts the server's info text; for example,
                            // adding 3 with a reply code of "1" yields buysum "0".
                            switch (stringBean.getCode()) {
                                case "0":
                                    ToastUtil.showToast(mContext, "添加商品成功");

                                    map.put("goodsId", goodsId);
                                    map.put("buysum", et_num.getText().toString());
                                    LogUtil.e("et_num.getText().toString()" + et_num.getText().toString());
                                    mDialogCallback.callBack(map);

                                    break;
                                default:
                                    map.put("goodsId", goodsId);
                                    map.put("buysum", "0");
                                    mDialogCallback.callBack(map);
                                    ToastUtil.showToast(mContext, stringBean.getInfo());
                                    break;
                            }

                        }

                        @Override
                        protected void requestFailure(Exception e) {

                        }
                    });
        }
    }

    //接口回调,传商品id
    public interface DialogCallback {
        void callBack(Map<String, String> map);
    }

    //选择商品尺寸、颜色的列表的数据的填充
    private class LVAdapter extends BaseAdapter {

        private final List<GoodsDetails_Statics.InfoBean.ListMapPartBean> list_map_part;

        public LVAdapter(List<GoodsDetails_Statics.InfoBean.ListMapPartBean> list_map_part) {
            this.list_map_part = list_map_part;
        }

        @Override
        public int getCount() {
            return list_map_part.size();
        }

        @Override
        public Object getItem(int i) {
            return list_map_part.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final GoodsDetails_Statics.InfoBean.ListMapPartBean item = list_map_part.get(i);
            View size = View.inflate(mContext, R.layout.item_goods_size, null);
            TextView type = (TextView) size.findViewById(R.id.tv_size);
            type.setText(list_map_part.get(i).getParametersName());
            MyGridView gv_size = (MyGridView) size.findViewById(R.id.gv_size);
            // Indexes of values the server marked "selete". This list is shared with MyAdapter, so
            // clearing and adding to it here changes which cell is highlighted.
            final ArrayList typePos = new ArrayList();
            for (int j = 0; j < item.getList_name_value().size(); j++) {
                if ("selete".equals(item.getList_name_value().get(j).getSelete())) {
                    typePos.add(j);
                }
            }
            final MyAdapter typeAdapter = new MyAdapter(item.getList_name_value(), typePos);
            gv_size.setAdapter(typeAdapter);
            gv_size.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {

                    OkHttpUtils
                            .post()
                            .addParams("goodsId", goodsId)
                            .addParams("parametersId", item.getParametersId())
                            .addParams("parametersValueId", item.getList_name_value().get(position).getParametersValueId())
                            .addParams("sId", Constants.SID)
                            .url(TotalURLs_1.GETGOODISBYSIZE)
                            .build()
                            .execute(new MyStringCallback_Zero(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    GetGoodsIdBySize info = gson.fromJson(response, GetGoodsIdBySize.class);
                                    // The id is replaced before the handler message, so the
                                    // refetch requests use the new variant.
                                    goodsId = info.getInfo().getGoodsId();
                                    // The tapped cell becomes the only highlighted value in this
                                    // group until the refetch rebuilds the list.
                                    typePos.clear();
                                    typePos.add(position);
                                    typeAdapter.notifyDataSetChanged();
                                    mHandler.sendEmptyMessage(0);
                                }

                                @Override
                                protected void requestFailure(Exception e) {

                                }
                            });

                }
            });
            return size;
        }
    }

    /**
     * Grid adapter for the values of one parameter group, highlighting the indexes held in
     * typePos.
     */
    private class MyAdapter extends BaseAdapter {
        private final List<GoodsDetails_Statics.InfoBean.ListMapPartBean.ListNameValueBean> listMapPartBean;
        private final ArrayList typePos;

        public MyAdapter(List<GoodsDetails_Statics.InfoBean.ListMapPartBean.ListNameValueBean> listMapPartBean, ArrayList typePos) {
            this.listMapPartBean = listMapPartBean;
            this.typePos = typePos;
        }

        @Override
        public int getCount() {
            return listMapPartBean.size();
        }

        @Override
        public GoodsDetails_Statics.InfoBean.ListMapPartBean.ListNameValueBean getItem(int i) {
            return listMapPartBean.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View gv_item = View.inflate(mContext, R.layout.goodsdetail_size_item, null);
            TextView item = (TextView) gv_item.findViewById(R.id.tv_item);
            item.setText(listMapPartBean.get(i).getParametersValue());
            // A value whose contains is "0" gets grey text and no highlight, even if its index is
            // in typePos. Selected values get red text and the selected background, and the rest
            // keep the layout defaults.
            if ("0".equals(listMapPartBean.get(i).getContains())) {
                item.setTextColor(Color.parseColor("#cccccc"));
            } else if (typePos.contains(i)) {
                item.setTextColor(Color.parseColor("#b61e28"));
                item.setBackgroundResource(R.drawable.shape_goods_txt_selected_bg);
            }

            return gv_item;
        }
    }


}
