/*
 * Shows each SMS template name in the platform's simple_list_item_1 row. getItem gives the owner
 * the template bean for a tapped position.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garterex.lidushangcheng.model.NoteShare;

import java.util.List;

/**
 * 短信分享 模板列表，每行一个模板名，点击由页面打开模板
 */
public class NoteAdapter extends BaseAdapter {

    private Context mContext;
    private List<NoteShare.InfoBean.DataListBean> list;

    public NoteAdapter(Context mContext, List<NoteShare.InfoBean.DataListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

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
        if (convertView == null) {
            // simple_list_item_1 is a single TextView whose id is android.R.id.text1, so the
            // lookup below returns the row view itself.
            convertView = View.inflate(mContext, android.R.layout.simple_list_item_1, null);
        }
        TextView name = (TextView) convertView.findViewById(android.R.id.text1);
        // A recycled row is overwritten with this position's template name, so no stale text
        // remains.
        name.setText(list.get(position).getTemplateName());
        return convertView;
    }
}
