/*
 * Runs the account management screen. On each resume it fetches the member's basic info, stores
 * the member id, and shows the nickname and a rounded avatar. Taps on the rows open the nickname,
 * address and security screens, or start a logout request once the user confirms it. Changing the
 * avatar is a chain of steps, each started from the previous step's callback: pick or shoot an
 * image, compress it with Luban into a folder on external storage, upload the file, then send the
 * returned source address as the new head picture.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.BaseApplication;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.model.SimpleUserInfo;
import com.garterex.lidushangcheng.model.UpdateImg;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.popwindow_dialog.InquiryDialog;
import com.garterex.lidushangcheng.port.ImagePopwindowInterface;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.ActionSheetDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The activity registers itself as the listener for every row and for the bottom button, so all
 * taps go through the switch on view id in onClick.
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout head, names, site, safety,bill,autonym;
    private Button button;
    private ImageView img;
    private TextView name;

    /**
     * These are request codes for startActivityForResult; onActivityResult switches on the camera
     * and gallery values to tell which picker flow returned.
     */
    private static final int PHOTO_REQUEST_GALLERY = 1;/* 从相册得到 */
    private static final int PHOTO_REQUEST_CAREMA = 0;/*拍摄得到 */
    private static final int PHOTO_REQUEST_CUT = 2;/*  裁剪 */
    private static String sdCardPath;
    private static String headImgPath;
    private static Uri cropPhotoUri;
    private static Uri defPhotoUri;
  /**
   * Holds the last nickname from the info response, which is handed to AlterNameActivity so the
   * edit screen starts with it; it stays null until the first successful response.
   */
  private String nickName;
    private Context mContext;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_account);
        // mContext is assigned here and read by the resume request, the click handlers and every
        // network callback.
        mContext= AccountActivity.this;
    }

    @Override
    public void initData() {


    }

    @Override
    protected void onResume() {

        // The info is fetched on every resume rather than once at creation, so returning from the
        // nickname or avatar screens shows fresh values; failures are ignored and the previous
        // values stay on screen.
        OkHttpUtils
                .post()
                .url(TotalURLs_1.SIMPLEINFO)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        initNet(response);
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });

        super.onResume();
    }

    /**
     * The response is parsed twice: first as NoInfo to read only the code, then, for code "0", as
     * SimpleUserInfo for the full payload. Any code other than "0", "1" or "2" falls through with
     * no effect.
     */
    private void initNet(String response) {
        Gson g = new Gson();
        NoInfo result = g.fromJson(response, NoInfo.class);
        String code =result.getCode();
        switch (code){
            case "1":
                ToastUtil.showToast(getApplicationContext(),"抱歉，系统发生错误");
                break;
            case "0":
                SimpleUserInfo simpleUserInfo = g.fromJson(response, SimpleUserInfo.class);
                // The member id is saved under key "mid" in SpUtil each time the info loads.
                SpUtil.putString(mContext,"mid", simpleUserInfo.getInfo().getMemberId());
                nickName = simpleUserInfo.getInfo().getNickname();
                name.setText(nickName);
                GlideUtils.setImg_Round(mContext,simpleUserInfo.getInfo().getHeadPic(), img,10);

                break;
            case "2":
                // Code "2" opens the login screen without finishing this one, so this screen stays
                // on the back stack behind it.
                startActivity(new Intent(mContext,Login_Activity.class));
                break;
        }

    }

    @Override
    public void initView() {
        TextView textview= (TextView) findViewById(R.id.tv_title);
        textview.setText("账户管理");


        // imagePicker is a static shared on BaseApplication, so these settings stay in force for
        // any later user of it until they are changed; single mode with crop on yields one image
        // cropped with an 800 by 800 pixel box.
        BaseApplication.imagePicker.setImageLoader(new GlideUtils());   //设置图片加载器
        BaseApplication.imagePicker.setShowCamera(true);  //显示拍照按钮
        BaseApplication.imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        BaseApplication.imagePicker.setMultiMode(false);
        BaseApplication.imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        BaseApplication.imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        BaseApplication.imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        BaseApplication.imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）



        name = (TextView) findViewById(R.id.account_name);
        img = (ImageView) findViewById(R.id.account_img);
        head = (LinearLayout) findViewById(R.id.account_ll_head);
        names = (LinearLayout) findViewById(R.id.account_ll_name);
        site = (LinearLayout) findViewById(R.id.account_ll_site);
        safety = (LinearLayout) findViewById(R.id.account_ll_safety);
        button = (Button) findViewById(R.id.center_button);
        bill= (LinearLayout) findViewById(R.id.account_ll_bill);
        autonym= (LinearLayout) findViewById(R.id.account_ll_autonym);

        bill.setOnClickListener(this);
        autonym.setOnClickListener(this);
        button.setOnClickListener(this);
        head.setOnClickListener(this);
        names.setOnClickListener(this);
        site.setOnClickListener(this);
        safety.setOnClickListener(this);
    }

    /**
     * Closes the screen; it takes a View so that it fits the shape of an onClick handler.
     */
    public void back(View v) {
        finish();
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_ll_head:               //头像
                getImgs();

                break;
            case R.id.account_ll_name:              //修改昵称
                Intent intent = new Intent(mContext, AlterNameActivity.class);
                // The nickname may still be null here if the info request has not returned yet.
                intent.putExtra("nickName", nickName);
                startActivity(intent);

                break;

            case R.id.account_ll_site:
                Intent inte = new Intent(mContext, SiteActivity.class);
                inte.putExtra("who","mine");
                startActivity(inte);

                break;
            case R.id.account_ll_safety:
                Intent intent1 = new Intent(mContext, SafetyActivity.class);
                startActivity(intent1);

                break;
            case R.id.center_button:
                // Logout runs only after the user confirms in InquiryDialog; getCheck(false) does
                // nothing.
                new InquiryDialog("确认退出？", mContext, new ImagePopwindowInterface() {
                    @Override
                    public void getCheck(boolean isCheck) {
                        if (isCheck) {
                            // Sends the stored JSESSIONID, or an empty string if none is stored.
                            OkHttpUtils
                                    .post()
                                    .url(TotalURLs_1.QUIT)
                                    .addParams("JSESSIONID", SpUtil.getString(mContext, "JSESSIONID", ""))
                                    .build()
                                    .execute(new MyStringCallback(mContext) {
                                        @Override
                                        protected void requestSuccess(String response) {
                                            Gson gson = new Gson();
                                            ResultString_info info = gson.fromJson(response, ResultString_info.class);
                                            // On code "0" the screen closes and isLogin is set to
                                            // false; finish() only schedules the close, so the
                                            // flag is still written. Any other code shows the
                                            // server's info text and leaves the local login flag
                                            // unchanged.
                                            if (info.getCode().equals("0")) {
                                                finish();
                                                SpUtil.putBoolean(mContext, "isLogin", false);
                                            } else {
                                                ToastUtil.showToast(getApplicationContext(), info.getInfo());
                                            }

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

    /**
     * 选择拍照或相册获取图片
     */
    private void getImgs() {

        // Both sheet items open the same ImageGridActivity; only the TAKE extra and the request
        // code differ, and onActivityResult uses the request code to pick its branch.
        new ActionSheetDialog(mContext)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("用相机拍摄", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(mContext,ImageGridActivity.class);

                                intent.putExtra("TAKE", true); // 是否是直接打开相机
                                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);

                            }
                        })
                .addSheetItem("去相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(mContext,ImageGridActivity.class);
                                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);

                            }
                        }).show();

    }



    //获取返回的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch is chosen only by requestCode and by whether data is null; resultCode is
        // never read, and requests with other codes are ignored.
        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA:   //相机拍摄  裁剪之后的结果
                if (data != null) {
                    // Reads the picker's result list and takes index 0; multi mode is turned off
                    // in initView, so one image is expected.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    ImageItem i=images.get(0);
                    LogUtil.e("拍照的路径："+i.path);

                    // The compressed copy goes into the folder from getPath(); files under the
                    // ignoreBy threshold of 100 are not compressed. Either way, onSuccess receives
                    // the file that is then uploaded.
                    Luban.with(mContext)
                            .load(i.path)                     //传入要压缩的图片
                            .ignoreBy(100)                                  //忽略不压缩图片的大小
                            .setTargetDir(getPath())                         //设置压缩后文件存储位置
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用
                                    LogUtil.e("启动压缩");
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    LogUtil.e("压缩之后的大小："+file.length());
                                    LogUtil.e(file.getName());
                                    // The upload starts only on success; on error nothing reaches
                                    // the server and the error is only logged.
                                    uploadImg(file);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    LogUtil.e("错误："+e.toString());
                                }
                            }).launch(); //启动压缩
                } else {
                    Toast.makeText(AccountActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                }
                break;
            // The gallery pick follows the same compress-then-upload pipeline as the camera
            // branch.
            case PHOTO_REQUEST_GALLERY:       //相册   可以在此压缩

                if (data != null) {
                    if (requestCode == PHOTO_REQUEST_GALLERY) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        ImageItem i = images.get(0);
                        LogUtil.e("相册的路径："+i.path);

                        Luban.with(mContext)
                                .load(i.path)                     //传入要压缩的图片
                                .ignoreBy(100)                                  //忽略不压缩图片的大小
                                .setTargetDir(getPath())                         //设置压缩后文件存储位置
                                .setCompressListener(new OnCompressListener() { //设置回调
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用
                                        LogUtil.e("启动压缩");
                                    }

                                    @Override
                                    public void onSuccess(File files) {
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        LogUtil.e("压缩之后的大小："+files.length());
                                        LogUtil.e(files.getName());
                                        uploadImg(files);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        LogUtil.e("错误："+e.toString());
                                    }
                                }).launch(); //启动压缩

                    }
                } else {
                    Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Builds the path of a maimai/image folder on external storage and creates any missing
     * directories; mkdirs returns false when the folder already exists, and the path is returned
     * either way.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/maimai/image/";

        File file = new File(path);
        if (file.mkdirs()) {// 创建文件夹
        }
        return path;
    }

    //上传图片
    private void uploadImg(final File photo) {
        // Two requests run in a chain: the file upload returns a source address, and that address
        // is then posted as headPic. The part is always named headImage.png under form field
        // "file", whatever format the compressed file has.
        OkHttpUtils.post()
                .addFile("file","headImage.png",photo)
                .url(TotalURLs_1.UPLOADIMG)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {

                        final UpdateImg updateImg = new Gson().fromJson(response, UpdateImg.class);

                        // The second request runs only when the upload reply carries a source;
                        // otherwise the avatar stays as it was and only the source is logged.
                        if(updateImg.getSource()!=null){
                            OkHttpUtils
                                    .post()
                                    .url(TotalURLs_1.UPDATEHEADPIC)
                                    .addParams("headPic",updateImg.getSource())
                                    .build()
                                    .execute(new MyStringCallback(mContext) {
                                        @Override
                                        protected void requestSuccess(String response) {

                                            ResultString_info resultString = new Gson().fromJson(response, ResultString_info.class);
                                            // The new avatar is loaded from the uploaded source as
                                            // soon as the update call returns, without checking
                                            // its code; the toast shows whatever info text the
                                            // server sent.
                                            GlideUtils.setImg_Round(mContext,updateImg.getSource(), img,10);
                                            ToastUtil.showToast(getApplicationContext(), resultString.getInfo());

                                        }

                                        @Override
                                        protected void requestFailure(Exception e) {
                                        }
                                    });
                        }


                        // Runs whether or not the update request was sent, logging the source,
                        // which may be null.
                        LogUtil.e(updateImg.getSource());
                    }

                    @Override
                    protected void requestFailure(Exception e) {
                        // An upload failure is only logged; the user sees no message.
                        LogUtil.e("error:"+e.toString());
                    }
                });

    }




    /**
     * @param orgUri  原始的照片uri
     * @param desUri  经过设备裁剪后的uri
     * @param width   指定的宽
     * @param height  指定的高
     * @param requestCode
     */
    public void cropImageUri(Uri orgUri, Uri desUri, int width, int height, int requestCode) {
        // Builds a system crop intent with a 1:1 aspect ratio and an output of width by height
        // pixels, written as PNG to desUri. Because return-data is false, the image is not
        // returned inside the result intent, so the caller reads the file at desUri when the
        // result for requestCode arrives. For example, width 800 and height 800 give an 800 by 800
        // square.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        // 宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪图片的宽高
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("output", desUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG);
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, requestCode);
    }


}
