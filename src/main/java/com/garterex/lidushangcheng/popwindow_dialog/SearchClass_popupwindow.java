/*
 * Shows a filter dialog for one goods class, pinned to the right edge and filling the screen
 * height. It loads the filter rows from the server and lets the user pick up to five values per
 * row plus a price range. On confirm it hands the result back through ReturnScreenData. The caller
 * passes in its own selection containers, so a reopened dialog starts from earlier picks: initData
 * posts the class id, sortData turns the reply into rows, MyListView draws one row per filter and
 * MyGridViewAdapter draws the value cells. Each cell tap updates two shared pieces of state
 * together: the row's name list in choices, and the value's id in traIds or parVIds. The brand row
 * can open ScreenBrand_Popupwindow, whose result replaces the brand ids and the cached brand list.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.SearchScreenItem;
import com.garterex.lidushangcheng.net.MyStringCallback_Zero;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 综合筛选窗口
 */
public class SearchClass_popupwindow extends Dialog implements View.OnClickListener {
    /**
     * Kept so the reset button can reload the same rows.
     */
    private final String classId;
    //价格布局
    private EditText et_price_low, et_price_high;
    /**
     * Holds one row per filter; its adapter is swapped on each successful load.
     */
    private ListView lv_search;
    /**
     * Replaced on each successful load; the grid adapters read row 0's id through it to tell the
     * brand row apart.
     */
    private MyListView listviewAdapter;
    /**
     * Points to the grid adapter built most recently for any row; every row getView and every
     * expand toggle overwrite it.
     */
    private MyGridViewAdapter gridViewAdapter;
    /**
     * Maps a row position to the names picked in that row; a row with no picks has no key. The
     * stored list is the same object the row's grid adapter edits, so a tap changes both at once.
     */
    private HashMap<Integer, ArrayList<String>> choices = new HashMap<>();
    /**
     * 参数值的id，品牌的id单独装在traIds中
     */
    private ArrayList<String> parVIds = new ArrayList<>();
    /**
     * Brand ids from the brand row go here. Ids from every other row share the single flat parVIds list.
     */
    private ArrayList<String> traIds = new ArrayList<>();
    private final Context mContext;
    private final ReturnScreenData returnScreenData;
    /**
     * Starting prices from the caller, shown in the edit boxes on open; confirm reads the boxes,
     * not these fields.
     */
    private String low, high;
    //用于存放选中的品牌筛选条件
    private ArrayList<ClassItemDetail> classItems;
    private View ll_red;
    /**
     * Passed on to the brand picker.
     */
    private final Activity activity;

    /**
     * All selection containers are taken by reference from the caller, so taps before confirm
     * already change the caller's lists; reset swaps in new empty ones instead. The view is built
     * and set before the load starts, so the list exists when the reply arrives.
     */
    public SearchClass_popupwindow(Context context, Activity activity, String low, String high, String classId, HashMap<Integer, ArrayList<String>> choices, ArrayList<String> parVIds, ArrayList<String> traIds, LinearLayout ll_red, ArrayList<ClassItemDetail> classItems, ReturnScreenData returnScreenData) {
        super(context, R.style.AnimationSearchPop);
        mContext = context;
        this.classId = classId;
        View view = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_searchclass, null);
        this.returnScreenData = returnScreenData;
        this.choices = choices;
        this.low = low;
        this.high = high;
        this.parVIds = parVIds;
        this.traIds = traIds;
        this.ll_red = ll_red;
        this.activity=activity;
        this.classItems = classItems;
        initView(view);
        setContentView(view);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.RIGHT | Gravity.FILL_VERTICAL);  //dialog靠右显示，纵向铺满
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Writing the attributes back applies the zero offsets to the window.
        dialogWindow.setAttributes(lp);
        // Rows appear only when the request returns; until then the list is empty.
        initData(classId);
    }

    private void initView(View view) {
        et_price_low = (EditText) view.findViewById(R.id.et_price_low);
        et_price_high = (EditText) view.findViewById(R.id.et_price_high);
        lv_search = (ListView) view.findViewById(R.id.lv_searchclass);
        TextView tv_reset = (TextView) view.findViewById(R.id.tv_reset);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        // A null or empty price leaves the box with its layout default.
        if (!TextUtils.isEmpty(low)) {
            et_price_low.setText(low);
        }
        if (!TextUtils.isEmpty(high)) {
            et_price_high.setText(high);
        }
    }

    /**
     * Fetches the filter rows for classId. On a network failure the list keeps its previous
     * adapter, or none on the first load, and is redrawn from the current selections. On success
     * a fresh adapter is built, so the expanded or collapsed state is lost.
     */
    private void initData(String classId) {
        // Sends the class id and the session id; the reply is parsed into SearchScreenItem and its
        // info becomes the rows.
        OkHttpUtils
                .post()//
                .addParams("classId", classId)
                .addParams("sId", Constants.SID)
                .url("https://goods.shop.example/goodsBase/goodsBaseListByPar")//
                .build()//
                .execute(new MyStringCallback_Zero(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e(response);
                        SearchScreenItem searchScreenItem = new Gson().fromJson(response, SearchScreenItem.class);
                        data2UI(searchScreenItem.getInfo());
                        LogUtil.e(response);
                    }

                    @Override
                    protected void requestFailure(Exception e) {
                        if (listviewAdapter != null) {
                            listviewAdapter.notifyDataSetChanged();
                        }
                    }


                });
    }

    private void data2UI(SearchScreenItem.InfoBean info) {
        // Rows are built once in the adapter's constructor; a later brand pick patches row 0 from
        // getView.
        listviewAdapter = new MyListView(info);
        lv_search.setAdapter(listviewAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Hands over the live lists, not copies, together with the raw text of both price
                // boxes, which may be empty.
                returnScreenData.screenData(traIds, parVIds, et_price_low.getText().toString(), et_price_high.getText().toString(), choices, classItems);
                dismiss();
                break;
            case R.id.tv_reset:
                // Reset swaps in new empty containers, so the lists already held by the caller
                // keep their contents. classItems is left as it is, so a brand list picked earlier
                // still replaces row 0 after the reload.
                choices = new HashMap<>();
                traIds = new ArrayList<>();
                parVIds = new ArrayList<>();
                et_price_high.setText("");
                et_price_low.setText("");
                // The reload builds a new adapter, so every row redraws without picks.
                initData(classId);
                break;
        }
    }

    /**
     * Receives the final selection on confirm; choices is keyed by row position, so it only lines
     * up with rows from the same load.
     */
    public interface ReturnScreenData {
        void screenData(ArrayList<String> traIds, ArrayList<String> parVIds, String low, String high, HashMap<Integer, ArrayList<String>> choices, ArrayList<ClassItemDetail> classItems);
    }

    /**
     * 用于存放筛选列表的内容
     */
    public class ClassItem {
        /**
         * Parameter id; it stays null for the brand row, which is how the adapters tell that row
         * apart.
         */
        private String id;
        private String name;
        /**
         * The values shown as grid cells for this row.
         */
        private ArrayList<ClassItemDetail> classItemDetails;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<ClassItemDetail> getClassItemDetails() {
            return classItemDetails;
        }

        public void setClassItemDetails(ArrayList<ClassItemDetail> classItemDetails) {
            this.classItemDetails = classItemDetails;
        }
    }

    /**
     * 筛选条件
     */
    public static class ClassItemDetail {
        /**
         * Trademark id or parameter-value id, depending on the row.
         */
        private String id;
        /**
         * Display text; picks are matched by this name, not by id.
         */
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * listview的适配器
     */
    private class MyListView extends BaseAdapter {

        /**
         * Built once per adapter from the reply; row 0 may later get its values replaced by
         * classItems.
         */
        private ArrayList<ClassItem> list;
        /**
         * One flag for the whole adapter, not one per row, so after one row is expanded the next
         * grid built for any row opens expanded too.
         */
        boolean isShowAll;
        // 全部按钮是否被点击过，默认是false,未被点击过


        public MyListView(SearchScreenItem.InfoBean info) {
            list = sortData(info);

        }

        /**
         * The brand row comes first, and only when the response has trademarks. Each parameter
         * follows, except one named "品牌", which would repeat the brands. So row 0 holds brands
         * only when trademarks exist, and the grid's cap and all-brands cell apply only to that brand row
         * (no id). Example: no trademarks and parameters [颜色, 尺寸] give 颜色 at 0, with all its values,
         * and 尺寸 at 1.
         */
        private ArrayList<ClassItem> sortData(SearchScreenItem.InfoBean info) {
            ArrayList<ClassItem> list = new ArrayList<>();
            List<SearchScreenItem.InfoBean.ListParEntyBean> list_par = info.getList_par_enty();
            //添加商品品牌信息
            if (info.getList_Trademark() != null && info.getList_Trademark().size() > 0) {
                ClassItem item = new ClassItem();
                item.setName("品牌");
                ArrayList<ClassItemDetail> classItemDetailList = new ArrayList<>();
                for (int i = 0; i < info.getList_Trademark().size(); i++) {
                    ClassItemDetail itemDetail = new ClassItemDetail();
                    SearchScreenItem.InfoBean.ListTrademarkBean listTrademarkBean = info.getList_Trademark().get(i);
                    itemDetail.setId(listTrademarkBean.getTrademarkId());
                    itemDetail.setName(listTrademarkBean.getTrademarkName());
                    classItemDetailList.add(itemDetail);
                }
                item.setClassItemDetails(classItemDetailList);
                list.add(item);
            }
            for (int i = 0; i < list_par.size(); i++) {
                ClassItem item = new ClassItem();
                SearchScreenItem.InfoBean.ListParEntyBean listParEntyBean = list_par.get(i);
                if (!"品牌".equals(listParEntyBean.getParametersName())) {
                    item.setId(listParEntyBean.getParametersId());
                    item.setName(listParEntyBean.getParametersName());
                    ArrayList<ClassItemDetail> classItemDetailList = new ArrayList<>();
                    // Each value's id and text become one cell.
                    for (int j = 0; j < listParEntyBean.getList_var().size(); j++) {
                        ClassItemDetail itemDetail = new ClassItemDetail();
                        SearchScreenItem.InfoBean.ListParEntyBean.ListVarBean listVarBean = listParEntyBean.getList_var().get(j);
                        itemDetail.setId(listVarBean.getParametersValueId());
                        itemDetail.setName(listVarBean.getParametersValue());
                        classItemDetailList.add(itemDetail);
                    }
                    item.setClassItemDetails(classItemDetailList);
                    list.add(item);
                }
            }
            return list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final ClassItem classItem = list.get(position);
            // A new view is inflated every time and the recycled one is ignored, so no listener
            // carries over from another row.
            view = View.inflate(mContext, R.layout.item_search_class, null);
            TextView tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);
            final TextView tv_choice_total = (TextView) view.findViewById(R.id.tv_choice_total);
            final MyGridView gv_class = (MyGridView) view.findViewById(R.id.gv_class);
            final ImageView iv_arrow_show = (ImageView) view.findViewById(R.id.iv_arrow_show);
            tv_class_name.setText(classItem.getName());
            final ArrayList<String> finalItems;
            // A row with earlier picks reuses the very list from choices, so grid taps edit the
            // stored list directly; otherwise a fresh list is used, which enters choices on the
            // first tap.
            if (choices.get(position) != null) {
                finalItems = choices.get(position);
                String result = "";
                // Names are joined with 、; for example, picks A and B give A、B.
                for (int i = 0; i < finalItems.size(); i++) {
                    if (i == 0) {
                        result = finalItems.get(0);
                    } else {
                        result = result + "、" + finalItems.get(i);
                    }
                }
                tv_choice_total.setTextColor(Color.parseColor("#b71c22"));
                tv_choice_total.setText(result);

            } else {
                // With no picks the summary keeps its layout text and color.
                finalItems = new ArrayList<>();
            }
            // When the brand picker returned a list earlier, that list replaces row 0's values,
            // whether or not row 0 is the brand row.
            if (position == 0&&classItems.size()!=0) {
                classItem.setClassItemDetails(classItems);
            }
            // Tapping the summary flips the shared flag and rebuilds this row's grid with the new
            // cell count; the arrow image follows the state.
            tv_choice_total.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isShowAll) {
                        iv_arrow_show.setBackgroundResource(R.mipmap.arrow_down_gray);
                        isShowAll = false;
                        gridViewAdapter = new MyGridViewAdapter(classItem.getClassItemDetails(), finalItems, position, tv_choice_total, isShowAll);
                    } else {
                        iv_arrow_show.setBackgroundResource(R.mipmap.arrow_up_gray);
                        isShowAll = true;
                        gridViewAdapter = new MyGridViewAdapter(classItem.getClassItemDetails(), finalItems, position, tv_choice_total, isShowAll);
                    }
                    gv_class.setAdapter(gridViewAdapter);
                }
            });
            // The first grid for the row uses whatever the shared flag currently holds.
            gridViewAdapter = new MyGridViewAdapter(classItem.getClassItemDetails(), finalItems, position, tv_choice_total, isShowAll);
            gv_class.setAdapter(gridViewAdapter);
            return view;
        }

    }

    /**
     * 每行筛选条件
     */

    private class MyGridViewAdapter extends BaseAdapter {
        /**
         * The same list object as the row's ClassItem values, so the brand callback's clear and
         * addAll change the row itself.
         */
        private ArrayList<ClassItemDetail> classItemDetails;
        /**
         * Number of cells shown, fixed when the adapter is built.
         */
        private int size;
        /**
         * The picked names for this row; once non-empty, it is the same list that choices holds
         * for lvPos.
         */
        private ArrayList<String> items;
        /**
         * Row position, used as the key into choices.
         */
        private int lvPos;
        private final TextView tv_choice_total;

        /**
         * @param isShowAll 用来判断是否是所有的item全部显示
         */
        public MyGridViewAdapter(ArrayList<ClassItemDetail> classItemDetails, ArrayList<String> items, int position, TextView tv_choice_total, boolean isShowAll) {
            this.classItemDetails = classItemDetails;
            if (isShowAll) {
                size = classItemDetails.size();
                // 品牌行最多显示8个品牌，第9格为"全部品牌"
                if (position == 0 && size > 9 && ((ClassItem) listviewAdapter.getItem(0)).getId() == null) {
                    size = 9;
                }
            } else {
                // Collapsed shows at most three: 2 values give 2 cells and 7 give 3.
                size = classItemDetails.size() < 3 ? classItemDetails.size() : 3;
            }

            this.items = items;
            this.lvPos = position;
            this.tv_choice_total = tv_choice_total;
        }

        @Override
        public int getCount() {
            return this.size;
        }

        @Override
        public Object getItem(int i) {
            return classItemDetails.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int cPos, View view, ViewGroup viewGroup) {
            // Cell 8 of the brand row (row 0 with no id) is the all-brands entry, whatever item sits
            // at that index. It is reached only when that row is expanded with more than 8 items.
            if (lvPos == 0 && cPos == 8 && ((ClassItem) listviewAdapter.getItem(0)).getId() == null) {
                // This cell holds no brand of its own; it only opens the full brand picker.
                view = View.inflate(mContext, R.layout.search_screen_all_brand_item, null);
                TextView item = (TextView) view.findViewById(R.id.tv_item);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker gets the live brand ids, this row's values and its picked
                        // names, and reports back through returnBrand.
                        ScreenBrand_Popupwindow screenBrandPopupwindow = new ScreenBrand_Popupwindow(mContext, activity, traIds, classItemDetails, items,new ScreenBrand_Popupwindow.ScreenBrandListener() {

                            @Override
                            public void returnBrand(ArrayList<String> traIds, ArrayList<String> items,ArrayList<ClassItemDetail> classItemDetails) {
                                // The callback replaces the brand ids and the row's picked list,
                                // and copies the returned brands into this adapter's list, which
                                // is also row 0's value list. classItems keeps them so that later
                                // redraws of row 0 reuse them.
                                SearchClass_popupwindow.this.traIds = traIds;
                                MyGridViewAdapter.this.items = items;
                                MyGridViewAdapter.this.classItemDetails.clear();
                                MyGridViewAdapter.this.classItemDetails.addAll(classItemDetails);
                                SearchClass_popupwindow.this.classItems=classItemDetails;
                                // Both adapters redraw so the cells and the summary text show the
                                // new state.
                                gridViewAdapter.notifyDataSetChanged();
                                listviewAdapter.notifyDataSetChanged();
                            }
                        });
                        screenBrandPopupwindow.show();
                        // Dialog show does not block, so this stores the list held before the
                        // picker returns, not the one it later passes back.
                        choices.put(lvPos, MyGridViewAdapter.this.items);
                    }
                });
            } else {
                view = View.inflate(mContext, R.layout.search_screen_item, null);
                final ClassItemDetail classItemDetail = classItemDetails.get(cPos);
                final String name = classItemDetail.getName();
                final String id = classItemDetail.getId();
                final TextView item = (TextView) view.findViewById(R.id.tv_item);
                final LinearLayout ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
                item.setText(name);
                // Picks are shown by name, so a name already in items is drawn as picked when the
                // cell is rebuilt.
                if (items.contains(name)) {
                    item.setTextColor(Color.parseColor("#b71c22"));
                    ll_item.setBackgroundResource(R.drawable.shape_comment_txt_no_selected_bg);
                } else {
                    ll_item.setBackgroundResource(R.drawable.shape_search_txt_normal_bg);
                    item.setTextColor(Color.parseColor("#333333"));
                }
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (items.contains(name)) {
                            items.remove(name);
                            ll_item.setBackgroundResource(R.drawable.shape_goods_txt_normal_bg);
                            item.setTextColor(Color.parseColor("#333333"));
                        } else {
                            // The limit is per row: a sixth pick in the same row is refused before
                            // anything changes, so names and ids stay in step.
                            if (items.size() >= 5) {
                                ToastUtil.showToast(mContext, "最多选择5个哦！");
                                return;
                            }
                            ll_item.setBackgroundResource(R.drawable.shape_comment_txt_no_selected_bg);
                            item.setTextColor(Color.parseColor("#b71c22"));
                            items.add(name);
                        }
                        // The id is toggled on its own: it is added when absent and removed when
                        // present.
                        // 品牌行没有 id
                        if (((ClassItem) listviewAdapter.getItem(lvPos)).getId() == null) {
                            if (traIds.contains(id)) {
                                traIds.remove(id);
                            } else {
                                traIds.add(id);
                            }
                        } else {
                            if (parVIds.contains(id)) {
                                parVIds.remove(id);
                            } else {
                                parVIds.add(id);
                            }
                        }
                        // An emptied row loses its key, so getView later draws it with no summary.
                        if (items.size() == 0) {
                            choices.remove(lvPos);
                        } else {
                            choices.put(lvPos, items);
                        }
                        // Rebuilds the summary from the current picks; emptying the row gives an
                        // empty string.
                        String result = "";
                        for (int i = 0; i < items.size(); i++) {
                            if (i == 0) {
                                result = items.get(0);
                            } else {
                                result = result + "、" + items.get(i);
                            }
                        }
                        tv_choice_total.setTextColor(Color.parseColor("#b71c22"));
                        tv_choice_total.setText(result);
                    }
                });

            }

            return view;
        }
    }


}
