/*
 * Shows the user's card vouchers as a paged list loaded from the server, 20 rows per request.
 * initData posts the current page number, and initNet handles the reply. On code "0", page 1
 * replaces the shared list field and builds the adapter, while later pages are appended to it.
 * When scrolling stops on the last row, page goes up and initData runs again, so the pages build
 * up in the one list that MyAdapter reads. Tapping a row opens CardVoucherDetailActivity with that
 * row's cardTypeId.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.CardVoucher;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class CardVoucherActivity extends BaseActivity {
    private Context mContext;
    private LinearLayout rl;
    private ListView lv;
    /**
     * Page number sent to the server, starting at 1; the scroll listener increases it.
     */
    private int page;
    /**
     * Backing data for MyAdapter; it is replaced on page 1 and appended to on later pages, so it
     * holds every page fetched so far.
     */
    private List<CardVoucher.InfoBean> list;
    private MyAdapter adapter;

    @Override
    public void setContentView() {
        mContext = this;
        setContentView(R.layout.activity_cardvoucher);
        // Starting at 1 sends the first reply down the replace branch in initNet.
        page = 1;
    }

    @Override
    public void initData() {
        OkHttpUtils
                .post()
                .url(TotalURLs.CARDVOUCHERLIST)
                .addParams("page", String.valueOf(page))
                .addParams("rows", "20")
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
    }

    /**
     * Parses the reply twice: first as NoInfo just to read the code, then as CardVoucher only when
     * the code is "0". Code "1" shows an error toast, "2" opens Login_Activity, and any other code
     * does nothing.
     */
    private void initNet(String response) {
        Gson g = new Gson();
        NoInfo result = g.fromJson(response, NoInfo.class);
        String infoCode = result.getCode();
        switch (infoCode){
            case "0"://请求成功

                CardVoucher cardVoucher = g.fromJson(response, CardVoucher.class);
                // If page 1 comes back empty, the placeholder rl is shown, the list is hidden and
                // no adapter is created.
                if (page == 1){
                    list = cardVoucher.getInfo();
                    if (list.size() == 0){
                        rl.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }else{
                        rl.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);
                        adapter = new MyAdapter();
                        lv.setAdapter(adapter);
                    }
                }else{
                    // Appending expects list and adapter to have been set by an earlier page-1
                    // reply that had rows.
                    List<CardVoucher.InfoBean> addList = cardVoucher.getInfo();
                    list.addAll(addList);
                    adapter.notifyDataSetChanged();
                }
                break;
            case "1":
                ToastUtil.showToast(getApplicationContext(), "抱歉，系统发生错误");
                break;
            case "2":
                startActivity(new Intent(mContext, Login_Activity.class));
                break;
        }
    }

    public void back(View view){
        finish();
    }

    @Override
    public void initView() {
        rl = (LinearLayout) findViewById(R.id.cardvouch_rl);
        lv = (ListView) findViewById(R.id.cardvouch_lv);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("我的卡券");

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling has stopped and the last row is visible: with 20 rows,
                // position 19 equals getCount() - 1, so page becomes 2 and initData sends page=2.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1){
                    page ++;
                    initData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, CardVoucherDetailActivity.class);
                // The click position indexes the same list the adapter shows, so it picks out the
                // tapped voucher.
                intent.putExtra("cardTypeId", list.get(position).getCardTypeId());
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the activity's list field directly, so rows appended to it appear after
     * notifyDataSetChanged.
     */
    public class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row view is inflated only when none is recycled; its child views are cached in
            // a ViewHolder stored as the tag, so reused rows skip the findViewById lookups.
            if (convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cardvoucher, null);
                viewHolder = new ViewHolder();
                viewHolder.name = (TextView) convertView.findViewById(R.id.cardvouch_item_name);
                viewHolder.shopname = (TextView) convertView.findViewById(R.id.cardvouch_item_shopname);
                viewHolder.img = (ImageView) convertView.findViewById(R.id.cardvouch_item_img);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.name.setText(list.get(position).getCardName());
            viewHolder.shopname.setText(list.get(position).getMallName());
            GlideUtils.setImg(mContext, list.get(position).getLogoPicture(), viewHolder.img);
            return convertView;
        }

        class ViewHolder{
            TextView name, shopname;
            ImageView img;
        }
    }


}
