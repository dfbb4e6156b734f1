/*
 * Lets a buyer rate a purchased item on three rating bars, write text, attach up to four pictures
 * and post the review for an order. Tapping the add button or a thumbnail opens a camera or album
 * sheet. The chosen picture is compressed with Luban and uploaded, and the server's source string
 * is stored in listImg, which drives both the thumbnails and the picList parameters of the final
 * post. visiNumImg counts the picture slots shown or claimed, and numImg names the slot being
 * replaced. Comparing listImg.size() with visiNumImg tells an add from a replacement at every
 * step, and a successful post opens the finish screen and closes this one.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.BaseApplication;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.model.UpdateImg;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.ActionSheetDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * One click handler serves the add button, the four thumbnails, their delete icons and the submit
 * button. initView reads mContext and mainPictureJPG, which setContentView fills in, so it relies
 * on running after it.
 */
public class AppraiseActivity extends BaseActivity implements View.OnClickListener{
    private ImageView img,img1,img2,img3,delete1,delete2,delete3,img4,delete4,photo;
    private RatingBar rb1,rb2,rb3;
    private Button button;
    private RelativeLayout rl1,rl2,rl3,rl4;
    private EditText editText;

    /**
     * Order and goods ids come from the launching intent's "orderId" and "goodsid" extras and are
     * sent unchanged with the review; mid is read from preferences with an empty default.
     */
    private String ivStr, orderId, mid, goodsId;
    /**
     * visiNumImg is the count of picture slots shown or claimed, and it sits one above
     * listImg.size() while an added picture is still in flight. numImg is the index a thumbnail
     * tap will replace, and commentStep is the whole-number score derived in upLode.
     */
    private int visiNumImg, commentStep, numImg = 0;

    /**
     * Server source strings of uploaded pictures, in thumbnail order; entry i is shown in the i-th
     * thumbnail and sent as picList[i].
     */
    private List<String> listImg = new ArrayList<String>(); // 图片的路径
    private List<File> defPhoto = new ArrayList<File>();
    private List<Bitmap> bitmaps = new ArrayList<>();
    private String mainPictureJPG;      // 商品封面
    private Context mContext;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int PHOTO_REQUEST_CAREMA = 0;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 1;// 从相册中选择
    private Gson gson;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_appraise);
        mContext = this;

        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goodsid");
        mainPictureJPG = intent.getStringExtra("mainPictureJPG");
        orderId = intent.getStringExtra("orderId");

        mid = SpUtil.getString(mContext, "mid", "");

        // The picker is a singleton kept on BaseApplication, so the settings made here stay on
        // that shared instance: camera tile shown, one picture per pick, cropped to an 800 by 800
        // rectangle.
        BaseApplication.imagePicker = ImagePicker.getInstance();
        BaseApplication.imagePicker.setImageLoader(new GlideUtils());
        BaseApplication.imagePicker.setShowCamera(true);
        BaseApplication.imagePicker.setCrop(true);
        BaseApplication.imagePicker.setSaveRectangle(true);
        BaseApplication.imagePicker.setSelectLimit(1);
        BaseApplication.imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        BaseApplication.imagePicker.setFocusWidth(800);
        BaseApplication.imagePicker.setFocusHeight(800);

        gson = new Gson();
    }

    @Override
    public void initData() {


    }

    /**
     * Finishes without posting; it takes a View so it can be bound as a click handler.
     */
    public void back(View v) {
        finish();
    }

    @Override
    public void initView() {
        TextView title_tv = (TextView) findViewById(R.id.tv_title);
        title_tv.setText("评价");

        editText = (EditText) findViewById(R.id.apprais_edit);
        img = (ImageView) findViewById(R.id.apprais_img);
        img1 = (ImageView) findViewById(R.id.apprais_img1);
        img2 = (ImageView) findViewById(R.id.apprais_img2);
        img3 = (ImageView) findViewById(R.id.apprais_img3);
        img4 = (ImageView) findViewById(R.id.apprais_img4);
        button = (Button) findViewById(R.id.apprais_button);
        rb1 = (RatingBar) findViewById(R.id.apprais_rb1);
        rb2 = (RatingBar) findViewById(R.id.apprais_rb2);
        rb3 = (RatingBar) findViewById(R.id.apprais_rb3);

        // Shows the goods cover passed in the intent, falling back to the error_good2 image when
        // it cannot be loaded.
        GlideUtils.setImg_Error(mContext,mainPictureJPG,R.mipmap.error_good2,img);

        delete1 = (ImageView) findViewById(R.id.apprais_img1_delete);
        delete2 = (ImageView) findViewById(R.id.apprais_img2_delete);
        delete3 = (ImageView) findViewById(R.id.apprais_img3_delete);
        delete4 = (ImageView) findViewById(R.id.apprais_img4_delete);
        rl1 = (RelativeLayout) findViewById(R.id.apprais_rl1);
        rl2 = (RelativeLayout) findViewById(R.id.apprais_rl2);
        rl3 = (RelativeLayout) findViewById(R.id.apprais_rl3);
        rl4 = (RelativeLayout) findViewById(R.id.apprais_rl4);
        photo = (ImageView) findViewById(R.id.apprais_photo);


        // Every tappable view is routed to onClick below, which tells them apart by id.
        photo.setOnClickListener(this);
        delete1.setOnClickListener(this);
        delete2.setOnClickListener(this);
        delete3.setOnClickListener(this);
        delete4.setOnClickListener(this);
        button.setOnClickListener(this);
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apprais_button:
                upLode();
                break;
            case R.id.apprais_photo:
                // Claims a new slot before the sheet opens. uploadImg then sees listImg.size()
                // below visiNumImg and appends, while the cancel, no-data and failed-upload paths
                // give the slot back.
                visiNumImg++;
                updateImg();
                break;
            case R.id.apprais_img1:
                // Tapping an existing thumbnail records its index and leaves visiNumImg alone.
                // Size then equals visiNumImg, so the upload replaces that entry instead of
                // appending.
                numImg = 0;
                updateImg();
                break;
            case R.id.apprais_img2:
                numImg = 1;
                updateImg();
                break;
            case R.id.apprais_img3:
                numImg = 2;
                updateImg();
                break;
            case R.id.apprais_img4:
                numImg = 3;
                updateImg();
                break;
            // Deleting lowers the slot count and hides the last container, then removes the entry
            // so later pictures shift left, and setImgBitmap redraws them from the first
            // thumbnail. Example: with A, B, C shown, deleting the second leaves A in img1, C in
            // img2 and the third container hidden.
            case R.id.apprais_img1_delete:
                visiNumImg--;
                visiImg();
                listImg.remove(0);
                setImgBitmap();
                break;
            case R.id.apprais_img2_delete:
                visiNumImg--;
                visiImg();
                listImg.remove(1);
                setImgBitmap();
                break;
            case R.id.apprais_img3_delete:

                visiNumImg--;
                visiImg();
                listImg.remove(2);
                setImgBitmap();
                break;
            case R.id.apprais_img4_delete:
                visiNumImg--;
                visiImg();
                listImg.remove(3);
                setImgBitmap();
                break;
        }

    }

    //提交
    private void upLode() {
        // Posts the review: the text, a score from the three bars, and one picList entry per
        // stored picture.
        String edit = editText.getText().toString();
        float rating1 = rb1.getRating();
        float rating2 = rb2.getRating();
        float rating3 = rb3.getRating();
        // Average of the three bars; the chain below rounds it up to a whole step. Example: 5, 4
        // and 4 average 4.33 and give step 5, while 3, 3 and 4 average 3.33 and give step 4. All
        // bars at 0 match no branch, so commentStep stays 0.
        float rating = ((rating1 + rating2 + rating3) / 3);
        commentStep = 0;

        if (0 < rating && rating <= 1) {
            commentStep = 1;
        } else if (1 < rating && rating <= 2) {
            commentStep = 2;
        } else if (2 < rating && rating <= 3) {
            commentStep = 3;
        } else if (3 < rating && rating <= 4) {
            commentStep = 4;
        } else if (4 < rating && rating <= 5) {
            commentStep = 5;
        }
        // The request differs only in how many picList[i] parameters are added, one per stored
        // picture; a size above four falls to default and nothing is sent.
        switch (listImg.size()) {
            case 0:
                LogUtil.e("评论零");
                OkHttpUtils.post().url(TotalURLs.APPRAISEADD)
                        .addParams("orderId", orderId)
                        .addParams("goodsId", goodsId)
                        .addParams("commentStep", String.valueOf(commentStep))
                        .addParams("commentContent", edit)
                        .build()
                        .execute(new MyStringCallback(mContext) {
                            @Override
                            protected void requestSuccess(String response) {
                                // The reply is parsed for a code. "0" opens the finish screen and
                                // closes this one, "1" opens login and shows the server's message,
                                // and any other code only shows that message.
                                ResultString_info info = gson.fromJson(response, ResultString_info.class);
                                if (info.getCode().equals("0")) {
                                    startActivity(new Intent(mContext, AppraiseFinishActivity.class));
                                    finish();

                                } else if (info.getCode().equals("1")) {
                                    startActivity(new Intent(mContext, Login_Activity.class));
                                    ToastUtil.showToast(getApplicationContext(), info.getInfo());
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), info.getInfo());
                                }
                            }

                            // A failed request shows nothing and leaves the form filled in, so it
                            // can be submitted again.
                            @Override
                            protected void requestFailure(Exception e) {

                            }
                        });
                break;
            // One picture: its source goes out as picList[0], and the reply is handled as in the
            // other cases.
            case 1:
                LogUtil.e("评论1：" + listImg.size() + "***" + listImg.get(0).toString());
                OkHttpUtils.post().url(TotalURLs.APPRAISEADD)
                        .addParams("orderId", orderId)
                        .addParams("goodsId", goodsId)
                        .addParams("commentStep", String.valueOf(commentStep))
                        .addParams("commentContent", edit)
                        .addParams("picList[0]", listImg.get(0).toString())
                        .build()
                        .execute(new MyStringCallback(mContext) {
                            @Override
                            protected void requestSuccess(String response) {
                                ResultString_info info = gson.fromJson(response, ResultString_info.class);
                                if (info.getCode().equals("0")) {
                                    startActivity(new Intent(mContext, AppraiseFinishActivity.class));
                                    finish();

                                } else if (info.getCode().equals("1")) {
                                    startActivity(new Intent(mContext, Login_Activity.class));
                                    ToastUtil.showToast(getApplicationContext(), info.getInfo());
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), info.getInfo());
                                }
                            }

                            @Override
                            protected void requestFailure(Exception e) {

                            }
                        });
                break;
            case 2:
                LogUtil.e("评论1：" + listImg.size() + "***" + listImg.get(0).toString() + "***" + listImg.get(1));
                OkHttpUtils.post().url(TotalURLs.APPRAISEADD)
                        .addParams("orderId", orderId)
                        .addParams("goodsId", goodsId)
                        .addParams("commentStep", String.valueOf(commentStep))
                        .addParams("commentContent", edit)
                        .addParams("picList[0]", listImg.get(0).toString())
                        .addParams("picList[1]", listImg.get(1).toString())
                        .build()
                        .execute(new MyStringCallback(mContext) {
                            @Override
                            protected void requestSuccess(String response) {
                                ResultString_info info = gson.fromJson(response, ResultString_info.class);
                                if (info.getCode().equals("0")) {
                                    startActivity(new Intent(mContext, AppraiseFinishActivity.class));
                                    finish();

                                } else if (info.getCode().equals("1")) {
                                    startActivity(new Intent(mContext, Login_Activity.class));
                                    ToastUtil.showToast(getApplicationContext(), info.getInfo());
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), info.getInfo());
                                }
                            }

                            @Override
                            protected void requestFailure(Exception e) {

                            }
                        });
                break;
            case 3:
                LogUtil.e("评论1：" + listImg.size() + "***" + listImg.get(0).toString() + "***" + listImg.get(1) + "***" + listImg.get(2));
                OkHttpUtils.post().url(TotalURLs.APPRAISEADD)
                        .addParams("orderId", orderId)
                        .addParams("goodsId", goodsId)
                        .addParams("commentStep", String.valueOf(commentStep))
                        .addParams("commentContent", edit)
                        .addParams("picList[0]", listImg.get(0).toString())
                        .addParams("picList[1]", listImg.get(1).toString())
                        .addParams("picList[2]", listImg.get(2).toString())
                        .build()
                        .execute(new MyStringCallback(mContext) {
                            @Override
                            protected void requestSuccess(String response) {
                                ResultString_info info = gson.fromJson(response, ResultString_info.class);
                                if (info.getCode().equals("0")) {
                                    startActivity(new Intent(mContext, AppraiseFinishActivity.class));
                                    finish();

                                } else if (info.getCode().equals("1")) {
                                    startActivity(new Intent(mContext, Login_Activity.class));
                                    ToastUtil.showToast(getApplicationContext(), info.getInfo());
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), info.getInfo());
                                }
                            }

                            @Override
                            protected void requestFailure(Exception e) {

                            }
                        });
                break;
            // Four pictures, the most the thumbnails hold; each is sent under its own index in
            // slot order.
            case 4:
                LogUtil.e("评论1：" + listImg.size() + "***" + listImg.get(0).toString() + "***" + listImg.get(1) + "***" + listImg.get(2) + "***" + listImg.get(3));
                OkHttpUtils.post().url(TotalURLs.APPRAISEADD)
                        .addParams("orderId", orderId)
                        .addParams("goodsId", goodsId)
                        .addParams("commentStep", String.valueOf(commentStep))
                        .addParams("commentContent", edit)
                        .addParams("picList[0]", listImg.get(0).toString())
                        .addParams("picList[1]", listImg.get(1).toString())
                        .addParams("picList[2]", listImg.get(2).toString())
                        .addParams("picList[3]", listImg.get(3).toString())
                        .build()
                        .execute(new MyStringCallback(mContext) {
                            @Override
                            protected void requestSuccess(String response) {
                                ResultString_info info = gson.fromJson(response, ResultString_info.class);
                                if (info.getCode().equals("0")) {
                                    startActivity(new Intent(mContext, AppraiseFinishActivity.class));
                                    finish();

                                } else if (info.getCode().equals("1")) {
                                    startActivity(new Intent(mContext, Login_Activity.class));
                                    ToastUtil.showToast(getApplicationContext(), info.getInfo());
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), info.getInfo());
                                }
                            }

                            @Override
                            protected void requestFailure(Exception e) {

                            }
                        });
                break;
            default:
                break;
        }
    }

    //调用照相机和 照片
    private void updateImg() {
        // Offers camera or album. Both choices launch ImageGridActivity for a result, and the
        // outcome arrives in onActivityResult under the matching request code.
        new ActionSheetDialog(mContext)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                // Closed with no choice: an add gives back the slot it claimed, as a picker that
                // returns nothing does.
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // This check only fires after an add, because a replacement keeps size
                        // equal to visiNumImg and so changes nothing here.
                        if (listImg.size() < visiNumImg) {
                            visiNumImg--;
                        }
                    }
                })
                .addSheetItem("用相机拍摄", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(mContext, ImageGridActivity.class);
                                intent.putExtra("TAKE", true); // 是否是直接打开相机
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
                        }).show();

    }

    //处理返回的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches treat a returned picture the same way: take the first picked item,
        // compress it into getPath(), then upload the compressed file. Only whether data is null
        // decides if a picture came back.
        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA:
                if (data != null) {

                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // The picker is limited to one selection, so only the first item is used.
                    ImageItem i = images.get(0);
                    LogUtil.e("拍照的路径：" + i.path);

                    // Luban leaves files under 100 KB uncompressed and writes its output into the
                    // directory from getPath(); onSuccess receives the resulting file, which is
                    // then uploaded.
                    Luban.with(mContext).load(i.path).ignoreBy(100).setTargetDir(getPath()).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            LogUtil.e("启动压缩");
                        }

                        @Override
                        public void onSuccess(File file) {
                            LogUtil.e("压缩之后的大小：" + file.length());
                            LogUtil.e(file.getName());
                            uploadImg(file); //上传图片到服务器
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression error is only logged, and the upload does not start.
                            LogUtil.e("错误：" + e.toString());
                        }
                    }).launch();

                } else {
                    // No picture came back, so a slot claimed by the add button is given back
                    // before the user is told.
                    if (listImg.size() < visiNumImg) {
                        visiNumImg--;
                    }
                    Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                if (data != null && requestCode == PHOTO_REQUEST_GALLERY) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    ImageItem item = images.get(0);
                    LogUtil.e("相册的路径：" + item.path);

                    Luban.with(mContext).load(item.path).ignoreBy(100).setTargetDir(getPath()).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            LogUtil.e("启动压缩");
                        }

                        @Override
                        public void onSuccess(File files) {
                            LogUtil.e("压缩之后的大小：" + files.length());
                            LogUtil.e(files.getName());
                            uploadImg(files);
                        }
                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e("错误："+e.toString());
                        }
                    }).launch();
                } else {
                    // A cancelled gallery pick gives back the slot claimed when the add button was
                    // tapped, if one was claimed, so the slot count matches the stored pictures again.
                    if (listImg.size() < visiNumImg) {
                        visiNumImg--;
                    }
                }
                break;
        }


    }

    //控制图片显示的模块
    private void visiImg() {
        // Shows the first visiNumImg picture containers and hides the rest; at four the add button
        // is hidden as well. Any other count leaves visibility unchanged.
        switch (visiNumImg) {
            case 0:
                rl1.setVisibility(View.GONE);
                rl2.setVisibility(View.GONE);
                rl3.setVisibility(View.GONE);
                rl4.setVisibility(View.GONE);
                photo.setVisibility(View.VISIBLE);
                break;
            case 1:
                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.GONE);
                rl3.setVisibility(View.GONE);
                rl4.setVisibility(View.GONE);
                photo.setVisibility(View.VISIBLE);
                break;
            case 2:
                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.GONE);
                rl4.setVisibility(View.GONE);
                photo.setVisibility(View.VISIBLE);
                break;
            case 3:
                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.GONE);
                photo.setVisibility(View.VISIBLE);
                break;
            case 4:
                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                photo.setVisibility(View.GONE);
                break;
        }

    }

    //上传图片到服务器
    private void uploadImg(File defPhoto) {

        // Sends the compressed file as multipart field "file" named appraise.jpg; the reply
        // carries the stored picture's source string.
        OkHttpUtils.post()
                .addFile("file", "appraise.jpg", defPhoto)
                .url(TotalURLs_1.UPLOADIMG)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        UpdateImg resultString = new Gson().fromJson(response, UpdateImg.class);
                        // A size below visiNumImg means an add is pending, so the source is
                        // appended; otherwise the entry at numImg is replaced in place. Example:
                        // two pictures plus a tap on add gives size 2 and visiNumImg 3, so the new
                        // source becomes index 2. Tapping img1 with two pictures gives size 2 and
                        // visiNumImg 2, so index 0 is swapped.
                        if (listImg.size() < visiNumImg) {
                            listImg.add(resultString.getSource());//将src值存放到list中
                        }else{
                            listImg.remove(numImg);
                            listImg.add(numImg,resultString.getSource());
                        }

                        // Images are requested before the containers are shown, so a newly shown
                        // container already has its picture on the way.
                        setImgBitmap();
                        visiImg();
                        LogUtil.e("############" + resultString.getSource());
                    }
                    @Override
                    protected void requestFailure(Exception e) {
                        LogUtil.e("error:"+e.toString());
                        // A failed upload gives back a slot claimed by the add button; a
                        // replacement keeps its old picture.
                        if (listImg.size() < visiNumImg) {
                            visiNumImg--;
                        }
                    }
                });

    }
    private String getPath() {

        // Target directory for Luban output under external storage. mkdirs returns false when the
        // directory already exists, and the path string is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/maimai/image/";
        File file = new File(path);
        if (file.mkdirs()) {// 创建文件夹
        }
        return path;
    }

    //设置图片显示
    private void setImgBitmap(){
        // Loads the first listImg.size() sources into img1 onward. An empty list draws nothing,
        // and thumbnails past the size keep their old image while visiImg hides them.
        switch (listImg.size()){
            case 1:
                GlideUtils.setImg(mContext,listImg.get(0),img1);
                break;
            case 2:
                GlideUtils.setImg(mContext,listImg.get(0),img1);
                GlideUtils.setImg(mContext,listImg.get(1),img2);
                break;
            case 3:
                GlideUtils.setImg(mContext,listImg.get(0),img1);
                GlideUtils.setImg(mContext,listImg.get(1),img2);
                GlideUtils.setImg(mContext,listImg.get(2),img3);
                break;
            case 4:
                GlideUtils.setImg(mContext,listImg.get(0),img1);
                GlideUtils.setImg(mContext,listImg.get(1),img2);
                GlideUtils.setImg(mContext,listImg.get(2),img3);
                GlideUtils.setImg(mContext,listImg.get(3),img4);
                break;
        }
    }

    /**
     * Decodes the picture behind a Uri through MediaStore; any failure is logged and null is
     * returned, so a caller has to check for null.
     */
    private Bitmap getBitmapFromUri(Uri uri) {

        try {
            // 读取uri所在的图片
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            return bitmap;
        } catch (Exception e) {
            LogUtil.e("[Android]" + e.getMessage());
            LogUtil.e("[Android]目录为：" + uri);
            e.printStackTrace();
            return null;
        }
    }


}
