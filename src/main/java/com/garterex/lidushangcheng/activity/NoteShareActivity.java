/*
 * Shows a list of SMS share templates and opens NoteTemplateActivity for the tapped one. initView
 * does all the work: when the device is online, it posts a single request for page 1 of size 100
 * to TotalURLs.NOTESHARE. It fills the list when infocode is "0" and wires the item clicks, while
 * initData is empty.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.NoteAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.NoteShare;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.NetUtils;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 短信分享
 */
public class NoteShareActivity extends BaseActivity{
    private Context mContext;
    /**
     * Set only by a successful response with infocode "0"; rows exist only after that, so item
     * clicks can index into it.
     */
    private List<NoteShare.InfoBean.DataListBean> list;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_noteshare);
        mContext=this;
    }

    @Override
    public void initData() {

    }
    public void back(View v){
        finish();
    }
    @Override
    public void initView() {
        final ListView listView= (ListView) findViewById(R.id.notes_list);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("短信分享");
        // When offline, only a toast is shown and no request is sent; the click listener below is
        // still attached.
        if (NetUtils.isConnected(mContext)){
            // Asks for page 1 with 100 items; no further pages are ever requested.
            OkHttpUtils.post()
                    .url(TotalURLs.NOTESHARE)
                    .addParams("pageNo","1")
                    .addParams("pageSize","100")
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            Gson g=new Gson();
                            NoteShare date = g.fromJson(response, NoteShare.class);
                            // Any infocode other than "0" shows the server-error toast and leaves
                            // the list empty.
                            if (date.getInfocode().equals("0")){
                                 list = date.getInfo().getDataList();
                                listView.setAdapter(new NoteAdapter(mContext,list));
                            }else {
                                ToastUtil.showToast(mContext,"服务器异常");
                            }
                        }

                        @Override
                        protected void requestFailure(Exception e) {

                        }
                    });
        }else{
            ToastUtil.showToast(mContext,"网络未连接,请连接网络");
        }
        // Registered straight away, before the response arrives; rows appear only once the adapter
        // is set.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(mContext,NoteTemplateActivity.class);
              // The template id is turned into text by appending "" and passed on as the
              // "templateId" extra.
              intent.putExtra("templateId",list.get(position).getTemplateId()+"");
                startActivity(intent);
            }
        });
    }
}
