/*
 * Loads the signed-in user's self-operation status from the server and shows the shop and
 * verification review states, with two buttons that open the application screens. initData posts
 * one request. Its callback reads the response code first and, only for "0", hands the same JSON
 * to result, which fills the two TextViews that initView looks up. Code "1" sends the user to the
 * login screen, and "2" and "3" show toasts.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.VerifyManager;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.CookieStore;

public class SelfManagementActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;
	private TextView tv_shop;
	private TextView tv_verify;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_selfmanage);
		mContext = SelfManagementActivity.this;
	}

	@Override
	public void initData() {
		// The request carries no parameters, so the session is identified by the cookies held in
		// OkHttpUtils' shared client, whose cookie count is logged below.
		OkHttpUtils.post().url(TotalURLs.VERIFYMANAGER).build().execute(new MyStringCallback(mContext) {
			@Override
			protected void requestSuccess(String response) {
				NoInfo resultString_noInfo = new Gson().fromJson(response, NoInfo.class);
				LogUtil.e(response);
				// The cast assumes the shared client was built with a CookieJarImpl; any other jar
				// type throws ClassCastException here.
				CookieJarImpl cj = (CookieJarImpl) OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
				CookieStore cs = cj.getCookieStore();
				LogUtil.e("size:" + cs.getCookies().size());
				String code= resultString_noInfo.getCode();
				// Switching on a String throws NullPointerException if the response has no code.
				// Codes outside "0" to "3" fall through with no effect.
				switch (code){
					case "0":
						result(response);
						break;
					case "1":
						startActivity(new Intent(mContext,Login_Activity.class));
						break;
					case "2":
						ToastUtil.showToast(mContext,"你还不是大咖");
						break;
					case "3":
						ToastUtil.showToast(mContext,"系统错误");
						break;

				}
			}

			@Override
			protected void requestFailure(Exception e) {

			}
		});
	}

	private void result(String response) {

		// Parses the full response a second time, now as VerifyManager, to reach the info block.
		// Both status fields use the same scale: 0, 1, 2 and 3 map to four review labels, so
		// sellerShop 1 sets tv_shop to 审核中. Any other value leaves the label's layout text in
		// place. Writes to fields assigned in initView.
		VerifyManager verifyManager = new Gson().fromJson(response, VerifyManager.class);
		VerifyManager.InfoBean info = verifyManager.getInfo();
		switch (info.getSellerShop()) {
				case 0:
					tv_shop.setText("未认证");
					break;
				case 1:
					tv_shop.setText("审核中");
					break;
				case 2:
					tv_shop.setText("已认证");
					break;
				case 3:
					tv_shop.setText("认证不通过");
					break;
			}
		switch (info.getSellerVerify()) {
				case 0:
					tv_verify.setText("未认证");
					break;
				case 1:
					tv_verify.setText("审核中");
					break;
				case 2:
					tv_verify.setText("已认证");
					break;
				case 3:
					tv_verify.setText("认证不通过");
					break;
			}
	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.tv_title)).setText("自营管理");

		tv_shop = (TextView) findViewById(R.id.tv_shop);
		tv_verify = (TextView) findViewById(R.id.tv_verify);

		Button bt_appplyshop = (Button) findViewById(R.id.bt_applyshop);
		Button bt_applyverify = (Button) findViewById(R.id.bt_applyverify);

		bt_applyverify.setOnClickListener(this);
		bt_appplyshop.setOnClickListener(this);
	}

	public void back(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Each button opens its own application screen without finishing this one, so pressing
		// back returns here.
		switch (v.getId()) {
			case R.id.bt_applyshop:
				intent = new Intent(mContext, ApplyStoreActivity.class);
				startActivity(intent);
				break;
			case R.id.bt_applyverify:
				intent = new Intent(mContext, ApplyCategoryActivity.class);

				startActivity(intent);
				break;
		}
	}
}
