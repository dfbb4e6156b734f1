/*
 * Binds one shopping-cart goods row to a ShoppingCarts entry and sends the row's edits to the cart
 * service. refreshUI fills the views and installs fresh listeners on each bind. The quantity
 * buttons, the quantity popup, the select checkbox and the long-press delete each post to a
 * TotalURLs_2 endpoint. Their JSON replies are decoded with Gson, keyed on a code field, and
 * passed to ShoppingInterface so the screen can redraw totals, store checkboxes or remove the row.
 * For flash-sale items, a Handler started by refreshUI re-posts itself every second to run the
 * countdown until the end time passes.
 */
package com.garterex.lidushangcheng.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.adapter.ShoppingCartsAdapter;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.model.ShoppingCart;
import com.garterex.lidushangcheng.model.ShoppingCarts;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_2;
import com.garterex.lidushangcheng.popwindow_dialog.InquiryDialog;
import com.garterex.lidushangcheng.port.ImagePopwindowInterface;
import com.garterex.lidushangcheng.port.ShoppingInterface;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.utils.UIUtils;
import com.garterex.lidushangcheng.widget.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Holds the views of one inflated cart row, found once in the constructor. The same holder is
 * meant to be re-bound through refreshUI, so every listener and countdown setting there replaces
 * whatever the previous item left behind.
 */
public class ShoppingBodyHolder {
    private Context mContext;
    private Activity mActivity;
    private TextView icontext, activeName, name, name1, parameters;
    private ImageView img, guarantee;
    private TextView tv_type, tv_worldwide;
    private TextView price, price1;
    private EditText editText;
    private Button reduce, add;
    private CheckBox checkBox;
    private RelativeLayout goodsrl, goodsType;
    private TextView status;
    private LinearLayout ll_num, ll_endtime;
    private MyListView listView;
    private ShoppingInterface shoppingInterface;
    /**
     * Store-level values copied from the cart entry on each bind; initData hands stores to
     * ShoppingInterface.check and uses storeNum as an index into the returned seller list.
     */
    private int stores;
    private int storeNum;
    private RelativeLayout context;
    /**
     * Working quantity of the open popup, seeded from the row's text in showPopup and moved by the
     * popup's own add and reduce buttons.
     */
    private int num;

    private Date curDate;//获取当前系统时间
    /**
     * Seconds left until setdate, recomputed both at bind time and on every handler tick.
     */
    private long between;//时间差
    private TextView tv_endtime_hour, tv_endtime_minute, tv_endtime_second;
    /**
     * Adapter position of the bound row, reported back through ShoppingInterface.delete after a
     * successful delete.
     */
    private int position;
    /**
     * Flash-sale end time in epoch milliseconds, parsed from the cart entry and read by the
     * handler on every tick.
     */
    private Long setdate;

    /**
     * Only looks up child views and keeps the callbacks; nothing is bound until refreshUI runs.
     */
    public ShoppingBodyHolder(Activity mActivity, Context mContext, View convertView, ShoppingInterface shoppingInterface) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.shoppingInterface = shoppingInterface;
        icontext = (TextView) convertView.findViewById(R.id.shopping_itme_icontext);
        activeName = (TextView) convertView.findViewById(R.id.shopping_itme_activeNameCart);
        guarantee = (ImageView) convertView.findViewById(R.id.iv_guarantee);
        tv_worldwide = (TextView) convertView.findViewById(R.id.tv_worldwide);
        name = (TextView) convertView.findViewById(R.id.shopping_itemm_name);
        name1 = (TextView) convertView.findViewById(R.id.shopping_item2_name1);
        price = (TextView) convertView.findViewById(R.id.shopping_itemm_price);
        price1 = (TextView) convertView.findViewById(R.id.shopping_itemm_price1);
        checkBox = (CheckBox) convertView.findViewById(R.id.shopping_itme2_checkall);
        img = (ImageView) convertView.findViewById(R.id.shopping_item2_img);
        add = (Button) convertView.findViewById(R.id.shopping_item2_add);
        reduce = (Button) convertView.findViewById(R.id.shopping_item2_reduce);
        editText = (EditText) convertView.findViewById(R.id.shopping_item2_num);
        goodsrl = (RelativeLayout) convertView.findViewById(R.id.shopping_position);
        goodsType = (RelativeLayout) convertView.findViewById(R.id.shopping_type);
        status = (TextView) convertView.findViewById(R.id.shopping_status);
        ll_num = (LinearLayout) convertView.findViewById(R.id.shopping_num);
        listView = (MyListView) convertView.findViewById(R.id.shopping_mylistview);
        context = (RelativeLayout) convertView.findViewById(R.id.shopping_body);

        parameters = (TextView) convertView.findViewById(R.id.shopping_item2_parameters);

        //类型标识
        tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        //闪购
        tv_endtime_hour = (TextView) convertView.findViewById(R.id.tv_endtime_hour);
        tv_endtime_minute = (TextView) convertView.findViewById(R.id.tv_endtime_minute);
        tv_endtime_second = (TextView) convertView.findViewById(R.id.tv_endtime_second);
        ll_endtime = (LinearLayout) convertView.findViewById(R.id.ll_endtime);
    }

    /**
     * Rebinds every view and listener to carts; the listeners capture carts, so later clicks
     * always act on the item of the most recent bind. The shoppingCarts adapter argument is not
     * read here.
     */
    public void refreshUI(final ShoppingCarts carts, int position, ShoppingCartsAdapter shoppingCarts) {
        this.position = position;
        storeNum = carts.getStoreNum();
        stores = carts.getStore();
        if (carts.getFreignBuyFlag().equals("1")) {
            tv_worldwide.setVisibility(View.VISIBLE);
        } else {
            tv_worldwide.setVisibility(View.GONE);
        }
        if (carts.getWarrantorFlag().equals("1")) {
            guarantee.setVisibility(View.VISIBLE);
        } else {
            guarantee.setVisibility(View.GONE);
        }

        // The price goes through BigDecimal so it always has at least one decimal digit and the
        // split below always yields two parts. For example "12.50" becomes 12.5 and shows "12" and
        // ".5". A whole price such as 12.0 strips to scale 0 and is forced back to scale 1, giving
        // "12" and ".0".
        double priced = Double.parseDouble(carts.getBtcPrice()); //原值
        BigDecimal pricedDecimal = BigDecimal.valueOf(priced);
        String prices = pricedDecimal.setScale(Math.max(1, pricedDecimal.stripTrailingZeros().scale())).toPlainString();  //改为String

        String[] tv_price = prices.split("\\.");

        price.setText(tv_price[0]);
        price1.setText("." + tv_price[1]);

        // The name's first line may use the screen width less a fixed reserve for the other row
        // parts; the reserve grows when the guarantee icon, the worldwide tag or both are visible.
        int screenWidth = mActivity.getWindowManager().getDefaultDisplay().getWidth();//获取手机的宽度
        float textSize = name.getTextSize();//获得商品名字大小
        int width;
        if (carts.getWarrantorFlag().equals("1")) {
            if (carts.getFreignBuyFlag().equals("1")) {
                width = screenWidth - UIUtils.dip2px(229);
            } else {
                width = screenWidth - UIUtils.dip2px(164);
            }
        } else {
            if (carts.getFreignBuyFlag().equals("1")) {
                width = screenWidth - UIUtils.dip2px(207);
            } else {
                width = screenWidth - UIUtils.dip2px(142);
            }
        }

        // Estimates how many characters fit on the first line by treating each character as
        // textSize pixels wide. With width 654 px and textSize 42 px, columnCount is 15, so a
        // 20-character name puts 15 characters in name and the last 5 in name1.
        int columnCount = (int) (width / textSize);
        String goodsname = carts.getGoodsName();
        String goodsnameRight, goodsnameBottom;
        if (goodsname.length() > columnCount) {
            goodsnameRight = goodsname.substring(0, columnCount);
            goodsnameBottom = goodsname.substring(columnCount);
            name1.setText(goodsnameBottom);
        } else {
            goodsnameRight = goodsname;
            name1.setText("");
        }

        name.setText(goodsnameRight);

        // The gift rows inflate a new view on each getView call without reusing convertView. They
        // read carts live, so each line shows the current free name and count.
        if (carts.getBuyGiftItemLists() != null) {
            listView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return carts.getBuyGiftItemLists().size();
                }

                @Override
                public Object getItem(int position) {
                    return carts.getBuyGiftItemLists().get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.item_settlementorder_buy_gift, null);
                    TextView buy = (TextView) convertView
                            .findViewById(R.id.tv_buy_gift);
                    buy.setText("【买赠】" + carts.getBuyGiftItemLists().get(position).getFreeName() + "(订单完成后自动发放)  x" + carts.getBuyGiftItemLists().get(position).getFreeNum());
                    return convertView;
                }
            });
        } else {
            listView.setAdapter(null);
        }
        // Each pass appends one parameter, so the view shows every parameter in the list.
        StringBuilder parametersText = new StringBuilder();
        for (int i = 0; i < carts.getParametersList().size(); i++) {
            parametersText.append(carts.getParametersList().get(i).getParametersName() + "：" + carts.getParametersList().get(i).getParametersValue() + " ");
        }
        parameters.setText(parametersText.toString());
        // The item type labels the activity name, and the branches below pick the tag style for
        // the known types "闪购", "买赠" and "减价". Any other type hides the tag and the countdown.
        icontext.setText("[" + carts.getItemType() + "]：");
        activeName.setText(carts.getActiveName());

        // For a flash sale, activeName is replaced by the countdown label, and the hour field is
        // first written here. The handler keeps hours, minutes and seconds ticking.
        if ("闪购".equals(carts.getItemType())) {

            ll_endtime.setVisibility(View.VISIBLE);
            tv_type.setVisibility(View.VISIBLE);
            activeName.setText("距离闪购结束时间:");
            tv_type.setBackgroundResource(R.drawable.car_shoppingsg_shape);
            tv_type.setTextColor(mContext.getResources().getColor(R.color.car_bule));
            LogUtil.e(carts.getEndTimeForFlash() + "时间");
            setdate = Long.valueOf(carts.getEndTimeForFlash());
            curDate = new Date(System.currentTimeMillis());
            LogUtil.e(curDate.getTime() + "现在的时间");
            between = (setdate - curDate.getTime()) / 1000;//除以1000是为了转换成秒

            tv_endtime_hour.setText(between / 3600 + "");

            // This starts the handler loop, dropping the loop of an earlier bind. Each tick
            // schedules the next one while time remains.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(0);

        } else if ("买赠".equals(carts.getItemType())) {
            ll_endtime.setVisibility(View.GONE);
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setBackgroundResource(R.drawable.car_shoppingmz_shape);
            tv_type.setTextColor(mContext.getResources().getColor(R.color.car_orange));
        } else if ("减价".equals(carts.getItemType())) {
            ll_endtime.setVisibility(View.GONE);
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setBackgroundResource(R.drawable.car_shoppingjj_shape);
            tv_type.setTextColor(mContext.getResources().getColor(R.color.car_green));
        } else {
            ll_endtime.setVisibility(View.GONE); //默认不显示
            tv_type.setVisibility(View.GONE);
        }
        tv_type.setText(carts.getItemType());

        // A non-null status marks the item as not purchasable as-is: the status text replaces the
        // quantity controls and the name turns gray. A null status restores the normal quantity
        // controls and black text.
        if (carts.getStatus() != null) {
            status.setVisibility(View.VISIBLE);
            status.setText(carts.getStatus());
            ll_num.setVisibility(View.GONE);
            name.setTextColor(mContext.getResources().getColor(R.color.txt_gray));
            name1.setTextColor(mContext.getResources().getColor(R.color.txt_gray));
        } else {
            status.setVisibility(View.GONE);
            ll_num.setVisibility(View.VISIBLE);
            name.setTextColor(mContext.getResources().getColor(R.color.txt_black));
            name1.setTextColor(mContext.getResources().getColor(R.color.txt_black));
        }

        // Tapping the goods area opens the details screen for this goods id.
        goodsrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goodsId", carts.getGoodsId());
                mContext.startActivity(intent);
            }
        });

        goodsType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        GlideUtils.setImg(mContext, carts.getGoodsImg(), img);
        editText.setText(String.valueOf(carts.getGoodsNum()));

        // This listener is attached before setChecked runs below. The initial setChecked therefore
        // writes the same isOpt value back into carts, and a recycled row never changes the flag
        // of the item it showed before.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    carts.setIsOpt("1");
                } else {
                    carts.setIsOpt("0");
                }
            }
        });

        // The click handler runs after the checked state has already flipped, so the UI and isOpt
        // change first and the server call follows.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkHttpUtils.post().url(TotalURLs_2.SHOPPINGSELECT).addParams("goodsId", carts.getGoodsId()).build()
                        .execute(new MyStringCallback(mContext) {
                            @Override
                            protected void requestSuccess(String response) {
                                initData(response, 0);
                            }

                            @Override
                            protected void requestFailure(Exception e) {
                                // On network failure the checkbox flips back, which also restores
                                // isOpt through the checked-change listener.
                                checkBox.setChecked(!checkBox.isChecked());
                            }
                        });
            }
        });

        if (carts.getIsOpt().equals("1")) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // Keeps the quantity field from taking keyboard input; a tap on it opens the quantity
        // popup instead.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); // 强制隐藏键盘
        editText.setInputType(InputType.TYPE_NULL);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v, editText.getText().toString(), carts);
            }
        });

        // Increments optimistically: the new count is shown and stored before the request, then
        // the reply decides whether it stands.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The client caps the count at 99. For example, a count of 99 only shows the toast
                // and sends nothing.
                if (carts.getGoodsNum() < 99) {
                    carts.setGoodsNum(carts.getGoodsNum() + 1);
                    editText.setText((carts.getGoodsNum() + ""));
                    OkHttpUtils.post().url(TotalURLs_2.SHOPPINGADD)
                            .addParams("goodsId", carts.getGoodsId())
                            .addParams("goodsNum", String.valueOf(carts.getGoodsNum()))
                            .build()
                            .execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    Gson g = new Gson();
                                    NoInfo result = g.fromJson(response, NoInfo.class);
                                    String infoCode = result.getCode();
                                    // Code "0" keeps the new count and pushes the server totals to
                                    // the screen. Code "3" undoes the increment. Code "2" replaces
                                    // the count with the server's maximum from info, which must
                                    // parse as an integer.
                                    switch (infoCode) {
                                        case "0":
                                            ShoppingCart shoppingCart = g.fromJson(response, ShoppingCart.class);
                                            shoppingInterface.priceAll(shoppingCart.getInfo().getGoodsPriceTotal(),
                                                    shoppingCart.getInfo().getGoodsNumTotal(),
                                                    shoppingCart.getInfo().getIsAll(),
                                                    shoppingCart.getInfo().getIsHaveQQG(),
                                                    shoppingCart.getInfo().getPTNum(),
                                                    shoppingCart.getInfo().getQQGNum());
                                            break;
                                        case "3":
                                            carts.setGoodsNum(carts.getGoodsNum() - 1);
                                            editText.setText(carts.getGoodsNum() + "");
                                            ToastUtil.showToast(mContext.getApplicationContext(), "抱歉，系统发生错误");
                                            break;
                                        case "2":
                                            ResultString_info inof = g.fromJson(response, ResultString_info.class);
                                            ToastUtil.showToast(mContext.getApplicationContext(), "本商品最多购买" + inof.getInfo() + "件");
                                            editText.setText(inof.getInfo());
                                            carts.setGoodsNum(Integer.parseInt(inof.getInfo()));
                                            break;

                                    }

                                }

                                // A failed request undoes the optimistic increment.
                                @Override
                                protected void requestFailure(Exception e) {
                                    carts.setGoodsNum(carts.getGoodsNum() - 1);
                                    editText.setText(carts.getGoodsNum() + "");
                                }
                            });
                } else {
                    ToastUtil.showToast(mContext, "本商品最多购买99件");
                }
            }
        });
        // Mirrors the add button with a lower bound of 1. A reply with code "3" or a failed
        // request adds the unit back.
        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carts.getGoodsNum() > 1) {
                    carts.setGoodsNum(carts.getGoodsNum() - 1);
                    editText.setText(carts.getGoodsNum() + "");
                    OkHttpUtils.post().url(TotalURLs_2.SHOPPINGADD)
                            .addParams("goodsId", carts.getGoodsId())
                            .addParams("goodsNum", carts.getGoodsNum() + "")
                            .build().execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            Gson g = new Gson();
                            String infoCode = g.fromJson(response, NoInfo.class).getCode();
                            if ("2".equals(infoCode)) {
                                ResultString_info inof = g.fromJson(response, ResultString_info.class);
                                ToastUtil.showToast(mContext.getApplicationContext(), "本商品最多购买" + inof.getInfo() + "件");
                                editText.setText(inof.getInfo());
                                carts.setGoodsNum(Integer.parseInt(inof.getInfo()));
                            } else if ("3".equals(infoCode)) {
                                carts.setGoodsNum(carts.getGoodsNum() + 1);
                                editText.setText(carts.getGoodsNum() + "");
                                ToastUtil.showToast(mContext.getApplicationContext(), "抱歉，系统发生错误");
                            }
                            // This runs after the code checks for every reply. It refreshes totals
                            // and the store checkbox only when the code is "0", and shows a toast
                            // when it is "1".
                            initData(response, 0);
                        }

                        @Override
                        protected void requestFailure(Exception e) {
                            carts.setGoodsNum(carts.getGoodsNum() + 1);
                            editText.setText(carts.getGoodsNum() + "");
                        }
                    });
                } else {
                    ToastUtil.showToast(mContext, "本商品最少购买1件");
                }
            }
        });
        // A long press asks for confirmation and sends the delete only if the dialog reports a
        // positive check. A failed delete request does nothing.
        context.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new InquiryDialog("确认删除该商品？", mContext, new ImagePopwindowInterface() {

                    @Override
                    public void getCheck(boolean isCheck) {
                        if (isCheck) {
                            OkHttpUtils.post().url(TotalURLs_2.SHOPPINGDELETEONE)
                                    .addParams("goodsId", carts.getGoodsId()).build().execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    initData(response, 1);
                                }

                                @Override
                                protected void requestFailure(Exception e) {

                                }
                            });
                        }

                    }
                });
                // Returning true consumes the long press, so no click event follows it.
                return true;
            }
        });
    }

    // 闪购倒计时，每秒刷新一次时、分和秒
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick recomputes the time left from the wall clock, so late messages don't add
            // up to drift. The loop stops once between reaches 0 or below. The hour field is
            // updated here as well.
            super.handleMessage(msg);
            curDate = new Date(System.currentTimeMillis());
            between = (setdate - curDate.getTime()) / 1000;//除以1000是为了转换成秒

            // Example: between = 3725 gives 3725 / 3600 = 1 hour, 3725 % 3600 / 60 = 2 minutes and
            // 125 % 60 = 5 seconds. The next tick is scheduled only in this branch, so the loop
            // ends after writing zeros.
            if (between > 0) {
                tv_endtime_hour.setText(between / 3600 + "");
                tv_endtime_minute.setText(between % 3600 / 60 + "");
                tv_endtime_second.setText(between % 3600 % 60 + "");
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                tv_endtime_hour.setText("0");
                tv_endtime_minute.setText("0");
                tv_endtime_second.setText("0");
            }
        }
    };

    /**
     * Shows a full-screen popup for editing the quantity. Its add and reduce buttons work only on
     * num and the popup's text, so nothing reaches the server or the cart until confirm is
     * pressed.
     */
    private void showPopup(View v, String number, ShoppingCarts cart) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_cart, null);
        // The popup is created focusable so its EditText can receive typed input even though the
        // row's own field blocks the keyboard.
        final PopupWindow pp = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        final EditText poptext = (EditText) view.findViewById(R.id.shopping_pop_num);
        Button add = (Button) view.findViewById(R.id.shopping_pop_add);
        Button reduce = (Button) view.findViewById(R.id.shopping_pop_reduce);
        Button cacel = (Button) view.findViewById(R.id.shopping_pop_cacel);
        Button confirm = (Button) view.findViewById(R.id.shopping_pop_confirm);
        poptext.requestFocus();
        // Setting a background drawable lets the popup react to outside touches and the back key
        // on older Android versions.
        pp.setBackgroundDrawable(new BitmapDrawable());
        pp.showAtLocation(v, Gravity.CENTER, 0, 0);
        pp.setFocusable(true);
        poptext.setText(number);
        // number comes from the row's field, which only ever holds integer text set by this class,
        // so parsing it is expected to succeed.
        num = Integer.parseInt(number);
        cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pp.dismiss();
            }
        });
        // Confirm sends whatever the popup's text holds, including a typed value, and skips the
        // 1..99 check that the popup buttons apply.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numbers = poptext.getText().toString();
                addNum(numbers, cart);
                pp.dismiss();
            }
        });
        // The popup's buttons keep num between 1 and 99, matching the row buttons.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num < 99) {
                    num++;
                    poptext.setText(String.valueOf(num));
                } else {
                    ToastUtil.showToast(mContext, "本商品最多购买99件");
                }
            }
        });
        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num > 1) {
                    num--;
                    poptext.setText(String.valueOf(num));
                } else {
                    ToastUtil.showToast(mContext, "本商品最少购买1件");
                }
            }
        });
    }

    /**
     * Sets the quantity to an absolute value. Unlike the row buttons, this updates nothing locally
     * until the server accepts it.
     */
    private void addNum(final String numbers, final ShoppingCarts car) {
        OkHttpUtils.post().url(TotalURLs_2.SHOPPINGADD)
                .addParams("goodsId", car.getGoodsId())
                .addParams("goodsNum", numbers)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        Gson g = new Gson();
                        NoInfo result = g.fromJson(response, NoInfo.class);
                        String infoCode = result.getCode();
                        // Only code "0" writes numbers into the row field and the cart entry.
                        // Codes "3" and "2" only show a toast, leaving the previous count
                        // unchanged; other codes and a failed request change nothing.
                        switch (infoCode) {
                            case "0":
                                ShoppingCart shoppingCart = g.fromJson(response, ShoppingCart.class);
                                shoppingInterface.priceAll(shoppingCart.getInfo().getGoodsPriceTotal(),
                                        shoppingCart.getInfo().getGoodsNumTotal(),
                                        shoppingCart.getInfo().getIsAll(),
                                        shoppingCart.getInfo().getIsHaveQQG(),
                                        shoppingCart.getInfo().getPTNum(),
                                        shoppingCart.getInfo().getQQGNum());
                                editText.setText(numbers);
                                car.setGoodsNum(Integer.parseInt(numbers));
                                break;
                            case "3":
                                ToastUtil.showToast(mContext.getApplicationContext(), "抱歉，系统发生错误");
                                break;
                            case "2":
                                ResultString_info inof = g.fromJson(response, ResultString_info.class);
                                ToastUtil.showToast(mContext.getApplicationContext(), "抱歉库存紧张，本商品最多购买" + inof.getInfo() + "件");
                                break;

                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }

    /**
     * Handles replies from the select, reduce and delete requests. type 0 refreshes the totals and
     * this store's select-all state. type 1 first removes the row, then refreshes the same values.
     */
    private void initData(String response, int type) {
        Gson g = new Gson();
        NoInfo result = g.fromJson(response, NoInfo.class);
        String infoCode = result.getCode();
        switch (infoCode) {
            case "0":
                ShoppingCart shoppingCart = g.fromJson(response, ShoppingCart.class);
                if (type == 0) {
                    shoppingInterface.priceAll(shoppingCart.getInfo().getGoodsPriceTotal(),
                            shoppingCart.getInfo().getGoodsNumTotal(),
                            shoppingCart.getInfo().getIsAll(),
                            shoppingCart.getInfo().getIsHaveQQG(),
                            shoppingCart.getInfo().getPTNum(),
                            shoppingCart.getInfo().getQQGNum());
                    // storeNum indexes the server's seller list to read whether every item of this
                    // store is now selected, and stores identifies that store to the screen.
                    shoppingInterface.check(stores,
                            shoppingCart.getInfo().getSellerInfoList().get(storeNum).getIsAllForOneSeller());
                } else if (type == 1) {
                    // Passes the row position and the count of sellers plus not-passed groups left
                    // in the cart, so the screen can remove the row and tell whether any groups
                    // remain.
                    shoppingInterface.delete(position, shoppingCart.getInfo().getSellerInfoList().size() + shoppingCart.getInfo().getNoPassAllList().size());
                    shoppingInterface.priceAll(shoppingCart.getInfo().getGoodsPriceTotal(),
                            shoppingCart.getInfo().getGoodsNumTotal(),
                            shoppingCart.getInfo().getIsAll(),
                            shoppingCart.getInfo().getIsHaveQQG(),
                            shoppingCart.getInfo().getPTNum(),
                            shoppingCart.getInfo().getQQGNum());
                    // The store check is skipped when the seller list size equals storeNum. For
                    // example, with storeNum 2 and a list size of 2, index 2 would be past the end
                    // of the list.
                    if (shoppingCart.getInfo().getSellerInfoList().size() != storeNum) {
                        shoppingInterface.check(stores,
                                shoppingCart.getInfo().getSellerInfoList().get(storeNum).getIsAllForOneSeller());
                    }

                }
                break;
            // Only code "1" gets a toast here; any other non-zero code is ignored.
            case "1":
                ToastUtil.showToast(mContext.getApplicationContext(), "抱歉，系统发生错误");
                break;
        }
    }

}
