/*
 * Collects an application form (name, ID number, phone, optional address text and up to nine
 * certificate photos) and posts it to the APPLYFOR endpoint. Each photo slot has a SpUtil key such
 * as "/verifyPictureA.png". Tapping a slot stores that key in ivStr and opens an action sheet that
 * starts the image picker. The picked image comes back through onActivityResult, is compressed
 * with Luban and uploaded by uploadImg, which saves the returned source under the key and shows it
 * in the slot's ImageView. The submit handler reads those SpUtil entries back to decide whether
 * the required photos are present, and the "type" extra decides which sections and checks apply.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.BaseApplication;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.model.UpdateImg;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.utils.VerifyString;
import com.garterex.lidushangcheng.widget.ActionSheetDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * One screen that handles every click itself through the shared onClick switch. The BaseActivity
 * hooks setContentView, initView and initData split setup into layout and state, view lookup, and
 * listener wiring.
 */
public class ApplyDataActivity extends BaseActivity implements View.OnClickListener {
    private ImageView img1, img2, img3, img31, img6, img7, img71, img72, img73;
    /**
     * Containers for the introduction, A, B and G to J sections, which idVisibility hides for
     * short-form types.
     */
    private LinearLayout linearLayout111, linearLayout12, linearLayout21, linearLayout22, linearLayout61, linearLayout62, linearLayout71, linearLayout_introduce;
    private RelativeLayout linearLayout72;
    private TextView tv_id, tv_brand, tv_et;
    private EditText et_name, et_id, et_phone, et_introduce;
    private Context mContext;
    private Gson gson;
    private Button button;
    /**
     * ivStr is the SpUtil key of the slot tapped most recently. uploadImg reads it to name the
     * upload and to choose where the result goes. type is the raw "type" intent extra, compared as
     * a string.
     */
    private String ivStr, type, imgPath, sdCardPath;
    private Uri defPhotoUri;
    private static Uri cropPhotoUri;
    /**
     * Request codes passed to startActivityForResult by updateImg and matched in onActivityResult
     * to tell a camera pick from a gallery pick.
     */
    private static final int PHOTO_REQUEST_CAREMA = 0;
    private static final int PHOTO_REQUEST_GALLERY = 1;
    private static final int PHOTO_REQUEST_CUT = 2;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_applydata);
        mContext = this;
        // When the extra is missing, type is null, so each "7"/"8"/"2" comparison is false and the
        // short form is used.
        type = getIntent().getStringExtra("type");
        LogUtil.e(type + "type");
        gson = new Gson();
        // Empties all nine slot keys each time the screen is created, so photos uploaded in an
        // earlier visit don't satisfy the submit check. Every key added to the form must also be
        // reset here.
        SpUtil.putString(mContext, "/verifyPictureA.png", "");
        SpUtil.putString(mContext, "/verifyPictureB.png", "");
        SpUtil.putString(mContext, "/verifyPictureC.png", "");
        SpUtil.putString(mContext, "/verifyPictureD.png", "");
        SpUtil.putString(mContext, "/verifyPictureE.png", "");
        SpUtil.putString(mContext, "/verifyPictureG.png", "");
        SpUtil.putString(mContext, "/verifyPictureH.png", "");
        SpUtil.putString(mContext, "/verifyPictureI.png", "");
        SpUtil.putString(mContext, "/verifyPictureJ.png", "");
        // Configures the shared picker singleton before ImageGridActivity is launched from
        // updateImg. It allows one image with a rectangular 800 by 800 pixel crop frame, so
        // onActivityResult can rely on the first result item.
        BaseApplication.imagePicker = ImagePicker.getInstance();
        BaseApplication.imagePicker.setImageLoader(new GlideUtils());   //设置图片加载器
        BaseApplication.imagePicker.setShowCamera(true);  //显示拍照按钮
        BaseApplication.imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        BaseApplication.imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        BaseApplication.imagePicker.setSelectLimit(1);    //选中数量限制
        BaseApplication.imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        BaseApplication.imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        BaseApplication.imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
    }

    @Override
    public void initData() {
        // Uses the views looked up in initView, which must already have run; otherwise button and
        // the image fields are still null here.
        button.setOnClickListener(this);
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img31.setOnClickListener(this);
        img3.setOnClickListener(this);
        img6.setOnClickListener(this);
        img7.setOnClickListener(this);
        img71.setOnClickListener(this);
        img72.setOnClickListener(this);
        img73.setOnClickListener(this);
        // Runs after the listeners are attached. Hidden slots keep their listeners but are GONE,
        // so they can't be tapped.
        idVisibility();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("提交资料");
        et_name = (EditText) findViewById(R.id.et_name);
        et_id = (EditText) findViewById(R.id.et_ID);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_introduce = (EditText) findViewById(R.id.et_introduce);
        tv_et = (TextView) findViewById(R.id.tv_et);
        linearLayout_introduce = (LinearLayout) findViewById(R.id.linearLayout_introduce);


        linearLayout111 = (LinearLayout) findViewById(R.id.linearLayout11);
        linearLayout12 = (LinearLayout) findViewById(R.id.linearLayout12);
        img1 = (ImageView) findViewById(R.id.image1);

        linearLayout21 = (LinearLayout) findViewById(R.id.linearLayout21);
        linearLayout22 = (LinearLayout) findViewById(R.id.linearLayout22);
        img2 = (ImageView) findViewById(R.id.image2);

        tv_id = (TextView) findViewById(R.id.tv_ID);
        img31 = (ImageView) findViewById(R.id.image31);
        img3 = (ImageView) findViewById(R.id.image3);

        linearLayout61 = (LinearLayout) findViewById(R.id.linearLayout61);
        linearLayout62 = (LinearLayout) findViewById(R.id.linearLayout62);
        img6 = (ImageView) findViewById(R.id.image6);

        tv_brand = (TextView) findViewById(R.id.tv_brand);
        linearLayout71 = (LinearLayout) findViewById(R.id.linearLayout71);
        linearLayout72 = (RelativeLayout) findViewById(R.id.linearLayout72);
        img7 = (ImageView) findViewById(R.id.image7);
        img71 = (ImageView) findViewById(R.id.image71);
        img72 = (ImageView) findViewById(R.id.image72);
        img73 = (ImageView) findViewById(R.id.image73);

        button = (Button) findViewById(R.id.apply_button);

        ScrollView sc_root = (ScrollView) findViewById(R.id.sc_root);
        // Resets the scroll position to the top of the form.
        sc_root.smoothScrollTo(0, 0);
        // Prefills the phone number saved under Constants.MOBILE, or leaves the field empty if
        // none is stored.
        et_phone.setText(SpUtil.getString(mContext, Constants.MOBILE, ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_button:
                // Types 7, 8 and 2 use the full form with introduction text and slots A to E
                // required. Every other type, including a null type, uses the short form in the
                // else branch.
                if ("7".equals(type) || "8".equals(type) || "2".equals(type)) {
                    LogUtil.e("A:" + SpUtil.getString(mContext, "/verifyPictureA.png", "") + "B:" + SpUtil.getString(mContext, "/verifyPictureB.png", "")
                            + "C:" + SpUtil.getString(mContext, "/verifyPictureC.png", "") + "D:" + SpUtil.getString(mContext, "/verifyPictureD.png", "")
                            + "E:" + SpUtil.getString(mContext, "/verifyPictureE.png", "") + "F:" + SpUtil.getString(mContext, "/verifyPictureG.png", "")
                            + "G:" + SpUtil.getString(mContext, "/verifyPictureH.png", "") + "H:" + SpUtil.getString(mContext, "/verifyPictureI.png", "")
                            + "I:" + SpUtil.getString(mContext, "/verifyPictureJ.png", ""));
                    // The phone check only limits the length to at most 11 characters, so an empty
                    // phone passes. For example, name "x", phone "", introduction "y" and slots A
                    // to E uploaded reaches the ID check. Slots G to J are not checked, so they
                    // are optional.
                    if (!TextUtils.isEmpty(et_name.getText().toString()) && et_phone.getText().toString().length() <= 11
                            && !TextUtils.isEmpty(et_introduce.getText().toString())
                            && !TextUtils.isEmpty(SpUtil.getString(mContext, "/verifyPictureC.png", ""))
                            && !TextUtils.isEmpty(SpUtil.getString(mContext, "/verifyPictureD.png", ""))
                            && !TextUtils.isEmpty(SpUtil.getString(mContext, "/verifyPictureE.png", ""))
                            && !TextUtils.isEmpty(SpUtil.getString(mContext, "/verifyPictureA.png", ""))
                            && !TextUtils.isEmpty(SpUtil.getString(mContext, "/verifyPictureB.png", ""))) {//若条件满足，提交
                        // The ID format is checked only after the completeness check, so an
                        // incomplete form reports missing material even when the ID is also
                        // malformed.
                        if (VerifyString.isIdentityCode(et_id.getText().toString())) {
                            // The ID number goes in the businessLicense field and the introduction
                            // text in detailAdress. All nine picture fields are sent, with an
                            // empty string for any slot not uploaded.
                            OkHttpUtils.post().url(TotalURLs.APPLYFOR)
                                    .addParams("type", type)
                                    .addParams("name", et_name.getText().toString())
                                    .addParams("businessLicense", et_id.getText().toString())
                                    .addParams("detailAdress", et_introduce.getText().toString())
                                    .addParams("telephone", et_phone.getText().toString())
                                    .addParams("verifyPictureA", SpUtil.getString(mContext, "/verifyPictureA.png", ""))
                                    .addParams("verifyPictureB", SpUtil.getString(mContext, "/verifyPictureB.png", ""))
                                    .addParams("verifyPictureC", SpUtil.getString(mContext, "/verifyPictureC.png", ""))
                                    .addParams("verifyPictureD", SpUtil.getString(mContext, "/verifyPictureD.png", ""))
                                    .addParams("verifyPictureE", SpUtil.getString(mContext, "/verifyPictureE.png", ""))
                                    .addParams("verifyPictureG", SpUtil.getString(mContext, "/verifyPictureG.png", ""))
                                    .addParams("verifyPictureH", SpUtil.getString(mContext, "/verifyPictureH.png", ""))
                                    .addParams("verifyPictureI", SpUtil.getString(mContext, "/verifyPictureI.png", ""))
                                    .addParams("verifyPictureJ", SpUtil.getString(mContext, "/verifyPictureJ.png", ""))
                                    .build().execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    // The response code decides navigation. The toast with the
                                    // server's info message is shown after the switch for every
                                    // code, including unmatched ones.
                                    ResultString_info info = gson.fromJson(response, ResultString_info.class);
                                    switch (info.getCode()) {
                                        case "0":
                                            // On code "0" the audit screen opens with the same
                                            // type and code "1", and this form finishes, so Back
                                            // does not return to it.
                                            Intent intent = new Intent(mContext, ApplyAuditActivity.class);
                                            intent.putExtra("type", type);
                                            intent.putExtra("code", "1");
                                            startActivity(intent);
                                            finish();
                                            break;
                                        case "1":
                                            // Code "1" opens the login screen without finishing
                                            // this one, so the filled form is still there after
                                            // logging in.
                                            startActivity(new Intent(mContext, Login_Activity.class));
                                            break;
                                    }
                                    ToastUtil.showToast(mContext, info.getInfo());
                                }

                                // Failure is left to MyStringCallback; this body adds no message.
                                @Override
                                protected void requestFailure(Exception e) {

                                }
                            });
                        } else {
                            ToastUtil.showToast(mContext, "身份证号格式不正确");
                        }
                    } else {
                        ToastUtil.showToast(mContext, "请上传完整资料");
                    }
                } else {
                    // Short form: only slots C, D and E are logged, since A, B and G to J are
                    // hidden for these types.
                    LogUtil.e("C:" + SpUtil.getString(mContext, "/verifyPictureC.png", "")
                            + "D:" + SpUtil.getString(mContext, "/verifyPictureD.png", "")
                            + "E:" + SpUtil.getString(mContext, "/verifyPictureE.png", ""));
                    // Requires a name, a phone of at most 11 characters, and slots C and D. Slot E
                    // is optional and the introduction field is hidden and not checked.
                    if (!TextUtils.isEmpty(et_name.getText().toString()) && et_phone.getText().toString().length() <= 11//若条件满足，提交
                            && !TextUtils.isEmpty(SpUtil.getString(mContext, "/verifyPictureC.png", ""))
                            && !TextUtils.isEmpty(SpUtil.getString(mContext, "/verifyPictureD.png", ""))) {
                        if (VerifyString.isIdentityCode(et_id.getText().toString())) {
                            // Sends no detailAdress and only the C, D and E picture fields; E is
                            // an empty string when nothing was uploaded there.
                            OkHttpUtils.post().url(TotalURLs.APPLYFOR).addParams("type", type)
                                    .addParams("name", et_name.getText().toString()).addParams("businessLicense", et_id.getText().toString())
                                    .addParams("telephone", et_phone.getText().toString()).addParams("verifyPictureC", SpUtil.getString(mContext, "/verifyPictureC.png", ""))
                                    .addParams("verifyPictureD", SpUtil.getString(mContext, "/verifyPictureD.png", "")).addParams("verifyPictureE", SpUtil.getString(mContext, "/verifyPictureE.png", ""))
                                    .build().execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    ResultString_info info = gson.fromJson(response, ResultString_info.class);
                                    switch (info.getCode()) {
                                        case "0":
                                            Intent intent = new Intent(mContext, ApplyAuditActivity.class);
                                            intent.putExtra("type", type);
                                            intent.putExtra("code", "1");
                                            startActivity(intent);
                                            finish();
                                            break;
                                        case "1":
                                            startActivity(new Intent(mContext, Login_Activity.class));
                                            break;
                                    }
                                    ToastUtil.showToast(mContext, info.getInfo());
                                }

                                @Override
                                protected void requestFailure(Exception e) {

                                }
                            });
                        } else {
                            ToastUtil.showToast(mContext, "身份证号格式不正确");
                        }
                    } else {
                        ToastUtil.showToast(mContext, "请上传完整资料");
                    }
                }
                break;
            // Each image case stores its slot key before opening the sheet, because the later
            // upload reads ivStr to decide where the result is saved and shown.
            case R.id.image1:
                ivStr = "/verifyPictureA.png";
                updateImg();
                break;
            case R.id.image2:
                ivStr = "/verifyPictureB.png";
                updateImg();
                break;
            case R.id.image3:
                ivStr = "/verifyPictureC.png";
                updateImg();
                break;
            case R.id.image31:
                ivStr = "/verifyPictureD.png";
                updateImg();
                break;
            case R.id.image6:
                ivStr = "/verifyPictureE.png";
                updateImg();
                break;
            case R.id.image7:
                ivStr = "/verifyPictureG.png";
                updateImg();
                break;
            case R.id.image71:
                ivStr = "/verifyPictureH.png";
                updateImg();
                break;
            case R.id.image72:
                ivStr = "/verifyPictureI.png";
                updateImg();
                break;
            case R.id.image73:
                ivStr = "/verifyPictureJ.png";
                updateImg();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Camera result. Only data is checked, not resultCode, so a cancelled pick that
            // returns no data leaves the slot unchanged.
            case PHOTO_REQUEST_CAREMA://照相
                if (data != null) {
                    // The picker's result list is read from "extra_result_items". Only the first
                    // item is used, which matches the selection limit of 1 set in setContentView.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    ImageItem i = images.get(0);
                    LogUtil.e("拍照的路径：" + i.path);
                    // Compresses the chosen file into the getPath directory before uploading,
                    // passing 100 as Luban's ignoreBy size threshold.
                    Luban.with(mContext)
                            .load(i.path)
                            .ignoreBy(100)
                            .setTargetDir(getPath())
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    LogUtil.e("启动压缩");
                                }

                                @Override
                                public void onSuccess(File file) {
                                    LogUtil.e("压缩之后的大小：" + file.length());
                                    LogUtil.e(file.getName());
                                    // Only a successful compression reaches uploadImg. On error
                                    // the failure is just logged and the slot stays as it was.
                                    uploadImg(file);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtil.e("错误：" + e.toString());
                                }
                            })
                            .launch();
                }
                break;
            // Gallery result, handled the same way as the camera result.
            case PHOTO_REQUEST_GALLERY://相册
                if (data != null) {
                    if (requestCode == PHOTO_REQUEST_GALLERY) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        ImageItem i = images.get(0);
                        LogUtil.e("相册的路径：" + i.path);
                        Luban.with(mContext)
                                .load(i.path)
                                .ignoreBy(100)
                                .setTargetDir(getPath())
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        LogUtil.e("启动压缩");
                                    }

                                    @Override
                                    public void onSuccess(File files) {
                                        LogUtil.e("压缩之后的大小：" + files.length());
                                        LogUtil.e(files.getName());
                                        // Same as the camera path: a compressed file goes to
                                        // uploadImg, and ivStr still holds the key of the slot
                                        // that opened the picker.
                                        uploadImg(files);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        LogUtil.e("错误：" + e.toString());
                                    }
                                }).launch();
                    }
                }
                break;
        }
    }

    /**
     * Builds the Luban target directory under external storage and tries to create it.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/maimai/image/";
        File file = new File(path);
        // mkdirs returns false when the folder already exists or cannot be made. The same path is
        // returned in both cases, so a failed creation is not reported here.
        if (file.mkdirs()) {// 创建文件夹
            return path;
        }
        return path;
    }

    private void idVisibility() {
        // Types 7, 8 and 2 show every section, so the ID and brand headings are numbered 3 and 4. All
        // other types hide the introduction, the A and B sections and the G to J section, and
        // renumber the remaining headings 1 and 2.
        if ("7".equals(type) || "8".equals(type) || "2".equals(type)) {
            tv_id.setText("3.法人身份证正反面");
            tv_brand.setText("4.商标注册证");
        } else {
            linearLayout_introduce.setVisibility(View.GONE);
            et_introduce.setVisibility(View.GONE);
            tv_et.setVisibility(View.GONE);
            linearLayout111.setVisibility(View.GONE);
            linearLayout12.setVisibility(View.GONE);
            linearLayout21.setVisibility(View.GONE);
            linearLayout22.setVisibility(View.GONE);
            linearLayout71.setVisibility(View.GONE);
            linearLayout72.setVisibility(View.GONE);
            tv_id.setText("1.身份证正反面");
            tv_brand.setText("2.请上传证照(营业执照、记者证均可)选填");
        }
    }


    /**
     * Posts one compressed file to UPLOADIMG. On success it stores the returned source under the
     * slot key, which is what the submit check later tests, and loads that source into the
     * matching ImageView.
     */
    private void uploadImg(File defPhoto) {
        final String slotKey = ivStr;
        OkHttpUtils
                .post()
                .addFile("file", ivStr, defPhoto)
                .url(TotalURLs_1.UPLOADIMG)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e("上传:" + response);
                        UpdateImg resultString = new Gson().fromJson(response, UpdateImg.class);
                        // The source is stored before it is null-checked. The display cases below
                        // only skip loading the image when it is null.
                        SpUtil.putString(mContext, slotKey, resultString.getSource());
                        LogUtil.e(slotKey + ":" + SpUtil.getString(mContext, slotKey, ""));
                        // The slot key is taken when the upload starts, so the result is stored
                        // under, and shown in, the slot that started this upload.
                        switch (slotKey) {
                            case "/verifyPictureA.png":
                                // A missing source leaves the old picture in the ImageView, though
                                // the key was already overwritten above.
                                if (resultString.getSource() != null) {
                                    GlideUtils.setImg(mContext, resultString.getSource(), img1);
                                }
                                break;
                            case "/verifyPictureB.png":
                                if (resultString.getSource() != null) {
                                    GlideUtils.setImg(mContext, resultString.getSource(), img2);
                                }
                                break;
                            case "/verifyPictureC.png":
                                if (resultString.getSource() != null) {
                                    GlideUtils.setImg(mContext, resultString.getSource(), img3);
                                }
                                break;
                            case "/verifyPictureD.png":
                                if (resultString.getSource() != null) {
                                    GlideUtils.setImg(mContext, resultString.getSource(), img31);
                                }
                                break;
                            case "/verifyPictureE.png":
                                if (resultString.getSource() != null) {
                                    GlideUtils.setImg(mContext, resultString.getSource(), img6);
                                }
                                break;
                            case "/verifyPictureG.png":
                                if (resultString.getSource() != null) {
                                    GlideUtils.setImg(mContext, resultString.getSource(), img7);
                                }
                                break;
                            case "/verifyPictureH.png":
                                if (resultString.getSource() != null) {
                                    GlideUtils.setImg(mContext, resultString.getSource(), img71);
                                }
                                break;
                            case "/verifyPictureI.png":
                                if (resultString.getSource() != null) {
                                    GlideUtils.setImg(mContext, resultString.getSource(), img72);
                                }
                                break;
                            case "/verifyPictureJ.png":
                                if (resultString.getSource() != null) {
                                    GlideUtils.setImg(mContext, resultString.getSource(), img73);
                                }
                                break;
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {
                        // An upload failure is only logged. The slot keeps its previous SpUtil
                        // value, so a slot never uploaded stays empty and fails the submit check.
                        LogUtil.e("error:" + e.toString());
                    }
                });
    }

    /**
     * Shows a cancelable sheet with a camera choice and an album choice. Both launch
     * ImageGridActivity and return through onActivityResult with the matching request code, and
     * ivStr must already be set by onClick.
     */
    private void updateImg() {
        new ActionSheetDialog(mContext)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("用相机拍摄", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(mContext, ImageGridActivity.class);
                                // The "TAKE" extra goes only with the camera choice; the album
                                // choice opens the picker grid without it.
                                intent.putExtra("TAKE", true);
                                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
                            }
                        })
                .addSheetItem("去相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(mContext, ImageGridActivity.class);
                                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                            }
                        }
                ).show();
    }

    /**
     * Takes a View so it can serve as a click handler. It closes the screen without submitting,
     * and the stored slot values are cleared the next time setContentView runs.
     */
    public void back(View v) {
        finish();
    }
}
