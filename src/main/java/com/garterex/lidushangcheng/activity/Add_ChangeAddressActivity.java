/*
 * Lets the user enter a receiver name, phone, region and detailed address, then posts them to
 * create a new address, or to edit an existing one when an address bundle arrives in the intent.
 * initData fills the form from the passed AddressListBean and sets isEdit, mAddressId and
 * mChainAreaID. The region dialog later overwrites both the region label and mChainAreaID. onClick
 * checks that the form is complete, and saveAddress picks the edit or create request by isEdit,
 * adding addressId only for edits. The default flag is kept as the string "1" or "0" and flips
 * each time its image is tapped.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.AddressList;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.popwindow_dialog.AddressDialog;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class Add_ChangeAddressActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_name;
    private EditText et_phone;
    private EditText et_address;
    private TextView tv_choice_address;
    private ImageView iv_isdefault;
    /**
     * Sent as the isDefault parameter. It starts as "0" for a new address, and any value other
     * than "1" is treated as not default, both for the image and for the next toggle.
     */
    private String isDefault = "0";
    private Intent intent;
    private Bundle bundle;
    private Add_ChangeAddressActivity mContext;
    /**
     * Region id sent as chinaAreaId. It comes from the edited address or from the AddressDialog
     * callback, and saveAddress refuses to post while it is empty.
     */
    private String mChainAreaID;
    /**
     * True only when initData received an address bundle. It makes saveAddress use the edit
     * endpoint and send mAddressId.
     */
    private boolean isEdit;
    private String mAddressId;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_add_change_address);
        mContext = this;
    }

    @Override
    public void initData() {
        intent = getIntent();
        bundle = intent.getBundleExtra("address");
        if (bundle!=null){//修改地址会有此值传过来
            // The address object sits in the bundle under the same "address" key as the bundle
            // itself. The views filled below are assigned in initView, so initView has to run
            // before this method or these calls hit null fields.
            AddressList.InfoBean.AddressListBean addressInfo = (AddressList.InfoBean.AddressListBean) bundle.getSerializable("address");
            isDefault = addressInfo.getIsDefault();
            if ("1".equals(isDefault)){//默认地址
                iv_isdefault.setImageResource(R.mipmap.default_address);
            }else{
                iv_isdefault.setImageResource(R.mipmap.no_default_address);
            }
            et_address.setText(addressInfo.getDetailAddress());
            tv_choice_address.setText(addressInfo.getAreaName());
            et_name.setText(addressInfo.getReceiverName());
            et_phone.setText(addressInfo.getMobile());
            // Keeping the old region id lets an edit be saved without reopening the region dialog.
            mChainAreaID = addressInfo.getChinaAreaId();
            mAddressId = addressInfo.getAddressId();
            isEdit = true;
        }
        // RESULT_OK is set on every open, before any save is tried. The caller receives it even
        // when the user leaves through back() or a save fails.
        setResult(RESULT_OK);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("新增地址");
        (findViewById(R.id.recommend_seek)).setVisibility(View.GONE);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_choice_address = (TextView) findViewById(R.id.tv_choice_address);
        tv_choice_address.setOnClickListener(this);
        et_address = (EditText) findViewById(R.id.et_address);
        iv_isdefault = (ImageView) findViewById(R.id.iv_isdefault);
        iv_isdefault.setOnClickListener(this);
        Button bt_confirm = (Button) findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm://保存地址
                String name = et_name.getText().toString();
                String phone = et_phone.getText().toString();
                String choiceAddress = tv_choice_address.getText().toString();
                String addressDetail = et_address.getText().toString();
                // TextUtils.isEmpty treats null and "" alike. Input made only of spaces passes
                // this check and is sent as typed.
                if (TextUtils.isEmpty(name)||TextUtils.isEmpty(phone)||TextUtils.isEmpty(choiceAddress)||TextUtils.isEmpty(addressDetail)){
                    ToastUtil.showToast(mContext,"请填写完整资料");
                }else{
                    saveAddress(name, phone, addressDetail);
                }
                break;
            case R.id.iv_isdefault://改变是否默认
                // Each tap flips between "1" and "0" and swaps the image to match, so the image
                // shows the value the next save will send.
                if ("1".equals(isDefault)){
                    isDefault = "0";
                    iv_isdefault.setImageResource(R.mipmap.no_default_address);
                }else{
                    isDefault = "1";
                    iv_isdefault.setImageResource(R.mipmap.default_address);
                }
                break;
            case R.id.tv_choice_address://选中地址
                // A new dialog is built on every tap. Its callback sets both the visible region
                // name and the id that saveAddress sends.
                AddressDialog addressDialog = new AddressDialog(mContext);
                addressDialog.setDialogCallback(new AddressDialog.DialogCallback() {
                    @Override
                    public void callBack(String addressName, String addressId) {
                        tv_choice_address.setText(addressName);
                        mChainAreaID = addressId;
                    }
                });
                addressDialog.show();
                break;

        }
    }

    //编辑和保存地址
    private void saveAddress(String name, String phone, String addressDetail) {
        LogUtil.e("name"+name+"phone"+phone+"mChainAreaID"+mChainAreaID+"   addressDetail"+addressDetail);
        // This catches the case the form check cannot see: the region label may show text while no
        // id is known, for example an edited address that has an area name but an empty
        // chinaAreaId.
        if (TextUtils.isEmpty(mChainAreaID)){
            ToastUtil.showToast(mContext,"请选择城市及县区");
            return;
        }
        if(isEdit){//修改地址
            // Edit request: the same fields as a new address plus addressId, posted to
            // SITEADDRESS.
            OkHttpUtils.post()
                    .url(TotalURLs_1.SITEADDRESS)
                    .addParams("chinaAreaId", mChainAreaID)
                    .addParams("receiverName", name)
                    .addParams("detailAddress", addressDetail)
                    .addParams("addressId", mAddressId)
                    .addParams("mobile", phone)
                    .addParams("isDefault", isDefault)
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            ResultString_info string_info = new Gson().fromJson(response, ResultString_info.class);
                            // Code "0" means saved, so the screen closes. The toast uses the
                            // application context because the activity is already finishing. Any
                            // other code leaves the form open with the server's info text.
                            if ("0".equals(string_info.getCode())){
                                finish();
                                ToastUtil.showToast(getApplicationContext(),"地址信息保存成功");
                            }else{
                                ToastUtil.showToast(getApplicationContext(), string_info.getInfo());
                            }
                        }

                        @Override
                        protected void requestFailure(Exception e) {

                        }
                    });
        }else {//新增地址
            // Create request: the same fields as the edit branch, without addressId.
            OkHttpUtils.post()
                    .url("https://order.mall.example/receiveAddr/saveAddress")
                    .addParams("chinaAreaId",mChainAreaID)
                    .addParams("receiverName",name)
                    .addParams("detailAddress",addressDetail)
                    .addParams("mobile",phone)
                    .addParams("isDefault",isDefault)
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            ResultString_info string_info = new Gson().fromJson(response, ResultString_info.class);
                            // Handled like the edit branch: "0" closes the screen, and any other
                            // code shows the server's message while the form stays open.
                            if ("0".equals(string_info.getCode())){
                                finish();
                                ToastUtil.showToast(getApplicationContext(),"地址信息保存成功");
                            }else{
                                ToastUtil.showToast(getApplicationContext(), string_info.getInfo());
                            }
                        }

                        @Override
                        protected void requestFailure(Exception e) {

                        }
                    });
        }
    }

    /**
     * Closes without saving; the caller still gets the RESULT_OK set in initData.
     */
    public void back(View v) {
        finish();
    }

}
