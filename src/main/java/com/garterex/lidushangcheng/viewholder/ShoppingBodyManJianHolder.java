/*
 * Binds one goods row of the shopping cart and keeps its count and selection in step with the
 * server. Each bind goes through refreshUI, which fills the views and replaces every listener. It
 * also stores the row position and two store indices in fields that initData reads later, when
 * replies arrive. Selection, quantity and delete actions post requests, and replies with code "0"
 * are parsed as a ShoppingCart. Their totals, selection state and deletion go back to the adapter
 * through ShoppingInterface. Add, reduce and the checkbox change the local ShoppingCarts item
 * first and undo that change when the request fails.
 */
package com.garterex.lidushangcheng.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;

public class ShoppingBodyManJianHolder {

    private TextView name;
    private TextView name1;
    private TextView price;
    private TextView price1;
    private ImageView guarantee;
    private TextView tv_worldwide;
    private ImageView img;
    private Button add;
    private Button reduce;
    private CheckBox checkBox;
    private EditText editText;
    private RelativeLayout body;
    private TextView status;
    private LinearLayout ll_num;
    private ShoppingInterface shoppingInterface;
    /**
     * These three fields hold the values from the last refreshUI, because initData runs later
     * inside reply callbacks that have no item to read from. position is the adapter row, storeNum
     * is the index used into the reply's seller list, and stores is what check receives.
     */
    private int position;
    private int storeNum;
    private int stores;
    private Context mContext;
    /**
     * Working count for the quantity popup. showPopup resets it from the row's text, and only the
     * popup's plus and minus buttons change it.
     */
    private int num;
    private TextView parameters;
    private Activity mActivity;

    /**
     * convertView must come from a layout that holds all these ids, because findViewById returns
     * null for any missing one and the later setters would then fail. The views are looked up
     * once, so each later bind only calls refreshUI.
     */
    public ShoppingBodyManJianHolder(Activity mActivity, Context mContext, View convertView, ShoppingInterface shoppingInterface) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.shoppingInterface = shoppingInterface;
        name = (TextView) convertView.findViewById(R.id.shopping_itemm_name);
        name1 = (TextView) convertView.findViewById(R.id.shopping_itemm_name1);
        price = (TextView) convertView.findViewById(R.id.shopping_itemm_price);
        price1 = (TextView) convertView.findViewById(R.id.shopping_itemm_price1);
        guarantee = (ImageView) convertView.findViewById(R.id.iv_guarantee);
        tv_worldwide = (TextView) convertView.findViewById(R.id.tv_worldwide);
        checkBox = (CheckBox) convertView.findViewById(R.id.shopping_itemm_checkall);
        img = (ImageView) convertView.findViewById(R.id.shopping_itemm_img);
        add = (Button) convertView.findViewById(R.id.shopping_itemm_add);
        reduce = (Button) convertView.findViewById(R.id.shopping_itemm_reduce);
        editText = (EditText) convertView.findViewById(R.id.shopping_itemm_num);
        body = (RelativeLayout) convertView.findViewById(R.id.shoppingm_body);
        status = (TextView) convertView.findViewById(R.id.shoppingm_status);
        ll_num = (LinearLayout) convertView.findViewById(R.id.shoppingm_num);
        parameters = (TextView) convertView.findViewById(R.id.shopping_itemm_parameters);
    }

    /**
     * Called on every bind, including when a recycled view shows a different item. All listeners
     * are assigned again here, so each one closes over the current carts and never over an earlier
     * item.
     */
    public void refreshUI(final ShoppingCarts carts, int position, final ShoppingCartsAdapter shoppingCarts) {
        this.position = position;
        storeNum = carts.getStoreNum();
        stores = carts.getStore();
        GlideUtils.setImg(mContext, carts.getGoodsImg(), img);
        editText.setText(carts.getGoodsNum() + "");
        if ("1".equals(carts.getFreignBuyFlag())) {
            tv_worldwide.setVisibility(View.VISIBLE);
        } else {
            tv_worldwide.setVisibility(View.GONE);
        }
        if ("1".equals(carts.getWarrantorFlag())) {
            guarantee.setVisibility(View.VISIBLE);
        } else {
            guarantee.setVisibility(View.GONE);
        }
        // The price is reformatted through double, so trailing zeros drop, and no exponent is used.
        // For example, "12.50" becomes "12.5" and shows as "12" plus ".5".
        double priced = Double.parseDouble(carts.getBtcPrice());
        // The scale is at least 1, so the text always has a decimal point. For example, 12.0
        // strips to scale 0, is raised to 1 and gives "12.0", and 100.0 strips to 1E+2 with scale
        // -2, also raised to 1, giving "100.0".
        String prices = BigDecimal.valueOf(priced).setScale(Math.max(1, BigDecimal.valueOf(priced).stripTrailingZeros().scale())).toPlainString();
        // Because of the minimum scale above, the split always yields two parts, so tv_price[1]
        // exists; the fraction view gets the dot back.
        String[] tv_price = prices.split("\\.");
        price.setText(tv_price[0]);
        price1.setText("."+tv_price[1]);
        // The screen width in pixels is the starting point for how many characters of the name fit
        // on the first line.
        WindowManager wm = (WindowManager) this.mActivity.getWindowManager();
        int screenWidth = wm.getDefaultDisplay().getWidth();
        float textSize = name.getTextSize();
        // Width left for the name beside the badges, used to split the name over two lines
        int width = 0;
        // The four badge combinations reserve different fixed widths: both badges take 229dp,
        // guarantee only 164dp, worldwide only 207dp, and none 142dp, the same pairs whose
        // visibility was set above.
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
        // textSize in pixels stands in for the width of one character. For example, width 654 and
        // textSize 42 give 15 columns, so a 20-character name puts 15 characters on the first line
        // and 5 on the second.
        int columnCount = (int) (width / textSize);
        String goodsname = carts.getGoodsName();
        String goodsnameRight, goodsnameBottom;
        // Names that fit leave name1 empty, so text from an earlier item does not stay on the
        // second line.
        if (goodsname.length() > columnCount) {
            goodsnameRight = goodsname.substring(0, columnCount);
            goodsnameBottom = goodsname.substring(columnCount);
            name1.setText(goodsnameBottom);
        } else {
            goodsnameRight = goodsname;
            name1.setText("");
        }
        name.setText(goodsnameRight);

        // A non-null status marks an item that can't be bought as normal: the status text replaces
        // the quantity controls and the name turns grey. Both colours are set in every case
        // because the view is reused.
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
        // Each parameter adds "name：value " with a trailing space. An empty list leaves the text
        // empty.
        StringBuilder parameterText = new StringBuilder();
        for (int i = 0; i < carts.getParametersList().size(); i++) {
            parameterText.append(carts.getParametersList().get(i).getParametersName() + "：" + carts.getParametersList().get(i).getParametersValue() + " ");
        }
        parameters.setText(parameterText.toString());
        // A plain tap opens the goods detail page for this goodsId. A long press on the same view
        // goes to the delete dialog set further down.
        body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goodsId", carts.getGoodsId());
                mContext.startActivity(intent);
            }
        });
        // This listener is set before the setChecked call below, so that call writes isOpt into
        // the current item and not into one bound earlier. It only mirrors the check state into
        // the model; the server is told in the click listener.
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
        // A CompoundButton toggles, and so runs the listener above, before it calls its click
        // listener. isOpt already holds the new state when the request is sent.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkHttpUtils
                        .post()
                        .url(TotalURLs_2.SHOPPINGSELECT)
                        .addParams("goodsId", carts.getGoodsId())
                        .build()
                        .execute(new MyStringCallback(mContext) {
                            @Override
                            protected void requestSuccess(String response) {
                                initData(response, 0);
                            }

                            @Override
                            protected void requestFailure(Exception e) {
                                // Flipping the box back fires the checked listener again, which
                                // restores isOpt, so the view and model return together to the
                                // state before the tap.
                                checkBox.setChecked(!checkBox.isChecked());
                            }
                        });
            }
        });
        // Setting the state here also runs the new checked listener, which writes the same value
        // back into carts.
        if (carts.getIsOpt().equals("1")) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // The field shows the count but never takes typed input. Input type 0 and the hidden
        // keyboard leave only taps, which open the quantity popup.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.setInputType(0);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v, editText.getText().toString(), carts);
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 99 is the client-side maximum. Above it no request is sent and only a toast is
                // shown.
                if (carts.getGoodsNum() < 99) {
                    // The count is raised locally before the request. Code "2" then overwrites it
                    // with the server's limit, and code "3" or a failed request takes it back.
                    carts.setGoodsNum(carts.getGoodsNum() + 1);
                    editText.setText(carts.getGoodsNum() + "");
                    OkHttpUtils
                            .post()
                            .url(TotalURLs_2.SHOPPINGADD)
                            .addParams("goodsId", carts.getGoodsId())
                            .addParams("goodsNum", carts.getGoodsNum() + "")
                            .build()
                            .execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    Gson g = new Gson();
                                    NoInfo result = g.fromJson(response, NoInfo.class);
                                    String infoCode = result.getCode();
                                    // The reply is parsed twice: first as NoInfo to read the code,
                                    // then as the type that code implies. Code "0" sends the new
                                    // totals to the adapter, and the raised count stays.
                                    switch (infoCode) {
                                        case "0":
                                            ShoppingCart shoppingCart = g.fromJson(response, ShoppingCart.class);
                                            shoppingInterface.priceAll(
                                                    shoppingCart.getInfo().getGoodsPriceTotal(),
                                                    shoppingCart.getInfo().getGoodsNumTotal(),
                                                    shoppingCart.getInfo().getIsAll(),
                                                    shoppingCart.getInfo().getIsHaveQQG(),
                                                    shoppingCart.getInfo().getPTNum(),
                                                    shoppingCart.getInfo().getQQGNum()
                                            );
                                            break;
                                        case "1":
                                            break;
                                        // For code "2" the info field holds the largest allowed
                                        // count as a string, and both the view and the model are
                                        // set to it.
                                        case "2":
                                            ResultString_info inof = g.fromJson(response, ResultString_info.class);
                                            ToastUtil.showToast(mContext.getApplicationContext(), "本商品最多购买" + inof.getInfo() + "件");
                                            editText.setText(inof.getInfo());
                                            carts.setGoodsNum(Integer.parseInt(inof.getInfo()));
                                            break;
                                        case "3":
                                            carts.setGoodsNum(carts.getGoodsNum() - 1);
                                            editText.setText(carts.getGoodsNum() + "");
                                            ToastUtil.showToast(mContext.getApplicationContext(), "抱歉，系统发生错误");
                                            break;
                                    }
                                }

                                @Override
                                protected void requestFailure(Exception e) {
                                    // On a network failure the optimistic increment is undone.
                                    carts.setGoodsNum(carts.getGoodsNum() - 1);
                                    editText.setText(carts.getGoodsNum() + "");
                                }
                            });
                } else {
                    ToastUtil.showToast(mContext, "本商品最多购买99件");
                }
            }
        });
        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 is the minimum count. Below it the request is skipped and a toast is shown.
                if (carts.getGoodsNum() > 1) {
                    carts.setGoodsNum(carts.getGoodsNum() - 1);
                    editText.setText(carts.getGoodsNum() + "");
                    OkHttpUtils
                            .post()
                            .url(TotalURLs_2.SHOPPINGADD)
                            .addParams("goodsId", carts.getGoodsId())
                            .addParams("goodsNum", carts.getGoodsNum() + "")
                            .build()
                            .execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    // Unlike add, the reply goes through initData with flag 0, so
                                    // the store's selection state is also sent to the adapter.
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
        // A long press asks for confirmation with InquiryDialog. Only a positive answer posts the
        // delete, and a successful reply goes to initData with flag 1.
        body.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new InquiryDialog("确认删除该商品？", mContext, new ImagePopwindowInterface() {
                    @Override
                    public void getCheck(boolean isCheck) {
                        if (isCheck) {
                            OkHttpUtils
                                    .post()
                                    .url(TotalURLs_2.SHOPPINGDELETEONE)
                                    .addParams("goodsId", carts.getGoodsId())
                                    .build()
                                    .execute(new MyStringCallback(mContext) {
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
                // Returning true consumes the long press, so the click listener on body does not
                // also open the detail page.
                return true;
            }
        });
    }

    /**
     * Opens a full-screen, focusable popup for editing the count. Its plus and minus buttons use
     * the num field, and confirm sends whatever the popup's text field holds.
     */
    private void showPopup(View v, String number, final ShoppingCarts cart) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_cart, null);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        final EditText poptext = (EditText) popView.findViewById(R.id.shopping_pop_num);
        Button addButton = (Button) popView.findViewById(R.id.shopping_pop_add);
        Button reduceButton = (Button) popView.findViewById(R.id.shopping_pop_reduce);
        Button cacel = (Button) popView.findViewById(R.id.shopping_pop_cacel);
        Button confirm = (Button) popView.findViewById(R.id.shopping_pop_confirm);
        poptext.requestFocus();
        // PopupWindow needs a background drawable so that outside touches and the back key can
        // dismiss it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        poptext.setText(number);
        // number comes from the row's field, which only ever holds a count that was set in code,
        // so it parses as an integer.
        num = Integer.parseInt(number);
        cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reads the field text, not num, so a value typed into the popup is sent
                // even if the buttons were never used.
                String numbers = poptext.getText().toString();
                addNum(numbers, cart);
                popupWindow.dismiss();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup keeps the same range as the row buttons, 1 to 99.
                if (num < 99) {
                    num = num + 1;
                    poptext.setText(String.valueOf(num));
                } else {
                    ToastUtil.showToast(mContext, "本商品最多购买99件");
                }
            }
        });
        reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num > 1) {
                    num = num - 1;
                    poptext.setText(String.valueOf(num));
                } else {
                    ToastUtil.showToast(mContext, "本商品最少购买1件");
                }
            }
        });
    }

    /**
     * Sends the count from the popup as an absolute value. Unlike add and reduce, the row and the
     * model change only after the server accepts it.
     */
    private void addNum(final String numbers, final ShoppingCarts car) {
        OkHttpUtils
                .post()
                .url(TotalURLs_2.SHOPPINGADD)
                .addParams("goodsId", car.getGoodsId())
                .addParams("goodsNum", numbers)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        Gson g = new Gson();
                        NoInfo result = g.fromJson(response, NoInfo.class);
                        String infoCode = result.getCode();
                        switch (infoCode) {
                            case "0":
                                ShoppingCart shoppingCart = g.fromJson(response, ShoppingCart.class);
                                shoppingInterface.priceAll(
                                        shoppingCart.getInfo().getGoodsPriceTotal(),
                                        shoppingCart.getInfo().getGoodsNumTotal(),
                                        shoppingCart.getInfo().getIsAll(),
                                        shoppingCart.getInfo().getIsHaveQQG(),
                                        shoppingCart.getInfo().getPTNum(),
                                        shoppingCart.getInfo().getQQGNum()
                                );
                                // Only on code "0" are the row text and carts count set to the new
                                // number.
                                editText.setText(numbers);
                                car.setGoodsNum(Integer.parseInt(numbers));
                                break;
                            case "1":
                                break;
                            // A stock limit or an error only shows a toast, and the row keeps its
                            // old count.
                            case "2":
                                ResultString_info inof = g.fromJson(response, ResultString_info.class);
                                ToastUtil.showToast(mContext.getApplicationContext(), "抱歉库存紧张，本商品最多购买" + inof.getInfo() + "件");
                                break;
                            case "3":
                                ToastUtil.showToast(mContext.getApplicationContext(), "抱歉，系统发生错误");
                                break;
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {
                    }
                });
    }

    /**
     * Handles replies to select, reduce and delete; flag 0 means a selection or count change and
     * flag 1 a deletion. Code "0" sends totals to the adapter, code "1" shows an error toast, and
     * other codes are ignored.
     */
    private void initData(String response, int flag) {
        Gson g = new Gson();
        NoInfo result = g.fromJson(response, NoInfo.class);
        String infoCode = result.getCode();
        switch (infoCode) {
            case "0":
                ShoppingCart shoppingCart = g.fromJson(response, ShoppingCart.class);
                if (flag == 0) {
                    shoppingInterface.priceAll(
                            shoppingCart.getInfo().getGoodsPriceTotal(),
                            shoppingCart.getInfo().getGoodsNumTotal(),
                            shoppingCart.getInfo().getIsAll(),
                            shoppingCart.getInfo().getIsHaveQQG(),
                            shoppingCart.getInfo().getPTNum(),
                            shoppingCart.getInfo().getQQGNum()
                    );
                    // isAllForOneSeller for the entry at storeNum tells the adapter, through check
                    // with stores, whether the whole store is now selected.
                    shoppingInterface.check(stores, shoppingCart.getInfo().getSellerInfoList().get(storeNum).getIsAllForOneSeller());
                } else if (flag == 1) {
                    // The second argument is the number of entries left, the seller list plus the
                    // no-pass list. For example, 2 sellers and 1 no-pass entry give 3.
                    shoppingInterface.delete(position, shoppingCart.getInfo().getSellerInfoList().size() + shoppingCart.getInfo().getNoPassAllList().size());
                    shoppingInterface.priceAll(
                            shoppingCart.getInfo().getGoodsPriceTotal(),
                            shoppingCart.getInfo().getGoodsNumTotal(),
                            shoppingCart.getInfo().getIsAll(),
                            shoppingCart.getInfo().getIsHaveQQG(),
                            shoppingCart.getInfo().getPTNum(),
                            shoppingCart.getInfo().getQQGNum()
                    );
                    // If the list is now exactly storeNum long, the deleted item's store entry is
                    // gone, and get(storeNum) would be out of range. For example, with storeNum 2,
                    // two remaining entries skip the check.
                    if (shoppingCart.getInfo().getSellerInfoList().size() != storeNum)
                        shoppingInterface.check(stores, shoppingCart.getInfo().getSellerInfoList().get(storeNum).getIsAllForOneSeller());
                }
                break;
            case "1":
                ToastUtil.showToast(mContext.getApplicationContext(), "抱歉，系统发生错误");
                break;
        }
    }
}
