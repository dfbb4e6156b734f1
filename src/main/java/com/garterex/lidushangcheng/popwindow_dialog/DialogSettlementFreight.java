/*
 * Shows a dialog listing the freight charge for each shop at checkout, with a single button that
 * closes it. The constructor hands the map to an inner BaseAdapter. The adapter copies each key
 * into a name list and each value into a parallel freight list, so both can be read by row
 * position. Each row shows the shop name and the freight with a "¥" prefix.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;

import java.util.ArrayList;
import java.util.Map;

public class DialogSettlementFreight extends Dialog {

    private final Context mContext;
    private ListView listView;

    public DialogSettlementFreight(Context context, Map<String, String> freightMap) {
        super(context, R.style.MyDialog);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        View view = inflater.inflate(R.layout.dialog_settlement_freight, null);
        // initView must run before initData, because initData sets the adapter on the ListView
        // that initView looks up.
        initView(view);
        initData(freightMap);
        setContentView(view);
    }

    private void initView(View view) {
        Button button = (Button) view.findViewById(R.id.bt_know);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView = (ListView) view.findViewById(R.id.lv_freight);
    }

    private void initData(Map<String, String> freightMap) {
        listView.setAdapter(new MyAdapter(freightMap));
    }


    /**
     * Rows appear in the map's iteration order, so a caller wanting a fixed order must pass an
     * ordered map such as LinkedHashMap.
     */
    private class MyAdapter extends BaseAdapter {

        private final Map<String, String> freight;
        private ArrayList<String> nameList;
        private ArrayList<String> freightList;

        public MyAdapter(Map<String, String> freightMap) {
            this.freight = freightMap;
            nameList = new ArrayList<>();
            freightList = new ArrayList<>();
            // The key and value of the same entry are added together, so index i in both lists
            // refers to the same shop.
            for (Map.Entry<String, String> entry : freight.entrySet()) {
                nameList.add(entry.getKey());
                freightList.add(entry.getValue());
            }
        }

        @Override
        public int getCount() {
            return freight.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view when the list offers one and inflates item_freight only
            // otherwise; the text views are looked up again on each call.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_freight, null);
            }
            //1.得到控件对象
            TextView tv_shopname = (TextView) convertView.findViewById(R.id.tv_shopname);
            TextView tv_freight = (TextView) convertView.findViewById(R.id.tv_freight);
            //2.给控件对象赋值
            tv_shopname.setText(nameList.get(position));
            // Example: an entry mapping a shop to "8.00" shows the shop name and "¥8.00".
            tv_freight.setText("¥" + freightList.get(position));
            //3.返回view对象
            return convertView;
        }
    }
}
