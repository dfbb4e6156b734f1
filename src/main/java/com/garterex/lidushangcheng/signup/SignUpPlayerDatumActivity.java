/*
 * Collects a player's sign-up details for one audition vote type, lets the user attach a cover
 * image and up to nine gallery images, and submits them all to the server. The field list comes
 * from a name-list request on a first sign-up, or from the player's saved record when the isAgain
 * extra is set. getType then tags each field with a row layout for PlayerDatumAdapter, whose row
 * holders report edits through DarumInterface into map, keyed by field name. Picked images are
 * compressed with Luban and uploaded one by one, and the returned URLs land in iv_uri or listImg,
 * which ImgAdapter draws. signUp checks that each piece is present and posts everything in one
 * query string.
 */
package com.garterex.lidushangcheng.signup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.BaseApplication;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.model.TajianPlayer;
import com.garterex.lidushangcheng.model.UpdateImg;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.popwindow_dialog.InquiryDialog;
import com.garterex.lidushangcheng.port.ImagePopwindowInterface;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.ActionSheetDialog;
import com.garterex.lidushangcheng.widget.MyGridView;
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

public class SignUpPlayerDatumActivity extends BaseActivity {
    private MyListView listView;
    private MyGridView gridView;
    private ImageView iv_cover, back;
    /**
     * isList is true while picking for the gallery grid and false for the cover. again comes from
     * the isAgain extra and selects the reload path in initData.
     */
    private boolean isList, again;       //点击事件区分
    /**
     * Request codes for the picker screen. Both open ImageGridActivity; the camera one also passes
     * TAKE. onActivityResult uses them, together with 1234 for the auditing screen, to tell the
     * results apart.
     */
    private static final int PHOTO_REQUEST_CAREMA = 111;
    private static final int PHOTO_REQUEST_GALLERY = 222;
    private Gson gson;
    /**
     * URLs of uploaded gallery images, in the order their uploads finished. The reload path
     * replaces the whole list with the server's list. ImgAdapter reads it directly.
     */
    private List<String> listImg = new ArrayList<>();
    /**
     * One entry per form field, each carrying its typeItem row kind. It is either built from the
     * saved record or replaced by the name-list response.
     */
    private List<PlayerNameList> listBean;
    /**
     * Message 1 asks the grid to redraw after listImg changes. Upload callbacks and the delete
     * dialog post here instead of calling the adapter themselves.
     */
    private Handler mHanler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                imgAdapter.notifyDataSetChanged();
            }
        }
    };
    private ImgAdapter imgAdapter;
    private Context mContext;           //上下文环境
    private String activeAuditionVoteTypeId;
    /**
     * URL of the uploaded cover image. signUp refuses to submit while it is empty.
     */
    private String iv_uri;
    /**
     * Field name to entered value. signUp treats the form as complete only when this holds as many
     * entries as listBean, so rows must remove their key when cleared.
     */
    private Map<String, String> map;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_signupplayer);
        Intent intent = getIntent();
        activeAuditionVoteTypeId = intent.getStringExtra("activeAuditionVoteTypeId");
        again = intent.getBooleanExtra("isAgain", false);
        mContext = this;
        // The picker is a shared instance held in BaseApplication. The settings here (camera tile,
        // no crop, up to 9) stay in force until a cover click or a grid click changes the limit.
        BaseApplication.imagePicker = ImagePicker.getInstance();
        BaseApplication.imagePicker.setShowCamera(true);
        BaseApplication.imagePicker.setCrop(false);
        BaseApplication.imagePicker.setSaveRectangle(true);
        BaseApplication.imagePicker.setSelectLimit(9);
        BaseApplication.imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        gson = new Gson();
    }

    @Override
    public void initData() {
        LogUtil.e("拉拉拉阿拉");
        imgAdapter = new ImgAdapter();
        listBean = new ArrayList<>();
        iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker settings are shared through BaseApplication, so the limit is set to a
                // single image for the cover here.
                BaseApplication.imagePicker.setSelectLimit(1);
                isList = false;
                getImgs();
            }
        });
        map = new HashMap<>();
        // First sign-up: fetch the empty field list. Otherwise fetch the saved record, so that
        // both map and listBean start filled and signUp can pass without any edits.
        if (!again) {//首次
            LogUtil.e("首次");
            getName();
            gridView.setAdapter(imgAdapter);
        } else {//重新
            LogUtil.e("重新");
            OkHttpUtils.post().url(TotalURLs.SIGNUPPLAYER)
                    .addParams("activeAuditionVoteTypeId", activeAuditionVoteTypeId)
                    .build().execute(new MyStringCallback(mContext) {
                @Override
                protected void requestFailure(Exception e) {

                }

                @Override
                protected void requestSuccess(String response) {
                    LogUtil.e("会员信息：" + response);
                    NoInfo noInfo = gson.fromJson(response, NoInfo.class);
                    // Code 3 means a saved record exists. Code 2 falls back to the first-time path
                    // through getName, so a missing record still shows a blank form.
                    if ("3".equals(noInfo.getCode())) {
                        TajianPlayer player = gson.fromJson(response, TajianPlayer.class);
                        // The play type picks one of two header backgrounds. getName makes the
                        // same choice from playerType.
                        if ("0".equals(player.getInfo().getPlayType())) {
                            back.setBackgroundResource(R.mipmap.tj_datump);
                        } else {
                            back.setBackgroundResource(R.mipmap.tj_datumf);
                        }
                        // Prefills map with the saved values. Each saved field then already counts
                        // toward the completeness check in signUp.
                        for (int i = 0; i < player.getInfo().getPlayer().size(); i++) {
                            map.put(player.getInfo().getPlayer().get(i).getFieldName(), player.getInfo().getPlayer().get(i).getParamValue());
                        }

                        listImg = player.getInfo().getImgUrlList();
                        // Copies each saved field into a PlayerNameList so the adapter sees the
                        // same row type that getName yields. The list is kept only when the server
                        // sent one.
                        for (int i = 0; i < player.getInfo().getPlayer().size(); i++) {
                            PlayerNameList playerName = new PlayerNameList();
                            playerName.setType(player.getInfo().getPlayer().get(i).getType());
                            playerName.setFieldName(player.getInfo().getPlayer().get(i).getFieldName());
                            if (player.getInfo().getPlayer().get(i).getList() != null) {
                                playerName.setList(player.getInfo().getPlayer().get(i).getList());
                            }
                            playerName.setParamName(player.getInfo().getPlayer().get(i).getParamCN());
                            playerName.setParamSort(player.getInfo().getPlayer().get(i).getParamSort());
                            playerName.setParamValue(player.getInfo().getPlayer().get(i).getParamValue());
                            listBean.add(playerName);
                        }
                        // The grid adapter is attached only after listImg has been replaced, so
                        // its first draw already shows the saved images.
                        gridView.setAdapter(imgAdapter);
                        if (!TextUtils.isEmpty(player.getInfo().getImgUrl())) {
                            iv_uri = player.getInfo().getImgUrl();
                            GlideUtils.setImg(mContext, player.getInfo().getImgUrl(), iv_cover);
                        }


                        // getType must run before the list adapter is set, because getView and
                        // getItemViewType switch on typeItem.
                        getType();
                        listView.setAdapter(new PlayerDatumAdapter());
                    } else if ("0".equals(noInfo.getCode())) {//未登录
                        startActivity(new Intent(mContext, Login_Activity.class));
                    } else if ("1".equals(noInfo.getCode())) {//系统错误
                        ToastUtil.showToast(mContext, "系统错误");
                    } else if ("2".equals(noInfo.getCode())) {
                        getName();
                        gridView.setAdapter(imgAdapter);
                    }
                }
            });
        }


    }


    @Override
    public void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我要报名");
        listView = (MyListView) findViewById(R.id.tj_list);
        gridView = (MyGridView) findViewById(R.id.tj_gridview);
        iv_cover = (ImageView) findViewById(R.id.tj_img_cover);
        back = (ImageView) findViewById(R.id.tj_back);
        Button button = (Button) findViewById(R.id.tj_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });
    }


    /**
     * Builds the whole request as a URL query string rather than form parameters. Example: map
     * {name: "A B"} with listImg ["u0","u1"] appends
     * "&imgUrList[0]=u0&imgUrList[1]=u1&name=A%20B".
     */
    private void signUp() {
        LogUtil.e(map.size() + ";" + listBean.size() + ";" + listImg.size() + ";" + iv_uri);

        // Only counts are compared, not keys. With 5 fields and 5 map entries, at least one
        // gallery image and a cover URL, the request goes ahead.
        if (map.size() != listBean.size() || listImg.size() == 0 || TextUtils.isEmpty(iv_uri)) {
            ToastUtil.showToast(mContext, "请填写完整资料");
            return;
        }
        Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
        String params = "";
        // HashMap iteration order decides the order of the parameters. Only the values pass
        // through Uri.encode; keys and image URLs are appended as they are.
        while (iter.hasNext()) {
            Map.Entry entry = iter.next();
            params += "&" + entry.getKey() + "=" + Uri.encode((String) entry.getValue());
        }//文本信息
        String imgs = "";
        for (int i = 0; i < listImg.size(); i++) {
            imgs += "&imgUrList[" + i + "]=" + listImg.get(i).toString();
        }//轮播图
        // The member id comes from stored preferences under "mid". An empty string is sent when
        // the id is absent.
        OkHttpUtils.post().url(TotalURLs.SIGNUPSAVE + "?auditStatus=1&activeAuditionVoteTypeId=" + activeAuditionVoteTypeId
                + "&memberId=" + SpUtil.getString(mContext, "mid", "") + "&imgUrl=" + iv_uri + imgs + params)
                .build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestFailure(Exception e) {

            }

            @Override
            protected void requestSuccess(String response) {
                LogUtil.e(response);
                ResultString_info noInfo = gson.fromJson(response, ResultString_info.class);
                // Code 2 opens the auditing screen with the returned info as its image URL. Any
                // other code shows that info text as a toast.
                if ("2".equals(noInfo.getCode())) {
                    Intent intent = new Intent(mContext, SignUpAuditingActivity.class);
                    intent.putExtra("activeImgUrl", noInfo.getInfo());
                    // Request code 1234 makes onActivityResult finish this screen when the
                    // auditing screen returns.
                    startActivityForResult(intent, 1234);
                } else {
                    ToastUtil.showToast(mContext, noInfo.getInfo());
                }
            }
        });

    }

    /**
     * Loads the blank field list for a first sign-up. On code 1 it replaces listBean with the
     * server's list, then tags the rows and attaches the list adapter. map is not touched, so
     * every field still has to be filled in.
     */
    private void getName() {
        OkHttpUtils.post().url(TotalURLs.SIGNUPNAMELIST).addParams("activeAuditionVoteTypeId", activeAuditionVoteTypeId)
                .build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestFailure(Exception e) {

            }

            @Override
            protected void requestSuccess(String response) {
                NoInfo noInfo = gson.fromJson(response, NoInfo.class);
                LogUtil.e(response);
                if ("1".equals(noInfo.getCode())) {//请求到了
                    PlayerName playerName = gson.fromJson(response, PlayerName.class);
                    if ("0".equals(playerName.getInfo().getPlayerType())) {
                        back.setBackgroundResource(R.mipmap.tj_datump);
                    } else {
                        back.setBackgroundResource(R.mipmap.tj_datumf);
                    }
                    listBean = playerName.getInfo().getList();
                    getType();
                    listView.setAdapter(new PlayerDatumAdapter());
                } else if ("0".equals(noInfo.getCode())) {//未请求到
                    ToastUtil.showToast(mContext, "未查到该活动");
                } else if ("2".equals(noInfo.getCode())) {//系统错误
                    ToastUtil.showToast(mContext, "系统错误");
                }
            }
        });
    }

    /**
     * Sets the row kind used by PlayerDatumAdapter. Type "3" gives 0 (the drop-down row), a field
     * named "remark" gives 1, and every other field gives 2. The type check wins, so a type-3
     * field named remark still gets 0.
     */
    private void getType() {
        for (int i = 0; i < listBean.size(); i++) {
            if ("3".equals(listBean.get(i).getType())) {//下拉框
                listBean.get(i).setTypeItem(0);
            } else {
                if ("remark".equals(listBean.get(i).getFieldName())) {
                    listBean.get(i).setTypeItem(1);
                } else {
                    listBean.get(i).setTypeItem(2);
                }
            }
        }
    }

    /**
     * Offers camera or album. Both open the same picker screen and differ only in the TAKE extra
     * and the request code. The select limit set by the caller applies to both.
     */
    private void getImgs() {

        new ActionSheetDialog(mContext).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("用相机拍摄", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(mContext, ImageGridActivity.class);
                                intent.putExtra("TAKE", true);  //是否是直接打开相机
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


    /**
     * 处理拍照和相册选图结果：压缩后上传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. Each branch relies on data being null when nothing was
        // picked.
        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA:
                if (data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // Only the first item of a camera result is used.
                    ImageItem i = images.get(0);
                    LogUtil.e("拍照的路径：" + i.path);
                    // isList is read into a final local now, so a later click on the cover or the
                    // grid cannot change where this image goes.
                    final boolean toList = isList;
                    // ignoreBy(100) leaves files under about 100 KB uncompressed. Compressed
                    // output is written to the folder from getPath. Upload starts only in
                    // onSuccess, and on an error the image is just logged.
                    Luban.with(mContext).load(i.path).ignoreBy(100).setTargetDir(getPath()).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            LogUtil.e("启动压缩");
                        }

                        @Override
                        public void onSuccess(File file) {
                            LogUtil.e("压缩之后的大小：" + file.length());
                            LogUtil.e(file.getName());

                            uploadImg(file, toList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e("错误：" + e.toString());
                        }
                    }).launch();
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                if (data != null) {
                    if (requestCode == PHOTO_REQUEST_GALLERY) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        final boolean toList = isList;
                        // Each selected image is compressed and uploaded on its own. Uploads can
                        // finish in any order, so listImg may not keep the order of selection.
                        for (int i = 0; i < images.size(); i++) {
                            Luban.with(mContext).load(images.get(i).path).ignoreBy(100).setTargetDir(getPath()).setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    LogUtil.e("启动压缩");
                                }

                                @Override
                                public void onSuccess(File files) {
                                    LogUtil.e("压缩之后的大小：" + files.length());
                                    LogUtil.e(files.getName());
                                    uploadImg(files, toList);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtil.e("错误：" + e.toString());
                                }
                            }).launch();
                        }

                    }
                }
                break;
            // The auditing screen has returned, so this form closes whatever the result code.
            case 1234:
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Chooses a row layout from typeItem and reuses the holder stored in the tag of a recycled
     * view. Each holder gets a callback that writes into map, and refreshUI fills it with the
     * field at that position.
     */
    class PlayerDatumAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listBean.size();
        }

        @Override
        public Object getItem(int position) {
            return listBean.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            switch (listBean.get(position).getTypeItem()) {
                case 0:
                    DatumDownHolder datumDownHolder = null;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_signupplayer_down, null);
                        // The drop-down callback always stores the value and never removes the
                        // key. A chosen option therefore stays counted even if it is later blank.
                        datumDownHolder = new DatumDownHolder(mContext, new DarumInterface() {
                            @Override
                            public void result(String fieldName, String paramValue) {
                                map.put(fieldName, paramValue);
                            }
                        }, convertView);
                        convertView.setTag(datumDownHolder);
                    } else {
                        datumDownHolder = (DatumDownHolder) convertView.getTag();
                    }
                    datumDownHolder.refreshUI(listBean.get(position));
                    break;
                case 1:
                    DatumRemarkHolder datumRemarkHolder = null;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_signupplayer_remark, null);
                        datumRemarkHolder = new DatumRemarkHolder(mContext, new DarumInterface() {
                            @Override
                            public void result(String fieldName, String paramValue) {
                                LogUtil.e("输入结果：" + paramValue);
                                // An empty entry removes the key, so clearing a field makes signUp
                                // see the form as incomplete again.
                                if (TextUtils.isEmpty(paramValue)) {
                                    map.remove(fieldName);
                                    LogUtil.e("已经删除");

                                } else {
                                    LogUtil.e("已经加入");
                                    map.put(fieldName, paramValue);
                                }


                            }
                        }, convertView);
                        convertView.setTag(datumRemarkHolder);
                    } else {
                        datumRemarkHolder = (DatumRemarkHolder) convertView.getTag();
                    }
                    datumRemarkHolder.refreshUI(listBean.get(position));
                    break;
                case 2:
                    DatumCommonHolder datumCommonHolder = null;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_signupplayer_common, null);
                        datumCommonHolder = new DatumCommonHolder(mContext, new DarumInterface() {
                            @Override
                            public void result(String fieldName, String paramValue) {
                                LogUtil.e("输入结果：" + paramValue);
                                if (TextUtils.isEmpty(paramValue)) {
                                    map.remove(fieldName);
                                    LogUtil.e("已经删除");

                                } else {
                                    LogUtil.e("已经加入");
                                    map.put(fieldName, paramValue);
                                }
                            }
                        }, convertView);
                        convertView.setTag(datumCommonHolder);
                    } else {
                        datumCommonHolder = (DatumCommonHolder) convertView.getTag();
                    }
                    datumCommonHolder.refreshUI(listBean.get(position));
                    break;
            }
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the typeItem set by getType (0, 1 or 2), which stays below the count of 4 as
            // BaseAdapter requires. The list recycles only views of the same kind, so the tag
            // casts in getView hold.
            if (listBean != null && position < listBean.size()) {
                return listBean.get(position).getTypeItem();
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

    }

    /**
     * Callback from a row holder carrying the field name and its current value. The adapter's
     * implementations update map.
     */
    interface DarumInterface {
        void result(String fieldName, String paramValue);
    }

    /**
     * 上传图片
     */
    private void uploadImg(File photo, final boolean toList) {
        OkHttpUtils.post().addFile("file", "aaaa.jpg", photo)
                .url(TotalURLs_1.UPLOADIMG)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestFailure(Exception e) {
                        LogUtil.e("error:" + e.toString());
                    }

                    @Override
                    protected void requestSuccess(String response) {
                        UpdateImg resultString = new Gson().fromJson(response, UpdateImg.class);
                        // toList holds isList as it was when the picker returned. It decides
                        // whether the URL joins the gallery list or replaces the cover.
                        if (toList) {
                            listImg.add(resultString.getSource());
                            mHanler.sendEmptyMessage(1);
                        } else {
                            iv_uri = resultString.getSource();
                            GlideUtils.setImg(mContext, iv_uri, iv_cover);
                        }

                        LogUtil.e("图片地址：" + response);

                    }
                });

    }

    /**
     * Returns the folder for Luban's output under external storage, with a trailing slash. mkdirs
     * creates it when missing; its result is ignored, and it returns false when the folder already
     * exists.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/maimai/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }


    /**
     * Takes a View so that it fits the signature of a layout onClick handler. It simply closes the
     * screen.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Draws up to nine image cells plus one trailing add cell while fewer than nine are set.
     * Example: 3 images give a count of 4, and position 3 shows the placeholder with no delete
     * button. At 9 images there is no add cell.
     */
    private class ImgAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listImg.size() < 9 ? listImg.size() + 1 : listImg.size();
        }

        @Override
        public Object getItem(int position) {
            return listImg.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call, and convertView is not reused.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tjdatum, null);
            ImageView img = (ImageView) view.findViewById(R.id.tj_item_img);
            ImageView delete = (ImageView) view.findViewById(R.id.tj_item_delete);
            // With fewer than 9 images, the cell at position listImg.size() is the add
            // placeholder. At 0 images that is the only cell.
            if (listImg.size() < 9) {//小于9
                if (listImg.size() == 0) {//位数为0
                    delete.setVisibility(View.GONE);
                } else {//位数不为0
                    if (listImg.size() != position) {
                        delete.setVisibility(View.VISIBLE);
                    } else {
                        delete.setVisibility(View.GONE);
                    }
                }
                if (listImg.size() == 0 || listImg.size() == position) {
                    img.setImageResource(R.mipmap.tj_img);
                } else {
                    LogUtil.e("链接" + listImg.get(position));
                    GlideUtils.setImg(mContext, listImg.get(position), img);
                }
            } else {
                delete.setVisibility(View.VISIBLE);
                LogUtil.e("链接+++" + listImg.get(position));
                GlideUtils.setImg(mContext, listImg.get(position), img);
            }
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new InquiryDialog("确认删除图片", mContext, new ImagePopwindowInterface() {
                        @Override
                        public void getCheck(boolean isCheck) {
                            if (isCheck) {
                                // position is the one captured when the view was drawn. The
                                // Handler redraw then rebuilds every cell with positions that
                                // match the shrunken list.
                                listImg.remove(position);
                                mHanler.sendEmptyMessage(1);
                            }
                        }
                    });
                }
            });
            // Every cell, not only the placeholder, opens the picker. The limit is the remaining
            // room: with 4 images it becomes 5. At exactly 9 the click does nothing.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listImg.size() != 9) {
                        BaseApplication.imagePicker.setSelectLimit(9 - listImg.size());
                        isList = true;
                        getImgs();
                    }
                }
            });
            return view;
        }
    }
}
