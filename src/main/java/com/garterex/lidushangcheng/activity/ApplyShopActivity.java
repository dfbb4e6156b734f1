/*
 * Runs the merchant application form. It loads seller categories into a spinner, and picking a
 * category fetches that category's required document images into a list. Tapping a row stores the
 * row in itemPos and a file name in ivStr, then opens the picker through getImg. onActivityResult
 * compresses the chosen picture and hands it to uploadImg. Uploaded image URLs collect in
 * imgPaths, keyed by requirement name, and the submit button sends the application only once that
 * map holds one entry per requirement.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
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
import com.garterex.lidushangcheng.model.ApplyVerifyNeeds;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.model.SpinnerVerifyList;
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
import com.garterex.lidushangcheng.widget.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 申请商家
 */

public class ApplyShopActivity extends BaseActivity {
    private static final int PHOTO_REQUEST_CAREMA = 0;//启动相机的请求代码
    private static final int PHOTO_REQUEST_GALLERY = 1;//相册选择的请求代码
    private static final int PHOTO_REQUEST_CUT = 2;//剪切图片的请求代码
    private MyListView lv_verify;
    private Context mContext;
    private EditText et_name, et_id, et_phone, et_introduce;
    private ImageView iv_type;
    private Spinner sp_category;
    private Uri defPhotoUri;
    private static Uri cropPhotoUri;// 剪切后的照片的Uri
    private String ivStr;
    //验证规则
    private ApplyVerifyNeeds verifyNeeds;
    private List<SpinnerVerifyList.InfoBean> list;
    /**
     * Category names shown in the spinner; getspList appends to this list rather than replacing
     * it.
     */
    private ArrayList<String> spList = new ArrayList<>();
    /**
     * Id of the category currently selected in the spinner; it is sent with the application and
     * built into each upload's file name.
     */
    private int verifyid;
    private String type;//申请类型
    private VerifyAdapter adapter;
    private HashMap<Object, Uri> imgUrl;
    /**
     * Uploaded image URLs keyed by requirement name. Replacing an image overwrites its key, so
     * each requirement counts once when the map's size is compared with the requirement count at
     * submit.
     */
    private Map<String, String> imgPaths;
    /**
     * Row whose image is being picked; uploadImg reads it only after the picture has been
     * compressed.
     */
    private int itemPos;
    private String imgPath;
    private TextView tv_et;
    /**
     * Refreshes the list on the thread that created this Handler, and uploadImg posts to it after
     * storing a URL. adapter is assigned in the same block that sets verifyNeeds, and uploadImg
     * reads verifyNeeds before sending, so adapter is set by the time a message arrives.
     */
    private Handler mHanler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.notifyDataSetChanged();
        }
    };
    private String sdCardPath;

    @Override
    public void setContentView() {
        // The application type from the launching Intent is sent with the submit request and
        // passed on to ApplyAuditActivity.
        type = getIntent().getStringExtra("type");
        setContentView(R.layout.activity_applyshop);
        mContext = this;
        // The picker is a shared singleton on BaseApplication, so these settings apply to every
        // later use of it: one image at a time, cropped to an 800 by 800 pixel rectangle.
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
        // imgPaths is created here and read later by the submit button, the adapter rows and
        // uploadImg.
        imgUrl = new HashMap<>();
        imgPaths = new HashMap<>();
        OkHttpUtils.post().url(TotalURLs.TOVERIFY).build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String response) {
                NoInfo resultString_noInfo = new Gson().fromJson(response, NoInfo.class);
                // Code 0 carries the category list, 1 sends the user to log in, and 3 shows a
                // system error. Any other code, or a failed request, leaves the spinner empty.
                switch (resultString_noInfo.getCode()) {
                    case "0":
                        getspList(response);
                        break;
                    case "1":
                        startActivity(new Intent(mContext, Login_Activity.class));
                        break;
                    case "3":
                        ToastUtil.showToast(mContext, "系统错误");
                        break;
                }
            }

            @Override
            protected void requestFailure(Exception e) {

            }
        });
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("提交资料");
        et_name = (EditText) findViewById(R.id.et_name);
        et_id = (EditText) findViewById(R.id.et_ID);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_introduce = (EditText) findViewById(R.id.et_introduce);
        tv_et = (TextView) findViewById(R.id.tv_et);
        iv_type = (ImageView) findViewById(R.id.iv_type);
        sp_category = (Spinner) findViewById(R.id.sp_category);
        lv_verify = (MyListView) findViewById(R.id.apply_list);

        Button button = (Button) findViewById(R.id.apply_button);
        ScrollView sc_root = (ScrollView) findViewById(R.id.sc_root);
        sc_root.smoothScrollTo(0, 0);

        // The phone field is prefilled with the stored mobile number, or with an empty string when
        // none is stored.
        et_phone.setText(SpUtil.getString(mContext, Constants.MOBILE, ""));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交申请：图片全部上传、名称和地址不为空、电话不超过11位、身份证号格式正确
                Iterator iter1 = imgPaths.entrySet().iterator();
                while (iter1.hasNext()) {
                    Map.Entry entry1 = (Map.Entry) iter1.next();

                    LogUtil.e("&" + entry1.getKey() + "=" + entry1.getValue());
                }
                LogUtil.e("哈希：" + imgPaths.toString());
                // While no category has loaded, verifyNeeds is null and the form is refused. The
                // phone test only caps the length, so an 11-digit number passes, 12 digits fail,
                // and an empty phone also passes.
                if (verifyNeeds != null && imgPaths.size() == verifyNeeds.getInfo().size()
                        && !TextUtils.isEmpty(et_name.getText().toString())

                        && !TextUtils.isEmpty(et_introduce.getText().toString())
                        && et_phone.getText().toString().length() <= 11) {
                    // The ID check runs only after the other fields pass, so its toast appears
                    // only for an otherwise complete form.
                    if (VerifyString.isIdentityCode(et_id.getText().toString())) {
                        LogUtil.e(imgPaths.toString()+"分解"+ "sellerVerifyTypeId:" + String.valueOf(verifyid) + "name" + et_name.getText().toString() + "telephone" + et_phone.getText().toString());
                        String applyUrl = "";
                        // Each uploaded image becomes an extra "&name=url" query parameter, in the
                        // map's iteration order and with neither part encoded.
                        Iterator iter = imgPaths.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            applyUrl += "&" + entry.getKey() + "=" + entry.getValue();
                            LogUtil.e(applyUrl);
                        }
                        LogUtil.e("哈希：" + imgPaths.toString());
                        // All fields go in the query string, and the name and address are encoded.
                        OkHttpUtils.post().url(TotalURLs.APPLYFOR
                                + "?" + "type=" + type
                                + "&" + "name=" + Uri.encode(et_name.getText().toString())
                                + "&" + "sellerVerifyTypeId=" + String.valueOf(verifyid)
                                + "&" + "businessLicense=" + et_id.getText().toString()
                                + "&" + "detailAdress=" + Uri.encode(et_introduce.getText().toString())
                                + "&" + "telephone=" + et_phone.getText().toString()
                                + applyUrl).build()
                                .execute(new MyStringCallback(mContext) {
                                    @Override
                                    protected void requestSuccess(String response) {
                                        ResultString_info resultString_info = new Gson().fromJson(response, ResultString_info.class);
                                        // Code 0 opens the audit page and closes this form, and
                                        // code 1 opens login. The server's info text is toasted
                                        // for every code.
                                        if ("0".equals(resultString_info.getCode())) {
                                            //转到审核页面
                                            Intent intent = new Intent(mContext, ApplyAuditActivity.class);
                                            intent.putExtra("type", type);
                                            intent.putExtra("code", "1");
                                            startActivity(intent);
                                            finish();
                                        } else if ("1".equals(resultString_info.getCode())) {
                                            startActivity(new Intent(mContext, Login_Activity.class));
                                        }
                                        ToastUtil.showToast(mContext, resultString_info.getInfo());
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
        });
    }

    /**
     * 得到商家分类的集合
     *
     * @param response
     */
    private void getspList(String response) {

        // The spinner names and list are filled in the same order, so spinner position i maps to
        // list.get(i).
        SpinnerVerifyList verifyList = new Gson().fromJson(response, SpinnerVerifyList.class);
        list = verifyList.getInfo();
        for (int i = 0; i < list.size(); i++) {
            spList.add(list.get(i).getSellerVerifyName());
        }
        sp_category.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, spList));
        sp_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Setting the adapter makes the spinner select its first item. This handler
                // therefore runs once on load and again on each change, and each time it fetches
                // that category's requirements.
                verifyid = list.get(position).getSellerVerifyTypeId();
                OkHttpUtils.post().url(TotalURLs.VERIFYTYPE)
                        .addParams("sellerVerifyTypeId", verifyid + "").build()
                        .execute(new MyStringCallback(mContext) {
                            @Override
                            protected void requestSuccess(String response) {
                                LogUtil.e("id"+verifyid+"response:"+response);
                                NoInfo resultString_noInfo = new Gson().fromJson(response, NoInfo.class);
                                if ("0".equals(resultString_noInfo.getCode())) {
                                    // verifyNeeds and the adapter are replaced for the new
                                    // category, and the images of the earlier one are dropped.
                                    verifyNeeds = new Gson().fromJson(response, ApplyVerifyNeeds.class);
                                    imgPaths.clear();
                                    //绑定数据
                                    adapter = new VerifyAdapter(verifyNeeds,imgPaths);
                                    lv_verify.setAdapter(adapter);
                                } else {
                                    ToastUtil.showToast(mContext, "系统异常");
                                }
                            }

                            @Override
                            protected void requestFailure(Exception e) {

                            }
                        });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * List rows, one per required document of the selected category. Each row shows its label and,
     * once uploaded, its image, and a tap starts picking that row's picture.
     */
    public class VerifyAdapter extends BaseAdapter {
        private List<ApplyVerifyNeeds.InfoBean> needs;

        public VerifyAdapter(ApplyVerifyNeeds verifyNeeds, Map<String, String> imgUrl) {
            needs = verifyNeeds.getInfo();
        }

        @Override
        public int getCount() {
            // The count follows the requirement list of the category that built this adapter.
            return needs.size();
        }

        @Override
        public Object getItem(int position) {
            return needs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row inflates the layout and keeps its views in a ViewHolder tag; a reused row
            // takes them back from the tag.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_applyshop, null);
                holder = new ViewHolder();
                holder.tv_licence = (TextView) convertView.findViewById(R.id.text);
                holder.iv_license = (ImageView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            LogUtil.e("imgPaths："+imgPaths.get(needs.get(position).getName()));
            // The int addition happens before the string concatenation, so position 0 with item
            // name X shows as "1,X".
            holder.tv_licence.setText(position+1 + "," + needs.get(position).getItemName());
            // Rows are matched to uploads by the requirement's name, the same key that uploadImg
            // stores under.
            if (!TextUtils.isEmpty(imgPaths.get(needs.get(position).getName()))) {
                LogUtil.e("进入没有");
                GlideUtils.setImg(mContext, imgPaths.get(needs.get(position).getName()), holder.iv_license);
            }
            //当前的URI       即当前的图片的来源
            LogUtil.e("uri" + String.valueOf(imgUrl.get(position)));
                holder.iv_license.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The file name joins the category id and the row: verifyid 3 and position
                        // 1 give /applycategoryid31.png. uploadImg sends it as the upload's file
                        // name and uses it as the preference key for the returned URL.
                        ivStr="/applycategoryid"+verifyid+position+".png";
                        itemPos = position;
                        getImg();
                    }
                });

            return convertView;
        }
    }

    public class ViewHolder {
        TextView tv_licence;
        ImageView iv_license;

    }

    /**
     * 获取图片或拍照上传文件
     */
    private void getImg() {
        // Both options open the picker activity; the camera option asks it to open the camera
        // directly. The request code tells onActivityResult which branch ran.
        new ActionSheetDialog(mContext)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("用相机拍摄", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(ApplyShopActivity.this, ImageGridActivity.class);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);

                            }
                        })
                .addSheetItem("去相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(ApplyShopActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                            }
                        }).show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-null Intent is required; the result code is not checked. The first item is
        // used because the picker is limited to one selection.
        ArrayList<ImageItem> images = null;
        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA:
                if (data != null) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    ImageItem i = images.get(0);
                    LogUtil.e("拍照的路径：" + i.path);
                    // The picture is compressed into the folder from getPath, and uploadImg
                    // receives the compressed file rather than the original.
                    Luban.with(mContext).load(i.path).ignoreBy(100).setTargetDir(getPath()).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            LogUtil.e("启动压缩");
                        }

                        @Override
                        public void onSuccess(File file) {
                            LogUtil.e("压缩之后的大小：" + file.length());
                            LogUtil.e(file.getName());
                            uploadImg(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e("错误：" + e.toString());
                        }
                    }).launch();

                }
                break;
            case PHOTO_REQUEST_GALLERY:
                if (data != null && requestCode == PHOTO_REQUEST_GALLERY) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    ImageItem i = images.get(0);
                    LogUtil.e("相册的路径：" + i.path);
                    // Same compression and upload as the camera branch, starting from the picked
                    // gallery image.
                    Luban.with(mContext).load(i.path).ignoreBy(100).setTargetDir(getPath()).setCompressListener(new OnCompressListener() {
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
                            LogUtil.e("错误：" + e.toString());
                        }
                    }).launch();
                }
                break;
        }
    }

    /**
     * 上传图片
     *
     * @param defPhotoUri
     */
    private void uploadImg(File defPhotoUri) {
        // ivStr and itemPos are read once when this request is built. Both come from the most
        // recently tapped row.
        final ApplyVerifyNeeds needs = verifyNeeds;
        // The requirement name of the tapped row becomes this upload's key in imgPaths.
        final String key = needs.getInfo().get(itemPos).getName();
        final String fileKey = ivStr;
        OkHttpUtils.post().addFile("file", fileKey, defPhotoUri).url(TotalURLs_1.UPLOADIMG)
                .build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String response) {
                LogUtil.e("上传:" + response);
                UpdateImg resultString = new Gson().fromJson(response, UpdateImg.class);
                // The returned URL is also saved in preferences under the file name, for example
                // /applycategoryid31.png.
                SpUtil.putString(mContext, fileKey, resultString.getSource());
                LogUtil.e(key);
                // The URL is stored only if the category has not changed since the upload began. A
                // new selection replaces verifyNeeds and clears imgPaths, so a late reply for the
                // old category must not count toward the new one.
                if (needs == verifyNeeds) {
                    imgPaths.put(key, resultString.getSource());
                }
                // The list refresh goes through mHanler instead of calling the adapter directly.
                mHanler.sendEmptyMessage(0);
                LogUtil.e("############" + fileKey + ":" + SpUtil.getString(mContext, fileKey, ""));
            }

            @Override
            protected void requestFailure(Exception e) {
                LogUtil.e("error:" + e.toString());
            }
        });
    }

    /**
     * @return 创建一个文件夹用于存放图片
     */

    private String getPath() {
        //在SD卡下新建一个文件夹
        String path = Environment.getExternalStorageDirectory() + "/maimai/image/";
        File file = new File(path);
        boolean mkdirs = file.mkdirs();
        return path;

    }

    /**
     * Closes the form without submitting anything.
     */
    public void back(View v) {
        finish();
    }
}
