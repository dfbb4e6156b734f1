/*
 * Lets the user pick goods from one order to return, then passes the picks and their total to
 * SalesReturnActivity. onResume clears earlier picks, unchecks select-all and calls initData.
 * initData loads the order's goods and installs an adapter whose GetCheck callbacks keep checkNum
 * and the select-all box in step with the item boxes. initData also sets the handlers for
 * select-all and the return button, and it uses views that initView looks up, so initView must run
 * before it. goods.getInfo() is handed to the adapter, and select-all writes check flags onto that
 * list.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.ReturnGoodsAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.ReturnGoods;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择商品退货
 */
public class ReturnGoodsActivity extends BaseActivity {
    private ListView listView;
    private CheckBox checkBox;
    private TextView bt_return;
    private Context mContext;
    //订单id
    private String orderId;
    /**
     * Last successful response; it stays null until the first load succeeds, which the select-all
     * handler tests for.
     */
    private ReturnGoods goods;
    /**
     * Mirrors the select-all box; its handler toggles it, and reduceGoods or onResume clear it.
     */
    private boolean check;
    private ReturnGoodsAdapter adapter;

    //商品id
    private List<String> goodsIds = new ArrayList<>();
    //商品数量
    private List<String> goodsNums = new ArrayList<>();
    //商品图片
    private List<String> Pic = new ArrayList<>();
    //商品价格
    private List<String> prices = new ArrayList<>();
    /**
     * Count of ticked items as reported through GetCheck; when it reaches the item count,
     * select-all is ticked. Reset to 0 on each load.
     */
    private int checkNum;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_returngoods);
        mContext = this;
        orderId = getIntent().getStringExtra("orderId");
        new Intent(mContext, MultiLogisticsActivity.class);
    }

    @Override
    public void initData() {
        // Sends the order id from the "orderId" extra as orderSonId and the stored "mid" value as
        // sId.
        OkHttpUtils
                .post()
                .url(TotalURLs.RETURNGOODS)
                .addParams("orderSonId", orderId)
                .addParams("sId", SpUtil.getString(mContext, "mid", ""))
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e("退款列表：" + response);
                        Gson gson = new Gson();
                        NoInfo noInfo = gson.fromJson(response, NoInfo.class);
                        if ("1".equals(noInfo.getCode())) {
                            goods = gson.fromJson(response, ReturnGoods.class);
                            // A fresh list starts with nothing counted, so the counter is reset
                            // before the new adapter is built.
                            checkNum = 0;
                            adapter = new ReturnGoodsAdapter(ReturnGoodsActivity.this, goods.getInfo(), new GetCheck() {
                                @Override
                                public void addGoods(String num, String goodsNum, String goodsId, String price, boolean isChecked) {
                                    // Only calls whose first argument is "0" are counted. With 3
                                    // items, the third such call makes checkNum 3, which equals
                                    // the size, and ticks select-all.
                                    if ("0".equals(num)) {
                                        checkNum++;
                                        if (checkNum == goods.getInfo().size()) {
                                            checkBox.setChecked(true);
                                            check = true;
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }

                                @Override
                                public void reduceGoods(String num, String goodsNum, String goodsId) {
                                    if ("0".equals(num)) {
                                        checkNum--;
                                        // Any counted untick while select-all is on turns
                                        // select-all off; the other items keep their own flags.
                                        if (check) {
                                            checkBox.setChecked(false);
                                            check = false;
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            });
                            listView.setAdapter(adapter);

                        } else if ("0".equals(noInfo.getCode())) {
                            // In this endpoint code "0" is shown as a system error and "2" means
                            // the order's state allows no return; other codes show nothing.
                            ToastUtil.showToast(mContext, "系统错误");
                        } else if ("2".equals(noInfo.getCode())) {
                            ToastUtil.showToast(mContext, "该订单的状态无法退货");
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any list has loaded, a tap is undone by restoring the box to the stored
                // state.
                if (goods == null || adapter == null) {
                    checkBox.setChecked(check);
                    return;
                }
                check = !check;
                checkBox.setChecked(check);
                // Select-all sets the flag on every item and sets checkNum to the full count or 0,
                // so later item callbacks count from the right place.
                checkNum = check ? goods.getInfo().size() : 0;
                if (check) {
                    for (int i = 0; i < goods.getInfo().size(); i++) {
                        goods.getInfo().get(i).setCheck(true);
                    }
                } else {
                    for (int i = 0; i < goods.getInfo().size(); i++) {
                        goods.getInfo().get(i).setCheck(false);
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });

        bt_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The running total is kept as a decimal string and rebuilt with BigDecimal for
                // each checked item, so no binary floating-point rounding enters the sum.
                String money = "0";
                if (adapter == null) {
                    return;
                }
                List<ReturnGoods.InfoBean> listDate = adapter.getList();
                for (int i = 0; i < listDate.size(); i++) {
                    if (listDate.get(i).isCheck()) {
                        BigDecimal b1 = new BigDecimal(money);
                        BigDecimal bnum = new BigDecimal(listDate.get(i).getBack());
                        BigDecimal bprice = new BigDecimal(listDate.get(i).getOrderPrice());
                        // Adds the item's back quantity times its order price. For example, items
                        // of 2 at 9.90 and 1 at 5 give 19.80 and then 24.80.
                        money = b1.add(bnum.multiply(bprice)).toString();
                        // The four lists stay parallel: index i in each refers to the same checked
                        // item, and the arrays built from them keep that order.
                        goodsIds.add(listDate.get(i).getGoodsId());
                        goodsNums.add(String.valueOf(listDate.get(i).getBack()));
                        Pic.add(listDate.get(i).getMainPicture());
                        prices.add(listDate.get(i).getOrderPrice());
                    }
                }
                final String[] goodsId = new String[goodsIds.size()];
                goodsIds.toArray(goodsId);
                final String[] goodsnum = goodsNums.toArray(new String[goodsNums.size()]);
                final String[] picture = Pic.toArray(new String[Pic.size()]);
                final String[] price = prices.toArray(new String[prices.size()]);
                LogUtil.e("goodsId:" + goodsId.length);
                LogUtil.e("goodsnum:" + goodsnum.length);
                LogUtil.e("picture:" + picture.length);
                LogUtil.e("price:" + price.length);
                LogUtil.e("money:" + money);

                // Nothing is started when no item is checked.
                if (goodsIds.size() != 0) {
                    Intent intent = new Intent(mContext, SalesReturnActivity.class);
                    intent.putExtra("nums", goodsnum);
                    intent.putExtra("goodsId", goodsId);
                    intent.putExtra("pic", picture);
                    intent.putExtra("price", price);
                    intent.putExtra("money", money);
                    intent.putExtra("orderid", orderId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the picks gathered by an earlier return-button tap, so coming back here starts
        // from an empty selection. It then reloads the list, which rebuilds the adapter and resets
        // checkNum.
        goodsIds.clear();
        goodsNums.clear();
        Pic.clear();
        prices.clear();
        // checkBox is still null if initView has not run yet.
        if (checkBox != null) {
            checkBox.setChecked(false);
        }
        check = false;
        initData();
    }

    @Override
    public void initView() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("选择商品列表");
        listView = (ListView) findViewById(R.id.lv_return);
        checkBox = (CheckBox) findViewById(R.id.ck_return);
        bt_return = (TextView) findViewById(R.id.bt_return);
    }

    public void back(View view) {
        finish();
    }

    /**
     * 该接口用于监听商品item复选框
     */
    public interface GetCheck {
        /**
         * initData's implementation counts only calls whose first argument is "0" and ignores the
         * other arguments; the boolean is unused there.
         */
        void addGoods(String isCheck, String goodsNum, String goodsId, String price, boolean b);

        void reduceGoods(String isCheck, String goodsNum, String goodsId);
    }
}
