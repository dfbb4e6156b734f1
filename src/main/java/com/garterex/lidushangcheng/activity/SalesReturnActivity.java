/*
 * Collects a return request for goods from one order and posts it to the server. The launching
 * intent supplies parallel arrays of goods ids, quantities, pictures and prices, plus the refund
 * amount and the order id. A single-row grid shows those goods, and a second grid holds up to nine
 * proof photos. Each photo passes from the picker through Luban compression to an upload call; the
 * returned URL is appended to listImg and the grid is redrawn through the handler. On submit, the
 * reason id, the encoded remark, the goods pairs and the photo URLs are joined into the query of
 * one POST, and the response code picks a success popup, a login redirect or a toast.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.garterex.lidushangcheng.popwindow_dialog.InquiryDialog;
import com.garterex.lidushangcheng.popwindow_dialog.ReturnGoodsPopupWindow;
import com.garterex.lidushangcheng.popwindow_dialog.ReturnOrderDialog;
import com.garterex.lidushangcheng.port.ImagePopwindowInterface;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.ActionSheetDialog;
import com.garterex.lidushangcheng.widget.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 申请退货
 */

public class SalesReturnActivity extends BaseActivity {

    private ImgAdapter imgAdapter;
    private TextView tv_money;
    private Button button;
    private GridView gv_sales;
    private LinearLayout ll_type;
    private TextView tv_type;
    private EditText editText;
    /**
     * pictrue, prices and nums arrive from the intent as parallel arrays with goodsId, one entry
     * per returned good at the same index.
     */
    private String[] pictrue;
    private String[] prices;
    private String[] nums;
    /**
     * The refund amount as a string; initView shows it in tv_money and submit sends it unchanged
     * as backMoney.
     */
    private String money;
    private Button apply;
    private MyGridView gv_pic;
    /**
     * Sent as orderSonId in the submit URL.
     */
    private String orderID;

    /**
     * The request codes let onActivityResult tell the two picker launches in getImgs apart. Both
     * open ImageGridActivity, but only the camera one adds the TAKE extra.
     */
    private static final int PHOTO_REQUEST_CAREMA = 111;        // 拍照
    private static final int PHOTO_REQUEST_GALLERY = 222;       // 从相册中选择
    private String[] goodsId;
    /**
     * Index of the chosen reason into names and ids. It stays 0 until the reason dialog reports a
     * choice.
     */
    private int positions;

    private Context mContext;

    /**
     * names and ids are read at the same index. For example, position 1 shows "七天无理由退货" and sends
     * backResonType "0", so the order of ids is not the order of the list.
     */
    String[] names = {"收到商品破损", "七天无理由退货", "收到商品与描述不符", "商品质量问题", "未收到货", "未按约定时间发货"};
    String[] ids = {"1", "0", "2", "3", "4", "5"};

    /**
     * Server URLs of uploaded proof photos. Their order decides which one becomes pictureA,
     * pictureB and so on, and ImgAdapter shows at most nine.
     */
    private List<String> listImg = new ArrayList<>();

    //图片列表刷新的handler
    private Handler mHanler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 is the only message handled. uploadImg and the delete dialog both send it
            // after listImg changes, so the photo grid is redrawn from the handler.
            if (msg.what == 1) {
                imgAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_salesreturn);
        mContext = this;
        //接收数据
        Intent intent = getIntent();
        // The extras are read here, before the views are filled, because initView prints money and
        // initData and MyAdapter index prices, pictrue and nums. Those three arrays need at least
        // as many entries as prices.
        nums = intent.getStringArrayExtra("nums");
        goodsId = intent.getStringArrayExtra("goodsId");
        pictrue = intent.getStringArrayExtra("pic");
        prices = intent.getStringArrayExtra("price");
        money = intent.getStringExtra("money");
        orderID = intent.getStringExtra("orderid");

        //设置参数
        BaseApplication.imagePicker = ImagePicker.getInstance();
        // The picker is one shared instance kept in BaseApplication. These settings, and the
        // select limit that ImgAdapter sets later, apply to every ImageGridActivity started from
        // this screen.
        BaseApplication.imagePicker.setShowCamera(true);  //显示拍照按钮
        BaseApplication.imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        BaseApplication.imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        BaseApplication.imagePicker.setMultiMode(false);//多选or单选
        //裁剪框的形状
        BaseApplication.imagePicker.setStyle(CropImageView.Style.RECTANGLE);

    }

    @Override
    public void initData() {
        // bt_sales closes the screen without sending anything.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //创建商品适配器
        int length = prices.length;
        // The width is sized for one row: each good gets 80 dp plus 4 dp, scaled by density. With
        // 3 goods and density 2.0, the grid is 3 × 84 × 2 = 504 px wide and each column is 160 px.
        int itemWidth = 80;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float densityDpi = dm.density;
        int gridviewWidth = (int) (length * (itemWidth + 4) * densityDpi);
        int singleItemWidth = (int) (itemWidth * densityDpi);

        // -1 is MATCH_PARENT for the height. The fixed total width, NO_STRETCH and one column per
        // good keep every good on a single row. The spacing of 15 is in raw pixels, not scaled by
        // density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, -1);
        gv_sales.setLayoutParams(params); // 重点
        gv_sales.setColumnWidth(singleItemWidth); // 重点
        gv_sales.setHorizontalSpacing(15); // 间距
        gv_sales.setStretchMode(GridView.NO_STRETCH);
        gv_sales.setNumColumns(length); // 重点
        gv_sales.setAdapter(new MyAdapter());

        //选择退货原因
        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The dialog returns the picked index through getClick. It is stored in positions
                // and used for names here and for ids at submit, so the dialog's order has to
                // match these arrays.
                ReturnOrderDialog popupWindow =   new ReturnOrderDialog(SalesReturnActivity.this, new getClick() {
                    @Override
                    public void getPosition(int position) {
                        positions = position;
                        tv_type.setText(names[positions]);
                    }
                });
                popupWindow.showPopupWindow(view);

            }
        });
        //创建一个图片适配器
        imgAdapter = new ImgAdapter();
        gv_pic.setAdapter(imgAdapter);

        //提交数据
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                //遍历图片
                String str = "";
                // Turns listImg into pictureA, pictureB and later letters, one per URL in list
                // order. With URLs u0 and u1, str becomes "&pictureA=u0&pictureB=u1". An empty
                // list, or one larger than nine, falls to default and sends no picture parameter.
                switch (listImg.size()) {
                    case 1:
                        str = "&pictureA=" + listImg.get(0).toString();
                        break;
                    case 2:
                        str = "&pictureA=" + listImg.get(0).toString() + "&pictureB=" + listImg.get(1).toString();
                        break;
                    case 3:
                        str = "&pictureA=" + listImg.get(0).toString() + "&pictureB=" + listImg.get(1).toString()
                                + "&pictureC=" + listImg.get(2).toString();
                        break;
                    case 4:
                        str = "&pictureA=" + listImg.get(0).toString() + "&pictureB=" + listImg.get(1).toString()
                                + "&pictureC=" + listImg.get(2).toString() + "&pictureD=" + listImg.get(3).toString();
                        break;
                    case 5:
                        str = "&pictureA=" + listImg.get(0).toString() + "&pictureB=" + listImg.get(1).toString()
                                + "&pictureC=" + listImg.get(2).toString() + "&pictureD=" + listImg.get(3).toString()
                                + "&pictureE=" + listImg.get(4).toString();
                        break;
                    case 6:
                        str = "&pictureA=" + listImg.get(0).toString() + "&pictureB=" + listImg.get(1).toString()
                                + "&pictureC=" + listImg.get(2).toString() + "&pictureD=" + listImg.get(3).toString()
                                + "&pictureE=" + listImg.get(4).toString() + "&pictureF=" + listImg.get(5).toString();
                        break;
                    case 7:
                        str = "&pictureA=" + listImg.get(0).toString() + "&pictureB=" + listImg.get(1).toString()
                                + "&pictureC=" + listImg.get(2).toString() + "&pictureD=" + listImg.get(3).toString()
                                + "&pictureE=" + listImg.get(4).toString() + "&pictureF=" + listImg.get(5).toString()
                                + "&pictureG=" + listImg.get(6).toString();
                        break;
                    case 8:
                        str = "&pictureA=" + listImg.get(0).toString() + "&pictureB=" + listImg.get(1).toString()
                                + "&pictureC=" + listImg.get(2).toString() + "&pictureD=" + listImg.get(3).toString()
                                + "&pictureE=" + listImg.get(4).toString() + "&pictureF=" + listImg.get(5).toString()
                                + "&pictureG=" + listImg.get(6).toString() + "&pictureH=" + listImg.get(7).toString();
                        break;
                    case 9:
                        str = "&pictureA=" + listImg.get(0).toString() + "&pictureB=" + listImg.get(1).toString()
                                + "&pictureC=" + listImg.get(2).toString() + "&pictureD=" + listImg.get(3).toString()
                                + "&pictureE=" + listImg.get(4).toString() + "&pictureF=" + listImg.get(5).toString()
                                + "&pictureG=" + listImg.get(6).toString() + "&pictureH=" + listImg.get(7).toString()
                                + "&pictureI=" + listImg.get(8).toString();
                        break;
                    default:
                        break;
                }


                String st ="";
                String s="";
                // Builds indexed backGoodsList entries from goodsId and nums at the same index, so
                // nums needs at least as many entries as goodsId. For goodsId {7, 9}, st becomes
                // "&backGoodsList[0].goodsId=7&backGoodsList[1].goodsId=9" and s holds the
                // matching goodsNum pairs, appended after all the ids.
                for (int i = 0; i < goodsId.length; i++) {
                    st+="&backGoodsList["+i+"].goodsId="+goodsId[i];
                    s+="&backGoodsList["+i+"].goodsNum="+nums[i];
                }
                LogUtil.e("id:"+st);
                LogUtil.e("num:"+s);
                String remark = editText.getText().toString();
                //备注放进URL前先编码，避免其中的&等字符破坏参数
                try {
                    remark = URLEncoder.encode(remark, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 总是可用
                }
                LogUtil.e(TotalURLs.BACKORDER + "?orderSonId=" + orderID + "&backMoney=" + money + "&remark=" + remark + "&backResonType=" + ids[positions] + st + s + str);
                // Every value travels in the URL query of a POST without form fields. If the user
                // never opened the reason dialog, positions is still 0 and backResonType is sent
                // as "1".
                OkHttpUtils.post().url(TotalURLs.BACKORDER + "?orderSonId=" + orderID + "&backMoney=" + money + "&remark=" + remark + "&backResonType=" + ids[positions] + st + s + str).build().execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String result) {
                        Gson gson = new Gson();
                        ResultString_info info = gson.fromJson(result,ResultString_info.class);
                        // Code "0" means the request was accepted. The popup's callback ignores
                        // the position it receives, opens ReturnBillActivity and finishes this
                        // screen. Code "3" opens the login screen without finishing this one, and
                        // any other code toasts the server's info text.
                        if ("0".equals(info.getCode())) {
                            ReturnGoodsPopupWindow popupWindow = new ReturnGoodsPopupWindow(SalesReturnActivity.this, new getClick() {
                                @Override
                                public void getPosition(int position) {
                                    Intent intent = new Intent(mContext, ReturnBillActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            popupWindow.showPopupWindow(view);
                        }else if("3".equals(info.getCode())){
                            ToastUtil.showToast(mContext,"您还未登录，请先登录");
                            startActivity(new Intent(mContext,Login_Activity.class));
                        }else{
                            ToastUtil.showToast(mContext, info.getInfo());
                        }
                    }

                    // A network failure leaves the form as it was, so the user can press apply
                    // again.
                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });

            }
        });
    }

    /**
     * 图片选择器
     */
    private void getImgs() {
        // Offers camera or gallery. Each item launches the picker with its own request code, so
        // onActivityResult knows which branch to take.
        new ActionSheetDialog(mContext).builder().setCancelable(true).setCanceledOnTouchOutside(true).
                addSheetItem("用相机拍摄", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                        startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
                    }
                }).addSheetItem("去相册选择", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch is chosen by requestCode alone, and only a null data skips the work.
        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA:
                if (data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // The camera branch uses only the first returned item.
                    ImageItem imageItem = images.get(0);
                    LogUtil.e("拍照的路径：" + imageItem.path);
                    // Compression runs asynchronously. onSuccess receives the compressed file in
                    // the folder from getPath() and passes it to uploadImg, so listImg grows only
                    // after both compression and upload finish. ignoreBy is a size in kilobytes.
                    Luban.with(mContext)
                            .load(imageItem.path)                     //传人要压缩的图片
                            .ignoreBy(100)                                  //忽略不压缩图片的大小
                            .setTargetDir(getPath())                  //设置压缩后文件存储位置

                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用
                                    LogUtil.e("启动压缩");
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    LogUtil.e("压缩之后的大小：" + file.length());
                                    LogUtil.e(file.getName());
                                    uploadImg(file);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    LogUtil.e("错误：" + e.toString());
                                }
                            }).launch();    //启动压缩
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                // Each selected item is compressed and uploaded on its own. The order in which
                // uploads complete, not the selection order, decides where each URL lands in
                // listImg.
                if (data != null && requestCode == PHOTO_REQUEST_GALLERY) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    for (int i = 0; i < images.size(); i++) {

                        Luban.with(mContext)
                                .load(images.get(i).path)                     //传人要压缩的图片
                                .ignoreBy(100)                                  //忽略不压缩图片的大小
                                .setTargetDir(getPath())                  //设置压缩后文件存储位置

                                .setCompressListener(new OnCompressListener() { //设置回调
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用
                                        LogUtil.e("启动压缩");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        LogUtil.e("压缩之后的大小：" + file.length());
                                        LogUtil.e(file.getName());
                                        uploadImg(file);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        LogUtil.e("错误：" + e.toString());
                                    }
                                }).launch();    //启动压缩

                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取压缩文件的地址
     */
    private String getPath() {
        // Compressed files go to a fixed folder under the external storage root. mkdirs returns
        // false when the folder already exists, and that result is ignored, so the path is
        // returned either way.
        String path = Environment.getExternalStorageDirectory() + "/maimai/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    /**
     * 上传图片到服务器
     */
    private void uploadImg(final File files) {
        // Sends the file as multipart field "file" under a fixed file name. On success, the source
        // URL from the UpdateImg reply is appended to listImg and message 1 redraws the grid. A
        // failure is only logged, so that photo never appears.
        OkHttpUtils.post().addFile("file", "aaaa.jpg", files).url(TotalURLs_1.UPLOADIMG).build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String result) {
                UpdateImg info = new Gson().fromJson(result, UpdateImg.class);
                listImg.add(info.getSource());
                mHanler.sendEmptyMessage(1);
            }

            @Override
            protected void requestFailure(Exception e) {
                LogUtil.e("error:" + e.toString());
            }
        });
    }

    @Override
    public void initView() {
        // Binds the views that initData later wires up. It relies on money having been read from
        // the intent already.
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("申请退货");
        button = (Button) findViewById(R.id.bt_sales);
        gv_sales = (GridView) findViewById(R.id.gv_sales);
        ll_type = (LinearLayout) findViewById(R.id.ll_type);
        tv_type = (TextView) findViewById(R.id.tv_type);
        editText = (EditText) findViewById(R.id.et_return);
        tv_money = (TextView) findViewById(R.id.tv_money);
        gv_pic = (MyGridView) findViewById(R.id.gv_return);
        apply = (Button) findViewById(R.id.bt_applyreturn);

        tv_money.setText("¥" + money);
    }

    /**
     * Has the signature Android needs for a layout onClick handler, and closes the screen without
     * submitting.
     */
    public void back(View view) {
        finish();
    }

    /**
     * One cell per good, counted from prices. pictrue and nums are read at the same index. Each
     * call inflates a fresh view and ignores the recycled one.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return prices.length;
        }

        @Override
        public Object getItem(int i) {
            return prices[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_sales, null);

            ImageView img_sales = (ImageView) inflate.findViewById(R.id.iv_salesitem);
            TextView tv_price = (TextView) inflate.findViewById(R.id.tv_priceitem);
            TextView tv_num = (TextView) inflate.findViewById(R.id.tv_num);

            //设置参数
            GlideUtils.setImg(mContext, pictrue[i], img_sales);
            tv_price.setText("¥" + prices[i]);
            LogUtil.e(nums[i]);
            tv_num.setText("退货 x" + nums[i]);

            return inflate;
        }
    }

    /**
     * The callback that ReturnOrderDialog and ReturnGoodsPopupWindow use to hand back a chosen
     * position.
     */
    public interface getClick {
        void getPosition(int position);
    }

    /**
     * Shows the uploaded photos followed by an add cell. The add cell disappears once nine photos
     * are present.
     */
    class ImgAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Below nine, one extra cell is added for the add button. For example, 3 URLs give 4
            // cells, with index 3 as the add cell, and 9 URLs give exactly 9 photo cells.
            return listImg.size() < 9 ? listImg.size() + 1 : listImg.size();
        }

        @Override
        public Object getItem(int i) {
            return listImg.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_returnimg, null);
            ImageView img = (ImageView) inflate.findViewById(R.id.return_item_img);
            ImageView delete = (ImageView) inflate.findViewById(R.id.return_item_delete);

            // Below nine, the cell whose index equals listImg.size() is the add cell: it shows
            // tj_img and hides delete. With an empty list, the single cell is that add cell.
            if (listImg.size() < 9) {
                if (listImg.size() == 0) {
                    delete.setVisibility(View.GONE);
                } else if (listImg.size() != i) {
                    delete.setVisibility(View.VISIBLE);
                } else {
                    delete.setVisibility(View.GONE);
                }

                if (listImg.size() == 0 || listImg.size() == i) {
                    img.setImageResource(R.mipmap.tj_img);
                } else {
                    LogUtil.e("链接" + listImg.get(i));
                    GlideUtils.setImg(mContext, listImg.get(i), img);
                }
            } else {
                // At nine, every cell is a photo with a visible delete button.
                delete.setVisibility(View.VISIBLE);
                LogUtil.e("链接+++" + listImg.get(i));
                GlideUtils.setImg(mContext, listImg.get(i), img);
            }

            //点击删除图片
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Confirms first, then removes the URL at index i, captured when this cell was
                    // drawn, and redraws through the handler.
                    new InquiryDialog("确认删除图片", mContext, new ImagePopwindowInterface() {
                        @Override
                        public void getCheck(boolean isCheck) {
                            if (isCheck) {
                                listImg.remove(i);
                                mHanler.sendEmptyMessage(1);
                            }
                        }
                    });
                }
            });
            //点击添加图片
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is bound to photo cells too, so tapping any cell opens the picker
                    // while fewer than nine photos exist. The limit is the free room left; for
                    // example, 6 photos allow 3 more.
                    if (listImg.size() != 9) {
                        BaseApplication.imagePicker.setSelectLimit(9 - listImg.size());    //选中数量限制
                        getImgs();
                    }
                }
            });

            return inflate;
        }
    }


}
