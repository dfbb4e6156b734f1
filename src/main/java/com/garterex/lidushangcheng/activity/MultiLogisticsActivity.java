/*
 * Lists the parcels of one order. It posts the order id from the intent to an order-logistics
 * endpoint, flattens the response into one list of company header rows and goods rows, and shows
 * that list through MultiLogisticsAdapter. setContentView reads the intent extras, initView binds
 * the title, count text and list, and the network callback fills them on success. Response codes 0
 * and 2 show a toast, and a failed request shows nothing.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.MultiLogisticsAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.MultiLogistic;
import com.garterex.lidushangcheng.model.MultiLogisticUse;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiLogisticsActivity extends BaseActivity {
    private TextView textView;
    private ListView listView;
    private String orderId;
    private Context mContext;
    /**
     * Package count taken from the "num" extra and shown as given; it is not computed from the
     * response.
     */
    private String num;
    /**
     * Flattened rows: each company entry (type 0) is followed by that company's goods entries
     * (type 1).
     */
    private List<MultiLogisticUse.InfoBean> list;

    @Override
    public void setContentView() {
        // 设置布局文件
        setContentView(R.layout.activity_multilogistic);
        mContext=this;
        Intent intent = getIntent();
        // orderId is sent as the orderNO request parameter, and num only labels the count.
        orderId = intent.getStringExtra("orderId");
        num = intent.getStringExtra("num");

    }

    @Override
    public void initData() {
        // The request is asynchronous, and its callback writes to textView and listView, so those
        // views must be bound before a response arrives.
        OkHttpUtils.post()
                .url("https://order.mall.example/order/getOrderLogitisList")
                .addParams("orderNO",orderId)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e(response);
                        getWork(response);
                    }

                    // A failed request leaves the list empty and shows no message.
                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }

    /**
     * Parses the response twice: first as NoInfo to read the code, then, only for code "1", as
     * MultiLogistic for the data.
     */
    private void getWork(String response){
        Gson gson=new Gson();
        NoInfo noInfo = gson.fromJson(response, NoInfo.class);
        if ("1".equals(noInfo.getCode())){
            MultiLogistic multiLogistic = gson.fromJson(response, MultiLogistic.class);
            list = new ArrayList<>();
            // For example, two companies with 3 goods and 1 goods give 6 rows: header, 3 goods,
            // header, 1 goods.
            for (int i = 0; i < multiLogistic.getInfo().size(); i++) {
                //快递公司详情
                MultiLogisticUse.InfoBean infoBean=new MultiLogisticUse.InfoBean();
                infoBean.setCompanyCode(multiLogistic.getInfo().get(i).getCompanyCode());
                infoBean.setDeliveryCompanyId(multiLogistic.getInfo().get(i).getDeliveryCompanyId());
                infoBean.setDeliveryNo(multiLogistic.getInfo().get(i).getDeliveryNo());
                infoBean.setCompanyName(multiLogistic.getInfo().get(i).getCompanyName());
                infoBean.setDeliveryId(multiLogistic.getInfo().get(i).getDeliveryId());
                // Type 0 marks a company header row, which fills only the company and delivery
                // fields.
                infoBean.setType(0);
                list.add(infoBean);
                for (int j = 0; j < multiLogistic.getInfo().get(i).getGoodsList().size(); j++) {
                    //物流详情
                    MultiLogisticUse.InfoBean goodsInfo=new MultiLogisticUse.InfoBean();
                    goodsInfo.setGoods(multiLogistic.getInfo().get(i).getGoodsList().get(j).getGoods());
                    goodsInfo.setLogitics(multiLogistic.getInfo().get(i).getGoodsList().get(j).getLogitics());
                    goodsInfo.setWarrantor(multiLogistic.getInfo().get(i).getGoodsList().get(j).getWarrantor());
                    goodsInfo.setFreignBuyFlag(multiLogistic.getInfo().get(i).getGoodsList().get(j).getFreignBuyFlag());
                    goodsInfo.setStatus(multiLogistic.getInfo().get(i).getGoodsList().get(j).getStatus());
                    // Type 1 marks a goods row, which carries the goods, logistics, warrantor,
                    // flag and status of one item.
                    goodsInfo.setType(1);
                    list.add(goodsInfo);
                }

            }

            // Uses the count from the intent, so num "2" gives the text 共2个包裹.
            textView.setText("共"+num+"个包裹");
            listView.setAdapter(new MultiLogisticsAdapter(list,mContext));

        }else {
            // Codes other than "0", "1" and "2" pass through without any message.
            if ("0".equals(noInfo.getCode())){
                ToastUtil.showToast(mContext,"参数不能为空");
            }else if ("2".equals(noInfo.getCode())){
                ToastUtil.showToast(mContext,"服务忙");
            }
        }
    }

    @Override
    public void initView() {
        // 顶部标题
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("查看物流");
        textView = (TextView) findViewById(R.id.multi_text);
        listView = (ListView) findViewById(R.id.multi_list);
    }

    /**
     * 返回键响应
     */
    public void back(View view) {
        // Ends the activity without setting a result.
        finish();
    }
}
