/*
 * Collects the verification images a seller needs for a chosen category and submits them. initData
 * loads the category list into the spinner. Each selection fetches that category's required items,
 * drops earlier images and shows the items through VerifyAdapter. Tapping an item's image names a
 * target file, asks for storage permission where needed, then lets the user take a photo or pick
 * one. onActivityResult chains the camera or gallery into a crop, and the crop result is shown in
 * the row and uploaded. Each upload answer goes into imgPaths under a lettered key, and the submit
 * button sends those keys with the category id once every required item has one.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.ApplyVerifyNeeds;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.model.SpinnerVerifyList;
import com.garterex.lidushangcheng.model.UpdateImg;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.CropUtils;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.PermissionUtils;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.ActionSheetDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 申请类别界面
 */
public class ApplyCategoryActivity extends BaseActivity implements View.OnClickListener{

    private Spinner sp_category;
    /**
     * Names here and ids in verifyIDList are appended together in getspList, so one spinner
     * position indexes the matching entry in both lists.
     */
    private ArrayList<String> spList = new ArrayList<>();
    private ArrayList verifyIDList = new ArrayList<>();
    /**
     * Id of the selected category; it is sent when fetching the required items and when
     * submitting, and it is part of each image file name.
     */
    private int verifyid;
    private Context mContext;
    private ListView lv_verify;
    private Button bt_update;
    /**
     * File name of the item being edited, such as "/applycategoryid123.png"; it names the camera
     * output, the crop output, the uploaded file and the SpUtil key.
     */
    private String ivStr;
    private VerifyAdapter adapter;
    /**
     * Keys are list positions autoboxed to Integer, so the int lookups in getView match them. Its
     * size counts items that have a cropped image.
     */
    private HashMap<Object, Uri> imgUrl;
    /**
     * Where the camera writes its photo for the current item; the crop then reads from this
     * location.
     */
    private Uri defPhotoUri;
    /**
     * List position of the item being edited; it keys imgUrl and picks the letter of the upload
     * key.
     */
    private int itemPos;
    /**
     * The "/maimai" folder under external storage, created in getImg if it is missing.
     */
    private String imgPath;
    /**
     * Upload answers keyed "verifyPicture" plus a letter; they become the form fields of the
     * submit request, which is why their count is compared with the number of required items.
     */
    private HashMap<String, String> imgPaths;
    private ApplyVerifyNeeds verifyNeeds;
    /**
     * Being static, this is shared by every instance of the activity; it holds the crop target and
     * is set to null on cancel or failure so that a later crop result records nothing.
     */
    private static Uri cropPhotoUri ;
    private TextView update_title;
    private String sdCardPath;
    /**
     * Maps a list position to the letter of its upload key: position 0 gives "verifyPictureA" and
     * position 2 gives "verifyPictureC"; with 15 entries, only positions 0 to 14 have a letter.
     */
    private String[] alphabet = new String[]{"A","B","C","D","E","F","G","H","I","J","L","M","N","O","P"};

    //处理ListView刷新问题
    private Handler mHanler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Rebinds the visible rows, so getView reloads each row's image from imgUrl.
            adapter.notifyDataSetChanged();
        }
    };
    //拍照Item
    private static final int PHOTO_REQUEST_CAREMA = 0;
    //相册Item
    private static final int PHOTO_REQUEST_GALLERY = 1;
    //剪切图片
    private static final int PHOTO_REQUEST_CUT = 2;



    @Override
    public void setContentView() {
        setContentView(R.layout.activity_applycategory);
    }

    @Override
    public void initData() {
        String text = "提交资料:    支持jpg、jpeg、bmp、gif格式图片，大小不超过2M。";
        SpannableString ss = new SpannableString(text);
        // Red starts at index 9: "提交资料:" takes indexes 0 to 4 and the four spaces take 5 to 8, so
        // only the format and size note from "支持" to the end is colored.
        ss.setSpan(new ForegroundColorSpan(Color.RED), 9, ss.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        // update_title is bound in initView, so that must already have run.
        update_title.setText(ss);
        mContext = this;
        // Both maps are created before the category request, because the spinner listener clears
        // them as soon as a selection is reported.
        imgUrl = new HashMap<>();
        imgPaths = new HashMap<>();

        OkHttpUtils.post()
                .url(TotalURLs.TOVERIFY)
                .build()
                .execute(new MyStringCallback(mContext) {

                    @Override
                    protected void requestSuccess(String s) {
                        Gson gson = new Gson();
                        NoInfo resultString_noInfo = gson.fromJson(s, NoInfo.class);
                        // Code "0" fills the spinner, "1" sends the user to log in, "2" shows a
                        // not-eligible toast and "3" a system-error toast; any other code is
                        // ignored.
                        switch (resultString_noInfo.getCode()) {
                            case "0":
                                getspList(s);
                                break;
                            case "1":
                                startActivity(new Intent(mContext, Login_Activity.class));
                                break;
                            case "2":
                                ToastUtil.showToast(mContext, "你还不是大咖");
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

    private void getspList(String s) {
        Gson gson = new Gson();
        SpinnerVerifyList verifyList = gson.fromJson(s, SpinnerVerifyList.class);
        List<SpinnerVerifyList.InfoBean> list = verifyList.getInfo();
        for (int i = 0; i < list.size(); i++) {
            spList.add(list.get(i).getSellerVerifyName());
            verifyIDList.add(list.get(i).getSellerVerifyTypeId());
        }
        // Setting an adapter makes the spinner report its first item as selected, so the first
        // category's requirements load without a tap.
        sp_category.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, spList));
        sp_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The cast unboxes an element of the raw list, so the stored ids must be Integer
                // values.
                verifyid = (int) verifyIDList.get(position);
                // Each selection replaces verifyNeeds and adapter and drops the earlier category's images.
                imgUrl.clear();
                imgPaths.clear();
                // On code "0" a new adapter replaces the old one; because both image maps were
                // just cleared, every row of the new list starts without an image.
                OkHttpUtils.post()
                        .url(TotalURLs.VERIFYTYPE)
                        .addParams("sellerVerifyTypeId", verifyid + "")
                        .build()
                        .execute(new MyStringCallback(mContext) {

                            @Override
                            protected void requestSuccess(String s) {
                                LogUtil.e("id" + verifyid + "response:" + s);
                                Gson gson = new Gson();
                                NoInfo resultString_noInfo = gson.fromJson(s, NoInfo.class);
                                if ("0".equals(resultString_noInfo.getCode())) {
                                    verifyNeeds = gson.fromJson(s, ApplyVerifyNeeds.class);
                                    adapter = new VerifyAdapter(verifyNeeds);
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

    @Override
    public void initView() {
        sp_category = (Spinner) findViewById(R.id.sp_category);
        lv_verify = (ListView) findViewById(R.id.lv_verify);
        bt_update = (Button) findViewById(R.id.bt_update);
        bt_update.setOnClickListener(this);
        update_title = (TextView) findViewById(R.id.update_title);
        //ScrollView滚动到顶端
        ScrollView sc_root = (ScrollView) findViewById(R.id.sc_root);
        sc_root.smoothScrollTo(0, 0);

    }

    public void back(View view) {
        finish();
    }

    //listview的ViewHolder的内部类
    public class ViewHolder {
        TextView tv_licence;
        ImageView iv_license;
    }

    //绑定数据的Adapter
    public class VerifyAdapter extends BaseAdapter {
        private List<ApplyVerifyNeeds.InfoBean> needs;

        public VerifyAdapter(ApplyVerifyNeeds verifyNeeds) {
            this.needs = verifyNeeds.getInfo();
        }

        @Override
        public int getCount() {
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
            ViewHolder holder = null;
            // A row view is inflated only when no recycled one is offered; otherwise the holder
            // stored in its tag is reused.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.adapter_applyberify, null);
                holder = new ViewHolder();
                holder.tv_licence = (TextView) convertView.findViewById(R.id.tv_licence);
                holder.iv_license = (ImageView) convertView.findViewById(R.id.iv_license);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Labels are numbered from 1, so position 0 shows "1," followed by the item name.
            holder.tv_licence.setText((position + 1) + "," + needs.get(position).getItemName());
            if (imgUrl.get(position) != null)
                GlideUtils.setImg(mContext, imgUrl.get(position), holder.iv_license);
            LogUtil.e("uri"+imgUrl.get(position));
            // The listener is replaced on every bind because rows are recycled; this keeps the
            // captured position equal to the row being shown.
            holder.iv_license.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The left operand is already a String, so verifyid and position are appended
                    // as text: verifyid 12 and position 3 give "/applycategoryid123.png".
                    ivStr = "/applycategoryid" + verifyid + position + ".png";
                    updateImg();
                    // updateImg only shows a dialog or asks for permission, and the camera or
                    // gallery starts on a later tap, so itemPos is set before any result for this
                    // item arrives.
                    itemPos = position;
                }
            });

            return convertView;
        }
    }

    /*
    * 运行时权限授予后的回调，授予后选择图片
    */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                case 7:
                    getImg();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_update:
                // The check counts finished uploads, so an item whose upload failed or is still
                // pending keeps the form from being sent.
                if (verifyNeeds != null && imgPaths.size() == verifyNeeds.getInfo().size()) {
                    // Every imgPaths entry is sent as a form field together with the category id;
                    // the answer's info text is shown as a toast whatever code it carries.
                    OkHttpUtils.post()
                            .url(TotalURLs.ADDVERIFYINFO)
                            .params(imgPaths)
                            .addParams("sellerVerifyTypeId", verifyid + "")
                            .build()
                            .execute(new MyStringCallback(mContext) {

                                @Override
                                protected void requestSuccess(String s) {
                                    Gson gson = new Gson();
                                    ResultString_info resultString_info = gson.fromJson(s, ResultString_info.class);
                                    ToastUtil.showToast(getApplicationContext(), resultString_info.getInfo());
                                }

                                @Override
                                protected void requestFailure(Exception e) {

                                }
                            });
                } else {
                    ToastUtil.showToast(mContext, "请上传完整资料.");
                }
                break;
        }
    }

    /**
     * 选择要上传的图片
     */
    private void updateImg() {
        //检查版本
        if (Build.VERSION.SDK_INT < 23) {
            // Below API 23 permissions are granted at install, so the picker opens directly.
            getImg();
        } else {
            // From API 23 on, both permissions are requested with codes 4 and 7, and
            // mPermissionGrant opens the picker when they are granted.
            PermissionUtils.requestPermission(this, 4, mPermissionGrant);
            PermissionUtils.requestPermission(this, 7, mPermissionGrant);
        }
    }

    private void getImg() {
        // The folder is created when missing so that the camera and the crop have somewhere to
        // write.
        sdCardPath = Environment.getExternalStorageDirectory().getPath();
        imgPath = sdCardPath + "/maimai";
        File imgDir = new File(imgPath);
        if (!imgDir.exists()) {
            imgDir.mkdirs();
        }
        defPhotoUri = Uri.parse("file:///" + imgPath + ivStr);
        //alert显示上传图片选择
        new ActionSheetDialog(mContext).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("用相机拍摄", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                //拍照
                                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // With EXTRA_OUTPUT the camera writes the full image to
                                // defPhotoUri, which is why the camera branch of onActivityResult
                                // never reads the returned intent.
                                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, defPhotoUri);//默认输出文件位置
                                startActivityForResult(intentCamera, PHOTO_REQUEST_CAREMA);
                            }
                        })

                .addSheetItem("去相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                //选择相册选取
                                Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                // ACTION_GET_CONTENT limited to images returns the chosen item's
                                // URI in the result data, which the gallery branch turns into a
                                // file path.
                                photoPickerIntent.setType("image/*");
                                startActivityForResult(photoPickerIntent, PHOTO_REQUEST_GALLERY);
                            }
                        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent d) {
        // Each request code is one step: the camera or gallery result starts a crop with
        // PHOTO_REQUEST_CUT, and the crop result records and uploads the image.
        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA:        //拍照页面返回数据
                //resultCode的值等于-1执行操作
                if (resultCode == RESULT_OK) {
                    if (defPhotoUri != null) {
                        // The crop reads the camera photo at defPhotoUri and writes its result to
                        // this item's file.
                        cropPhotoUri = Uri.parse("file:///" + imgPath + ivStr);
                        LogUtil.e(cropPhotoUri.toString());
                        CropUtils.cropImageUri(this, defPhotoUri, cropPhotoUri, 1000, 1000, PHOTO_REQUEST_CUT);
                    } else {
                        ToastUtil.showToast(mContext, "没有得到拍照图片");
                        cropPhotoUri = null;
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    //resultCode的值等于0对应执行方法，如果有提示信息，提示用户
                    ToastUtil.showToast(mContext, "取消拍照");
                    cropPhotoUri = null;
                } else {
                    //以上情况都不是，给出提示用户的信息
                    ToastUtil.showToast(mContext, "拍照失败");
                    cropPhotoUri = null;
                }
                break;
            case PHOTO_REQUEST_GALLERY:        //相册页面返回数据
                //resultCode的值等于-1执行操作
                if (resultCode == RESULT_OK) {
                    // CropUtils.getPath turns the gallery URI into a file path, which is parsed
                    // again as a file URI to serve as the crop input.
                    Uri newUri = Uri.parse("file:///" + CropUtils.getPath(mContext, d.getData()));
                    if (newUri != null) {
                        // The cropped copy is written to this item's own file under imgPath.
                        cropPhotoUri = Uri.parse("file:///" + imgPath + ivStr);
                        //对返回的图片资源进行剪切，在回调中上传到服务器
                        CropUtils.cropImageUri(this, newUri, cropPhotoUri, 1000, 1000, PHOTO_REQUEST_CUT);//newUri输入文件对应的uri，cropPhotoUri输出文件对应的uri
                    } else {
                        //以上情况都不是，提示用户相关信息
                        ToastUtil.showToast(mContext, "没有得到相册图片");
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    //resultCode的值等于0对应执行方法，如果提示信息，提示用户
                    ToastUtil.showToast(mContext, "从相册选取取消");
                    cropPhotoUri = null;
                } else {
                    //以上情况都不是，给出提示用户的信息
                    ToastUtil.showToast(mContext, "从相册选取失败");
                    cropPhotoUri = null;
                }
                break;
            case PHOTO_REQUEST_CUT:        //剪切页面返回数据
                //resultCode的值等于-1执行操作
                if (resultCode == RESULT_OK) {
                    // A null target means an earlier step was cancelled or failed, so nothing is
                    // recorded.
                    if (cropPhotoUri != null) {
                        //记录剪切后的图片并上传到服务器
                        imgUrl.put(itemPos, cropPhotoUri);
                        LogUtil.e("imgUrl" + imgUrl.size() + "getid" + itemPos);
                        if (imgPath != null) {
                            LogUtil.e("@@@@@@@@");
                            // new File(imgPath, ivStr) names the same file as cropPhotoUri, so the
                            // cropped image is what gets uploaded; if the file is missing, the
                            // upload is skipped.
                            final File defPhoto = new File(imgPath, ivStr);
                            if (defPhoto.exists()) {
                                LogUtil.e("!!!!!!!!!!!!!!!!");
                                uploadImg(defPhoto);
                            }
                        }
                        // Refreshes the list so the row shows the new image.
                        mHanler.sendEmptyMessage(0);
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    //resultCode的值等于0对应执行方法，如果提示信息，提示用户
                    ToastUtil.showToast(mContext, "取消剪切图片");
                    cropPhotoUri = null;
                } else {
                    //以上情况都不是，给出提示用户的信息
                    ToastUtil.showToast(mContext, "剪切失败");
                    cropPhotoUri = null;
                }
                break;
            default:
                break;
        }
    }
    /**
     * 上传图片
     * @param defPhoto
     */
    private void uploadImg(File defPhoto) {
        final String uploadKey = ivStr;
        final int uploadPos = itemPos;
        // The file part is named "file" and carries ivStr as its file name.
        OkHttpUtils.post()
                .addFile("file", ivStr, defPhoto)
                .url(TotalURLs_1.UPLOADIMG)
                .build()
                .execute(new MyStringCallback(mContext) {

                    @Override
                    protected void requestSuccess(String s) {
                        /**
                         * 处理返回的图片数据
                         */
                        Gson gson = new Gson();
                        UpdateImg resultString = gson.fromJson(s, UpdateImg.class);
                        // ivStr and itemPos are captured when the upload starts, so they refer
                        // to the item that was uploaded.
                        SpUtil.putString(mContext, uploadKey, resultString.getSource());
                        // A second upload for the same row produces the same key, so it replaces
                        // its entry in imgPaths instead of adding one.
                        String key = "verifyPicture" + alphabet[uploadPos];
                        LogUtil.e(key);
                        // The server's source value is kept both here, for the submit request, and
                        // in SpUtil under the file name.
                        imgPaths.put(key, resultString.getSource());
                        LogUtil.e("############" + uploadKey + ":" + SpUtil.getString(mContext, uploadKey, ""));
                    }

                    @Override
                    protected void requestFailure(Exception e) {
                        LogUtil.e("error:" + e.toString());

                    }
                });
    }


}
