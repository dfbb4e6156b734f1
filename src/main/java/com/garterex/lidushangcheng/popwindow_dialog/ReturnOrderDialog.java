/*
 * Offers a list of return reasons in a popup window that fills the screen. Picking a row passes
 * its index to the SalesReturnActivity.getClick callback and closes the window. The index follows
 * the order of the names array, so reordering that array changes what each reported position
 * means.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.SalesReturnActivity;
import com.garterex.lidushangcheng.widget.MyListView;

public class ReturnOrderDialog extends PopupWindow {


    /**
     * Set once in the constructor; it receives the position of the chosen reason.
     */
    SalesReturnActivity.getClick getClick;

    Context mContext;
    //退货原因
    String []names={"收到商品破损","七天无理由退货","收到商品与描述不符","商品质量问题","未收到货","未按约定时间发货"};


    public ReturnOrderDialog(Activity context, SalesReturnActivity.getClick onClick) {

        mContext=context;
        LayoutInflater inflater= (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.dialog_returnorder,null);
        this.getClick=onClick;
        // Pixel size of the activity's default display, so the window covers the whole screen.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        setContentView(view);
        setWidth( w);
        setHeight(h);

        setFocusable(true);

        // Touches outside the window's bounds dismiss it.
        setOutsideTouchable(true);

        initView(view);
    }

    private void initView(View view) {
        MyListView listView= (MyListView) view.findViewById(R.id.lv_returnorder);
        listView.setAdapter(new myAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback runs first, then the window closes, so the caller gets the position
                // before dismissal.
                getClick.getPosition(position);
                dismiss();
            }
        });
    }

    /*

     * 显示PopupWindow

     */

    public void showPopupWindow(View parent) {

        // If hidden, the window is shown centered on parent's window; if showing, it is dismissed.
        if (!this.isShowing()) {

            // 居中弹出窗口
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);

        } else {

            this.dismiss();

        }

    }
    class myAdapter extends BaseAdapter{


        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused.
            View view=LayoutInflater.from(mContext).inflate(R.layout.dialog_item_rrturn,null);
            TextView textView=view.findViewById(R.id.tv_returnorder);
            textView.setText(names[position]);
            return view;
        }
    }
}
