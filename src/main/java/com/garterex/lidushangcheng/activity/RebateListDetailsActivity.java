/*
 * Shows the details of one rebate order. The order id and the seperateFlag value come in through
 * the launching intent, and the views are bound in setContentView. initView then posts both values
 * to the rebate-details endpoint when a network is available. The reply string goes to the private
 * initData(String), which checks the status code, fills the header views and hands the order's
 * goods to a RebateDetailsAdapter on the list view. The request uses mContext, orderId and
 * seperateFlag, so initView must run after setContentView has set them.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.RebateDetailsAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.RebateDetails;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.NetUtils;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 返利列表详情页面
 */

public class RebateListDetailsActivity extends BaseActivity{
    private Context mContext;

    private int orderId;
    private int seperateFlag;

    private TextView orderNO;
    private TextView orderStatus;
    private TextView createDate;
    private TextView totalNum;
    private TextView payMoney;
    private TextView rebateType;
    private TextView rebate;
    private MyListView listView;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rebatedetails);
        mContext = this;

        Intent intent = getIntent();
        // A missing extra becomes -1, and that value is still sent to the server as "-1".
        orderId = intent.getIntExtra("orderId", -1);
        seperateFlag = intent.getIntExtra("seperateFlag", -1);

        orderNO = (TextView)findViewById(R.id.rd_orderNO);
        orderStatus = (TextView)findViewById(R.id.rd_orderStatus);
        createDate = (TextView)findViewById(R.id.rd_createDate);
        totalNum = (TextView)findViewById(R.id.rd_totalNum);
        payMoney = (TextView)findViewById(R.id.rd_payMoney);
        rebateType = (TextView)findViewById(R.id.rd_rebateType);
        rebate = (TextView)findViewById(R.id.rd_Rebate);
        listView = (MyListView)findViewById(R.id.rd_listview);
        Button button = (Button)findViewById(R.id.rd_button);
        // This button only closes the page, the same as back(View).
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Left empty; the reply handling lives in the overload that takes the reply string.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Without a connection only a toast is shown, and the views keep their layout defaults.
        if (NetUtils.isConnected(mContext)) {// 网络已连接
            OkHttpUtils
                    .post()
                    .url(TotalURLs.REBATEDETAILS)
                    .addParams("orderId", orderId+"")
                    .addParams("seperateFlag", seperateFlag+"")
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        // Receives the raw reply body; parsing happens in initData(String).
                        @Override
                        protected void requestSuccess(String result) {
                            initData(result);
                        }

                        @Override
                        protected void requestFailure(Exception e) {

                        }
                    });
        } else {
            ToastUtil.showToast(mContext,"网络未连接,请连接网络");
        }
    }

    public void back(View v) {
        finish();
    }

    /**
     * Parses the reply twice: first as NoInfo just to read the code, then, only for code "0", as
     * RebateDetails for the payload. Codes other than "0", "1" and "3" leave the page unchanged.
     */
    private void initData(String result) {
        Gson g = new Gson();
        NoInfo noInfo = g.fromJson(result, NoInfo.class);
        String infoCode = noInfo.getCode();
        if (infoCode.equals("0")) {
            RebateDetails rebateDetails = g.fromJson(result, RebateDetails.class);
            RebateDetails.InfoBean infoBean = rebateDetails.getInfo();
            orderNO.setText("订单号："+infoBean.getOrderNO());
            // Status ranges are 1 cancelled, 10 unpaid, 11 to 29 awaiting shipment, 30 to 79
            // shipped and 80 completed. A value such as 5 or 90 matches no branch, so the view
            // keeps its layout text.
            if (infoBean.getOrderStatus() == 1) {
                orderStatus.setText("已取消");
            }else if (infoBean.getOrderStatus() == 10){
                orderStatus.setText("未付款");
            }else if ((10 < infoBean.getOrderStatus()) && (infoBean.getOrderStatus() < 30)){
                orderStatus.setText("待发货");
            }else if ((30 <= infoBean.getOrderStatus()) && (infoBean.getOrderStatus() < 80)){
                orderStatus.setText("已发货");
            }else if (infoBean.getOrderStatus() == 80){
                orderStatus.setText("已完成");
                // Only the completed state greys the text; every other state keeps the layout
                // colour.
                orderStatus.setTextColor(Color.parseColor("#8F8F8F"));
            }
            createDate.setText("订单时间："+infoBean.getCreateDate());
            totalNum.setText("共有"+infoBean.getTotalNum()+"件商品");
            payMoney.setText("¥"+infoBean.getPayMoney());
            // A direct rebate of -1 marks the order as indirect, so the label is switched and the
            // indirect amount is shown. Otherwise the label keeps its layout text and the direct
            // amount is shown; for example, 12.5 displays as "¥12.5".
            if (infoBean.getDirectRebate() == -1) {
                rebateType.setText("间接利润：");
                rebate.setText("¥"+infoBean.getIndirectRebate());
            }else {
                rebate.setText("¥"+infoBean.getDirectRebate());
            }
            List<RebateDetails.InfoBean.OrderGoodsBean> list = infoBean.getOrderGoods();
            listView.setAdapter(new RebateDetailsAdapter(mContext, list));
        } else if (infoCode.equals("1")) {
            ToastUtil.showToast(mContext, "系统错误");
        } else if (infoCode.equals("3")) {
            // Code "3" opens the login screen and closes this page.
            Intent intent = new Intent(mContext, Login_Activity.class);
            startActivity(intent);
            finish();
        }
    }

}
