/*
 * Collects and checks a phone number for one of four flows chosen by the "Type" extra:
 * registration, password recovery, binding a phone, or rebinding it with a passed token.
 * setContentView reads the type and fixes the title before initView wires the views. The next
 * button works only when the agreement flag is set and the text is 11 characters long; the text
 * watcher and the checkbox listener both track this through the shared isCheck field. On tap the
 * number is validated locally and posted to the registration-check endpoint. The returned code,
 * combined with the type, decides whether to show an inline message, show a toast, or open another
 * screen.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.Result;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.popwindow_dialog.BindMobileDialog;
import com.garterex.lidushangcheng.popwindow_dialog.PhoneNumberPopupDialog;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.utils.VerifyString;
import com.zhy.http.okhttp.OkHttpUtils;

public class CellPhoneNumberActivity extends BaseActivity {

	private Button next;
	private EditText phone;
	private TextView tv_phone;
	private ImageView img;
	private String phoneNum;
	private Context mContext;
	/**
	 * Flow selector from the "Type" extra. It is 0 when the extra is absent, and then no branch
	 * below sets a title.
	 */
	private int type;
	private String title;
	/**
	 * Mirrors the agreement checkbox and starts true, so until the box is toggled the text watcher
	 * gates the button on length alone.
	 */
	private boolean isCheck=true;
	private String token;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_cellphonenumber);
		// Type and title must be set here because initView reads both of them afterwards.
		Intent intent=getIntent();
		type=intent.getIntExtra("Type",0);	
		mContext=this;
		if (type==1){
			title = "用户注册";
		}else if (type==2){
			title = "找回密码";
		}else if (type==3){
			title = "绑定手机号";
			//在此显示提示框
			BindMobileDialog dialog=new BindMobileDialog(mContext, new BindMobileDialog.DialogCallback() {
				@Override
				public void callBack() {
					finish();
				}
			});
			dialog.show();
		}else if (type==4){
			// The token is read only in this flow and is forwarded unchanged to AlterBindActivity.
			token=intent.getStringExtra("token");
			title="改绑手机号";
		}
	}

	@Override
	public void initData() {

	}


	@Override
	public void initView() {
		final TextView tv_title=(TextView) findViewById(R.id.tv_title);
		tv_title.setText(title);
		
		LinearLayout linearLayout=(LinearLayout)findViewById(R.id.register_ll_agreement);
		// The agreement row shows only for registration; in the other flows isCheck stays true
		// unless the hidden box is toggled.
		if (type==1){
			linearLayout.setVisibility(View.VISIBLE);
		}else {
			linearLayout.setVisibility(View.GONE);
		}
		TextView agreement=(TextView)findViewById(R.id.register_agreement);
		agreement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent agreementIntent=new Intent(mContext,GeneralWebviewActivity.class);
				agreementIntent.putExtra("url","https://m.shop.example/buyer/login/agreement.html ");
				startActivity(agreementIntent);
			}
		});
		
		img=(ImageView) findViewById(R.id.register_img);
		next=(Button) findViewById(R.id.register_btnext);
		tv_phone=(TextView) findViewById(R.id.register_tvphone);
		CheckBox checkBox=(CheckBox)findViewById(R.id.register_cb);
		phone=(EditText) findViewById(R.id.register_edphone);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// With isCheck false, a tap does nothing at all.
				if (isCheck){
					// getPhoneNum both validates the input and stores phoneNum, so it must return
					// true before the request reads phoneNum.
					if (getPhoneNum()){
						LogUtil.e(getPhoneNum()+"");
						LogUtil.e(isCheck+"");
						OkHttpUtils.post().url(TotalURLs_1.ISREGISTED ).addParams("mobile", phoneNum)
								.build().execute(new MyStringCallback(mContext) {
							@Override
							protected void requestSuccess(String data) {
								LogUtil.e(data);
								// intent1 is built for every response, but only some branches
								// start it; it carries the number, title and type to
								// RegisterActivity.
								final Intent intent1 = new Intent(mContext, RegisterActivity.class);
								intent1.putExtra("phoneNum", phoneNum);
								intent1.putExtra("title", title);
								intent1.putExtra("Type", type);
								Result result = new Gson().fromJson(data, Result.class);
								// For example, with code 0, password recovery stays on this screen
								// and shows an inline message. Rebinding opens AlterBindActivity,
								// while registration and binding go on to RegisterActivity.
								if (result.getCode() == 0) {
									//没被注册
									if (type == 2) {
										img.setVisibility(View.VISIBLE);
										tv_phone.setVisibility(View.VISIBLE);
										tv_phone.setText("该手机号尚未注册");
									} else if (type == 4) {
										final Intent intent2 = new Intent(mContext, AlterBindActivity.class);
										intent2.putExtra("phone", phoneNum);
										intent2.putExtra("token", token);
										startActivity(intent2);
										finish();
									} else {
										startActivity(intent1);
										finish();
									}
								} else if (result.getCode() == 1) {
									ToastUtil.showToast(mContext, result.getInfo());
								} else if (result.getCode() == 4) {
									if (type == 3) {
										//绑定过微信
										tv_phone.setText("该手机号已绑定微信");
										tv_phone.setVisibility(View.VISIBLE);
										ToastUtil.showToast(mContext, result.getInfo());
									} else if (type == 2){
										startActivity(intent1);
										finish();
									}else {
										ToastUtil.showToast(mContext, result.getInfo());
									}

								} else {
									if (type == 1) {
										PhoneNumberPopupDialog popupDialog = new PhoneNumberPopupDialog(mContext, CellPhoneNumberActivity.this);
										popupDialog.showPopupWindow(v);
										popupDialog.result();

										img.setVisibility(View.VISIBLE);
										tv_phone.setVisibility(View.VISIBLE);
										tv_phone.setText("该手机号已经成为买买网联盟成员");
									} else if (type == 3) {
										final Intent intent3 = new Intent(mContext, BindMobilePasswordActivity.class);
										intent3.putExtra("phoneNum", phoneNum);
										startActivity(intent3);
										finish();
									} else if (type == 4) {
										img.setVisibility(View.VISIBLE);
										tv_phone.setVisibility(View.VISIBLE);
										tv_phone.setText("该手机号已被绑定");
									}else {
										startActivity(intent1);
										finish();
									}
								}
							}

							@Override
							protected void requestFailure(Exception e) {

							}
						});
					}else {
						// 手机号不正确
						img.setVisibility(View.VISIBLE);
						tv_phone.setText("手机号格式错误，请重新输入");
						tv_phone.setVisibility(View.VISIBLE);
					}

				}
			}
		});
		phone.addTextChangedListener(new EditChangedListener());
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isCheck=isChecked;
				// The button is enabled only when both conditions hold; for example, eleven digits
				// with the box unchecked leave it gray and disabled.
				if (phone.getText().toString().length()==11&&isChecked){
					next.setBackgroundResource(R.drawable.appraise_button_shape);
				}else {
					next.setBackgroundResource(R.drawable.gray_button_shape);
				}
				next.setEnabled(phone.getText().toString().length()==11&&isChecked);
			}
		});
	}
	/**
	 * Returns true only when VerifyString.isMobileNO accepts the text, and phoneNum changes only
	 * then, so a failed check keeps the earlier value.
	 */
	public boolean    getPhoneNum(){
		boolean  boo=false;
		if (VerifyString.isMobileNO(phone.getText().toString())){
			phoneNum=phone.getText().toString();
			boo=true;
		}
		return boo;
	}
	//监听输入框长度，控制下一步按钮
	class EditChangedListener implements TextWatcher{
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Any edit hides the icon and message left by the last attempt.
			img.setVisibility(View.INVISIBLE);
			tv_phone.setVisibility(View.INVISIBLE);
			// When the box is unchecked the watcher leaves the button alone, since the checkbox
			// listener has already disabled it. Only the length is checked here; the format is
			// checked at tap time.
			if (isCheck){
				if (s.length()==11){
					next.setBackgroundResource(R.drawable.appraise_button_shape);
					next.setEnabled(true);
				}else{
					next.setBackgroundResource(R.drawable.gray_button_shape);
					next.setEnabled(false);
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
		
	}

	/*
     * 监听键盘点击的是否是退出键
    */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Rebinding returns to SendSmsCodeLoginActivity, and registration or recovery return to
		// Login_Activity. Binding or an unset type simply finish.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			if (type==4){
				Intent intent4=new Intent(mContext,SendSmsCodeLoginActivity.class);
				startActivity(intent4);
			}else if (type==1||type==2){
				Intent intent=new Intent(mContext,Login_Activity.class);
				startActivity(intent);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Applies the same routing as the hardware back key, then finishes the activity.
	 */
	public void back(View view){
		if (type==4){
			Intent intent4=new Intent(mContext,SendSmsCodeLoginActivity.class);
			startActivity(intent4);
		}else if (type==1||type==2){
			Intent intent=new Intent(mContext,Login_Activity.class);
			startActivity(intent);
		}
		finish();
	}
}
