/*
 * Binds one shopping-cart row to its views and ties the row's controls to server calls. The
 * constructor finds the views once, and refreshUI fills them and attaches fresh listeners on each
 * bind. The quantity buttons and the quantity popup post to SHOPPINGADD, the checkbox posts to
 * SHOPPINGSELECT, and a confirmed long press posts to SHOPPINGDELETEONE. Replies are parsed with
 * Gson and passed back through ShoppingInterface (priceAll, check, delete). The position, storeNum
 * and stores fields set by refreshUI are read later by initData when a reply arrives, and num is
 * the working count shared by the popup's buttons.
 */
package com.garterex.lidushangcheng.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;

public class ShoppingNormalHolder {
	private ShoppingInterface shoppingInterface;
	private Context mContext;
	private Activity mActivity;
	private TextView tv_type;
	private TextView tv_worldwide;
	private ImageView guarantee;
	private TextView name;
	private TextView name1;
	private TextView price;
	private TextView price1;
	private EditText editText;
	private Button add;
	private Button reduce;
	private CheckBox checkBox;
	private ImageView img;
	private RelativeLayout goodsType;
	private TextView limitcoupon;
	private TextView status;
	private TextView parameters;
	private LinearLayout ll_num;
	/**
	 * Row index from the last refreshUI call, passed to shoppingInterface.delete after a confirmed
	 * deletion.
	 */
	private int position;
	/**
	 * Taken from cart.getStoreNum() and used by initData as the index into the reply's seller
	 * list.
	 */
	private int storeNum;
	/**
	 * Taken from cart.getStore() and passed as the first argument of shoppingInterface.check.
	 */
	private int stores;
	/**
	 * The popup's working quantity. showPopup sets it from the row's current text, and the popup's
	 * plus and minus buttons keep it between 1 and 99.
	 */
	private int num;

	/**
	 * Looks up every child view once. The ids must belong to the inflated row layout, or
	 * findViewById returns null and refreshUI fails when it uses that field.
	 */
	public ShoppingNormalHolder(Activity activity, Context context,
			View convertView, ShoppingInterface shoppingInterface) {
		mContext = context;
		mActivity = activity;
		this.shoppingInterface = shoppingInterface;
		tv_type = (TextView) convertView.findViewById(R.id.shopping_itme_icontext);
		 guarantee=(ImageView)convertView.findViewById(R.id.iv_guarantee);
		tv_worldwide=(TextView)convertView.findViewById(R.id.tv_worldwide);
		name = (TextView) convertView.findViewById(R.id.shopping_itemm_name);
		name1 = (TextView) convertView.findViewById(R.id.shopping_item2_name1);
		price = (TextView) convertView.findViewById(R.id.shopping_itemm_price);
		price1 = (TextView) convertView.findViewById(R.id.shopping_itemm_price1);
		checkBox = (CheckBox) convertView.findViewById(R.id.shopping_itemn_checkall);
		img = (ImageView) convertView.findViewById(R.id.shopping_itemn_img);
		add = (Button) convertView.findViewById(R.id.shopping_itemn_add);
		reduce = (Button) convertView.findViewById(R.id.shopping_itemn_reduce);
		editText = (EditText) convertView.findViewById(R.id.shopping_itemn_num);
		limitcoupon = (TextView) convertView.findViewById(R.id.shopping_itemn_size);
		goodsType = (RelativeLayout) convertView.findViewById(R.id.shopping_itemn_rl);
		status = (TextView) convertView.findViewById(R.id.shoppingn_status);
		ll_num = (LinearLayout) convertView.findViewById(R.id.shoppingn_num);
		parameters = (TextView) convertView.findViewById(R.id.shopping_itemn_parameters);
	}

	/**
	 * Each call replaces all listeners and the position, storeNum and stores fields, so the
	 * handlers always act on the cart given in the latest call for this row.
	 */
	public void refreshUI(final ShoppingCarts cart, final int position, ShoppingCartsAdapter shoppingCarts) {
		this.position = position;
		 this.storeNum = cart.getStoreNum();
		this.stores = cart.getStore();
         
		//若该商品为国际送，则显示带国际送的图标
		if(cart.getFreignBuyFlag().equals("1")){
			tv_worldwide.setVisibility(View.VISIBLE);
		}else{
			
			tv_worldwide.setVisibility(View.GONE);
		}
		//当该商品是否具有担保交易标题，若为0的话，则没有图片，若为1，则显示图片
		if(cart.getWarrantorFlag().equals("1")){
			
			guarantee.setVisibility(View.VISIBLE);
			
		}else{
			
			guarantee.setVisibility(View.GONE);
		}

		LogUtil.e(cart.getBtcPrice() + "购物车");
		// The price string must parse as a double. A non-numeric or null value throws here, before
		// any other view is filled.
		double priced = Double.parseDouble(cart.getBtcPrice());
		BigDecimal pricedDecimal = BigDecimal.valueOf(priced);
		// Math.max keeps at least one decimal place and toPlainString avoids exponent form. For
		// "1200", stripTrailingZeros gives scale -2, which is raised to 1, so the text is
		// "1200.0". For "12", the text is "12.0", shown as "12" and ".0".
		String prices = pricedDecimal.setScale(Math.max(1, pricedDecimal.stripTrailingZeros().scale())).toPlainString();
		LogUtil.e(prices + "购物车");
		String[] tv_price = prices.split("\\.");
		LogUtil.e(tv_price.length+"DDDDDDDDDDDDD");
		price.setText(tv_price[0]);
		// At least one decimal is kept and no exponent is used, so index 1 exists: "12.50" parses
		// to 12.5 and shows as "12" and ".5", so trailing zeros are dropped.
		price1.setText("." + tv_price[1]);
		// Screen width in pixels, less a fixed dp width that depends on which badges show. The
		// reserved width grows by 22 dp for the guarantee icon and by 65 dp for the worldwide
		// badge: 142, 164, 207 or 229 dp.
		int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
		float sizeW = name.getTextSize();//拿到字体大小
		int pix;
		//根据正式长度来决定显示行数
		if(cart.getWarrantorFlag().equals("1")){
			
			if(cart.getFreignBuyFlag().equals("1")){
				int leng=229;
				pix=width-UIUtils.dip2px(leng);
			}else{
				int leng=164;
				pix=width-UIUtils.dip2px(leng);
			}
			
		}else{
			if(cart.getFreignBuyFlag().equals("1")){
				int leng=207;
				pix=width-UIUtils.dip2px(leng);
			}else{
				int leng=142;
				pix=width-UIUtils.dip2px(leng);
			}
			
		}
		// Estimates how many characters fit on the first line by treating each glyph as text-size
		// pixels wide. For example, at density 3 a 1080 px screen less 426 px leaves 654 px, and
		// with 42 px text that gives 15 characters.
		int spaceW = (int) (pix/sizeW);//一行能容纳的字数
		String goodsname = cart.getGoodsName();//拿到商品名字
		int len = goodsname.length();//商品名字的长度
		
		// A name longer than one line is split at spaceW. A 20-character name with spaceW 15 puts
		// 15 characters in name and 5 in name1. name1 is cleared otherwise so a reused row keeps
		// no stale tail.
		if (len > spaceW) {
			String string1 = goodsname.substring(0, spaceW);//拆分字符串值
			String string2 = goodsname.substring(spaceW);
			name.setText(string1);
			name1.setText(string2);
		} else {
			name.setText(goodsname);
			name1.setText("");
		}



		
		// Any non-null status text replaces the quantity controls, and both name lines turn gray.
		// A null status restores the controls and black text.
		if (cart.getStatus() != null) {//若状态不为空，显示状态并隐藏数量
			status.setVisibility(View.VISIBLE);
			status.setText(cart.getStatus());
			ll_num.setVisibility(View.GONE);
			name.setTextColor(mContext.getResources().getColor(
					R.color.txt_gray));
			name1.setTextColor(mContext.getResources().getColor(
					R.color.txt_gray));
		} else {
			status.setVisibility(View.GONE);
			ll_num.setVisibility(View.VISIBLE);
			name.setTextColor(mContext.getResources().getColor(
					R.color.txt_black));
			name1.setTextColor(mContext.getResources().getColor(
					R.color.txt_black));
		}
		// Only the exact string "0.00" hides the coupon line. Any other text, even "0", is shown
		// after the prefix.
		if (cart.getLimitcoupon().equals("0.00")) {
			limitcoupon.setText("");
		} else {
			limitcoupon.setText("红包立减¥" + cart.getLimitcoupon());
		}

		GlideUtils.setImg(mContext, cart.getGoodsImg(), img);
		editText.setText(cart.getGoodsNum() + "");
		// Cleared before the loop because the view is reused. Each parameter is appended as
		// "name：value " in list order.
		parameters.setText("");
		for(int i = 0 ;i < cart.getParametersList().size();i++){
			parameters.setText(parameters.getText().toString()+cart.getParametersList().get(i).getParametersName() +"："+cart.getParametersList().get(i).getParametersValue()+" ");
		}

		goodsType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						GoodsDetailsActivity.class);
				intent.putExtra("goodsId", cart.getGoodsId());
				mContext.startActivity(intent);

			}
		});

		// Only mirrors the checked state into cart.isOpt. It also fires from the setChecked calls
		// below and from the rollback on request failure, which keeps isOpt in step with the box.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					cart.setIsOpt("1");
				} else {
					cart.setIsOpt("0");
				}
			}
		});

		// 商品的选择
		checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// By the time onClick runs, the click has already toggled the box, so checked is
				// the new state. Only goodsId is sent, and on failure the box is set back to its
				// previous state.
				final boolean checked = checkBox.isChecked();
				OkHttpUtils.post().url(TotalURLs_2.SHOPPINGSELECT)
						.addParams("goodsId", cart.getGoodsId()).build()
						.execute(new MyStringCallback(mContext) {
							@Override
							protected void requestSuccess(String response) {
								initData(response, 0);
							}

							@Override
							protected void requestFailure(Exception e) {
								checkBox.setChecked(!checked);
							}
						});

			}
		});

		// Runs after the change listener is attached, so it rewrites cart.isOpt with the same
		// value it already holds.
		if (cart.getIsOpt().equals("1")) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}

		// The soft keyboard is hidden and TYPE_NULL stops direct typing in the row, so quantity
		// edits go through the popup opened on click.
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		editText.setInputType(InputType.TYPE_NULL);
		editText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopup(v, editText.getText().toString(), cart);
			}
		});
		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Optimistic update: the count is raised and shown before the request, and the new
				// total is sent as goodsNum. A failure or code "3" takes one back off. Code "2"
				// replaces the count with the limit the server returns in info. Code "1" leaves
				// the raised count in place.
				if (cart.getGoodsNum() < 99) {
					cart.setGoodsNum(cart.getGoodsNum() + 1);
					editText.setText(cart.getGoodsNum() + "");
					OkHttpUtils.post().url(TotalURLs_2.SHOPPINGADD)
							.addParams("goodsId", cart.getGoodsId())
							.addParams("goodsNum", cart.getGoodsNum() + "")
							.build()
							.execute(new MyStringCallback(mContext) {
								@Override
								protected void requestSuccess(String response) {
									Gson g = new Gson();
									NoInfo result = g.fromJson(
											response,
											NoInfo.class);
									String infoCode = result.getCode();
									switch (infoCode) {
									case "0":
										ShoppingCart shoppingCart = g.fromJson(
												response,
												ShoppingCart.class);
											// This path updates totals only. Unlike reduce, it
											// does not go through initData, so the store's
											// select-all state is not refreshed here.
											shoppingInterface.priceAll(
													shoppingCart.getInfo().getGoodsPriceTotal(),
													shoppingCart.getInfo().getGoodsNumTotal(),
													shoppingCart.getInfo().getIsAll(),
													shoppingCart.getInfo().getIsHaveQQG(),
													shoppingCart.getInfo().getPTNum(),
													shoppingCart.getInfo().getQQGNum());
										break;
									case "1":
										break;
									case "2":
										ResultString_info inof = g
												.fromJson(
														response,
														ResultString_info.class);
										ToastUtil
												.showToast(
														mContext.getApplicationContext(),
														"本商品最多购买"+ inof.getInfo()+"件");
										editText.setText(inof.getInfo());
										cart.setGoodsNum(Integer.parseInt(inof.getInfo()));
										break;
									case "3":
										cart.setGoodsNum(cart.getGoodsNum() - 1);
										editText.setText(cart.getGoodsNum() + "");
										ToastUtil.showToast(
												mContext.getApplicationContext(),
												"抱歉，系统发生错误");
										break;

									}

								}

								@Override
								protected void requestFailure(Exception e) {
									cart.setGoodsNum(cart.getGoodsNum() - 1);
									editText.setText(cart.getGoodsNum() + "");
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
				// Mirrors add with a floor of 1. A reply goes through initData type 0, which
				// refreshes both the store's check state and the totals, and a failure adds the
				// removed unit back.
				if (cart.getGoodsNum() > 1) {
					cart.setGoodsNum(cart.getGoodsNum() - 1);
					editText.setText(cart.getGoodsNum() + "");
					OkHttpUtils.post().url(TotalURLs_2.SHOPPINGADD)
							.addParams("goodsId", cart.getGoodsId())
							.addParams("goodsNum", cart.getGoodsNum() + "")
							.build()
							.execute(new MyStringCallback(mContext) {

								@Override
								protected void requestSuccess(String response) {
									initData(response, 0);
								}

								@Override
								protected void requestFailure(Exception e) {
									cart.setGoodsNum(cart.getGoodsNum() + 1);
									editText.setText(cart.getGoodsNum() + "");
								}

							});
				} else {
					ToastUtil.showToast(mContext, "本商品最少购买1件");
				}
			}
		});
		// Returning true consumes the long press so no click follows. The delete request is sent
		// only after the dialog reports a confirmed choice, and its reply is handled by initData
		// type 1.
		goodsType.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// 长按删除单个商品，
				new InquiryDialog("确认删除该商品？", mContext,
						new ImagePopwindowInterface() {

							@Override
							public void getCheck(boolean isCheck) {
								if (isCheck) {
									
									OkHttpUtils.post()
											.url(TotalURLs_2.SHOPPINGDELETEONE)
											.addParams("goodsId",
													cart.getGoodsId()).build()
											.execute(new MyStringCallback(
													mContext) {

												@Override
												protected void requestSuccess(
														String response) {
													initData(response, 1);

												}

												@Override
												protected void requestFailure(
														Exception e) {

												}
											});
								}
							}
						});
				return true;
			}
		});

	}

	// 弹出输入购买商品数量的弹出层
	private void showPopup(View v, final String number,
			final ShoppingCarts cart) {
		// The popup fills the screen and is focusable so its field can take input. It shows the
		// quantity currently in the row, and only confirm sends anything to the server.
		final View popView = LayoutInflater.from(mContext).inflate(
				R.layout.popwindow_cart, null);
		// 创建弹出层
		final PopupWindow popupWindow = new PopupWindow(popView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		final EditText poptext = (EditText) popView
				.findViewById(R.id.shopping_pop_num);
		Button addButton = (Button) popView.findViewById(R.id.shopping_pop_add);
		final Button reduceButton = (Button) popView
				.findViewById(R.id.shopping_pop_reduce);
		Button cacel = (Button) popView.findViewById(R.id.shopping_pop_cacel);
		Button confirm = (Button) popView
				.findViewById(R.id.shopping_pop_confirm);
		// 获取焦点，否者无法获得
		poptext.requestFocus();
		// 背景色
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置位置
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		popupWindow.setFocusable(true);
		// 显示当前的购买数量
		poptext.setText(number);
		// num starts from the row's text, but confirm sends whatever text the field holds. A value
		// typed into the field reaches addNum without passing through the plus or minus limits.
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
				String numbers = poptext.getText().toString();
				addNum(numbers, cart);
				popupWindow.dismiss();
			}
		});
		addButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (num < 99) {
					num++;
					poptext.setText(num + "");
				} else {
					ToastUtil.showToast(mContext, "本商品最多购买99件");
				}
			}
		});
		reduceButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (num > 1) {
					num--;
					poptext.setText(num + "");
				} else {
					ToastUtil.showToast(mContext, "本商品最少购买1件");
				}
			}
		});
	}

	/**
	 * Not optimistic, unlike the row buttons. The row text and cart count change only on code "0",
	 * after priceAll. Code "2" reports the stock limit but leaves the row as it was, and a failure
	 * changes nothing.
	 */
	private void addNum(final String numbers, final ShoppingCarts car) {
		OkHttpUtils.post().url(TotalURLs_2.SHOPPINGADD)
				.addParams("goodsId", car.getGoodsId())
				.addParams("goodsNum", numbers).build()
				.execute(new MyStringCallback(mContext) {

					@Override
					protected void requestSuccess(String response) {
						Gson g = new Gson();
						NoInfo result = g.fromJson(response, NoInfo.class);
						String infoCode = result.getCode();
						switch (infoCode) {
						case "0":
							ShoppingCart shoppingCart = g.fromJson(response,
									ShoppingCart.class);
								shoppingInterface.priceAll(shoppingCart.getInfo().getGoodsPriceTotal(),
										shoppingCart.getInfo().getGoodsNumTotal(),
										shoppingCart.getInfo().getIsAll(),
										shoppingCart.getInfo().getIsHaveQQG(),
										shoppingCart.getInfo().getPTNum(),
										shoppingCart.getInfo().getQQGNum());
							editText.setText(numbers);
							car.setGoodsNum(Integer.parseInt(numbers));
							break;
						case "1":
							break;
						case "2":
							ResultString_info inof = g.fromJson(response,
									ResultString_info.class);
							ToastUtil.showToast(mContext.getApplicationContext(),
									"抱歉库存紧张，本商品最多购买" + inof.getInfo() + "件");
							break;
						case "3":
							ToastUtil.showToast(mContext.getApplicationContext(),
									"抱歉，系统发生错误");
							break;

						}
					}

					@Override
					protected void requestFailure(Exception e) {
					}

				});
	}

	/**
	 * Shared reply handler for selection, reduce and single deletion. type 0 updates the store
	 * check state and then the totals. type 1 reports the deletion and new list size, then updates
	 * the totals and, where possible, the store state. Code "1" shows an error, and other codes
	 * are ignored.
	 */
	private void initData(String response, int type) {
		Gson g = new Gson();
		NoInfo result = g.fromJson(response, NoInfo.class);
		String infoCode = result.getCode();
		LogUtil.e(response);
		switch (infoCode) {
		case "0":
			ShoppingCart shoppingCart = g.fromJson(response, ShoppingCart.class);
			//判断是选择或者取消还是单个删除，如果是选择或者取消，则走后面的操作
			if (type == 0) {
				LogUtil.e("stores" + stores);
				LogUtil.e("storesNum" + storeNum);
				// This logging call also reads the seller list at storeNum, so it needs the same
				// valid index as the check call that follows.
				LogUtil.e("ischeck"+shoppingCart.getInfo().getSellerInfoList().get(storeNum).getIsAllForOneSeller());
				shoppingInterface.check(
						stores,
						shoppingCart.getInfo().getSellerInfoList().get(storeNum)
								.getIsAllForOneSeller());
				shoppingInterface.priceAll(shoppingCart.getInfo().getGoodsPriceTotal(),
						shoppingCart.getInfo().getGoodsNumTotal(),
						shoppingCart.getInfo().getIsAll(),
						shoppingCart.getInfo().getIsHaveQQG(),
						shoppingCart.getInfo().getPTNum(),
						shoppingCart.getInfo().getQQGNum());

			} else if (type == 1) {

				// The size passed is the count of sellers plus not-passed items in the reply,
				// which gives the adapter its new total row count.
				shoppingInterface.delete(
						position,
						shoppingCart.getInfo().getSellerInfoList().size()
								+ shoppingCart.getInfo().getNoPassAllList().size());
				shoppingInterface.priceAll(shoppingCart.getInfo().getGoodsPriceTotal(),
						shoppingCart.getInfo().getGoodsNumTotal(),
						shoppingCart.getInfo().getIsAll(),
						shoppingCart.getInfo().getIsHaveQQG(),
						shoppingCart.getInfo().getPTNum(),
						shoppingCart.getInfo().getQQGNum());
				// If the deletion removed this row's whole store, the list may shrink to storeNum
				// entries. For example, with 3 sellers and storeNum 2, the list drops to size 2,
				// and the get is skipped to avoid an out-of-range index.
				if(shoppingCart.getInfo().getSellerInfoList().size()!=storeNum){
					shoppingInterface.check(
							stores,
							shoppingCart.getInfo().getSellerInfoList().get(storeNum)
									.getIsAllForOneSeller());
				}
			}
			break;
		case "1":
			ToastUtil.showToast(mContext.getApplicationContext(), "抱歉，系统发生错误");
			break;

		}
	}
}
