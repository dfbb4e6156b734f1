/*
 * Shows the outcome of a payment passed in through intent extras and offers follow-up navigation.
 * initView binds the views and click handlers. initData reads those views and uses the isPay extra
 * to pick the title, text, image and right-button action. A non-empty isPayservice extra hides
 * both result panels and wires the return button. On success with an order number, a POST asks the
 * server for flower-gift details; if it answers, the default panel is swapped for the flower panel
 * and the link for the send-flower button is stored. payResult is set in initData and names the
 * page for the analytics calls in onResume and onPause.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.FlowerPayResult;
import com.garterex.lidushangcheng.net.MyStringCallback_Zero;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 支付结果页面
 */
public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extras source, read once in initData; the click handlers build their own Intent objects
     * rather than reuse it.
     */
    private Intent intent;
    private ImageView iv_pay_state;
    private TextView tv_pay_state;
    private TextView tv_order_no;
    private TextView tv_flower_sum;
    private Button bt_left;
    private Button bt_right;
    /**
     * Order id from the orderNo extra; it is sent with the flower-info request, forwarded to
     * PayAgainActivity on failure and shown on screen.
     */
    private String orderNo;
    private Context mContext;
    /**
     * Page address for the send-flower button; only the flower-info success callback assigns it,
     * so it stays null until that answer arrives.
     */
    private String link;
    /**
     * Analytics page name, paySuccess or payFailed; onPageStart and onPageEnd both read it, so the
     * start and end of a visit are reported under the same name.
     */
    private String payResult;
    private Button bt_right_flower;
    private Button bt_left_flower;
    private Button bt_send_flower;
    private Button bt_return;
    /**
     * rl_delft holds the default result layout (R.id.rl_default) and rl_flower the flower-gift
     * layout; a flower response hides the first and shows the second.
     */
    private RelativeLayout rl_delft;
    private RelativeLayout rl_flower;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_pay_result);
    }

    /**
     * Reads views bound in initView, such as rl_flower and tv_pay_state, so initView has to have
     * run first or these calls throw NullPointerException.
     */
    @Override
    public void initData() {
        mContext = this;
        //接收intent数据
        intent = getIntent();
        // A missing isPay extra counts as success, because the default passed here is true.
        boolean isPay = intent.getBooleanExtra("isPay", true);
        orderNo = intent.getStringExtra("orderNo");
        String isPayservice = intent.getStringExtra("isPayservice");

        // TextUtils.isEmpty is true for both null and an empty string, so this branch runs only
        // when the extra has at least one character; it hides both panels, and the success branch
        // below can still send its flower request afterwards.
        if (!TextUtils.isEmpty(isPayservice)) {
            rl_flower.setVisibility(View.GONE);
            rl_delft.setVisibility(View.GONE);

            if (isPay) {
                LinearLayout llPayService = (LinearLayout) findViewById(R.id.ll_pay_service);
                // The pay-service panel is shown only on success; it displays the saved login
                // name, or the fallback text when SpUtil has none stored.
                llPayService.setVisibility(View.VISIBLE);

                TextView tvName = (TextView) findViewById(R.id.tv_name);
                tvName.setText("移动端/PC账号："
                        + SpUtil.getString(mContext, "member_loginName", "登录号码"));
            }

            bt_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish() comes first so this page is not left under the home screen;
                    // FLAG_ACTIVITY_CLEAR_TOP then removes any activities above an existing
                    // MainActivity_shop in the task.
                    finish();
                    Intent intent = new Intent();
                    intent.setClass(mContext, MainActivity_shop.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        }

        if (isPay) { //支付成功的状态
            payResult = "paySuccess";
            //判断是不是送花
            if (!TextUtils.isEmpty(orderNo)) {
                // Runs asynchronously, so the title, text and buttons below are set before any
                // answer arrives; the response changes only the panels, the flower text and link.
                OkHttpUtils.post()
                        .url("https://order.mall.example/shoppingCart/orderInfoForFlower")
                        .addParams("orderId", orderNo)
                        .build()
                        .execute(new MyStringCallback_Zero(mContext) {

                            @Override
                            protected void requestSuccess(String response) {
                                Gson gson = new Gson();
                                FlowerPayResult flowerPayResult = gson.fromJson(response, FlowerPayResult.class);

                                // The panels are swapped only after a parsed response; the flower
                                // text joins player number, player name and flower count from info
                                // with no separator between them.
                                rl_delft.setVisibility(View.GONE);
                                rl_flower.setVisibility(View.VISIBLE);
                                tv_flower_sum.setVisibility(View.VISIBLE);
                                tv_flower_sum.setText("赠送选手" + flowerPayResult.getInfo().getPlayerNo() + flowerPayResult.getInfo().getPlayerName() + flowerPayResult.getInfo().getFlowerNum() + "朵鲜花");

                                // Builds the flower-buying page address with activeId and playerId
                                // as query values; bt_send_flower opens it later.
                                link = "https://m.mall.example/tv/sl_buy_flower.html?activeMissVoteTypeId=" + flowerPayResult.getInfo().getActiveId() + "&activeMissVotePlayerId=" + flowerPayResult.getInfo().getPlayerId();
                            }

                            // A failed request leaves the panels as they were and link unassigned.
                            @Override
                            protected void requestFailure(Exception e) {

                            }
                        });
            }

            //改变标题栏
            TextView tv_title = (TextView) findViewById(R.id.tv_title);
            tv_title.setText("支付成功");

            tv_pay_state.setText("亲爱的用户,您已支付成功.");
            iv_pay_state.setImageResource(R.mipmap.pay_success);
            //改变右按钮
            bt_right.setText("返回首页");
            // On success the right button returns to the home screen the same way bt_return does.
            bt_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                    Intent intent = new Intent();
                    intent.setClass(mContext, MainActivity_shop.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        } else {//支付失败的状态
            payResult = "payFailed";

            //改变标题栏
            TextView tv_title = (TextView) findViewById(R.id.tv_title);
            tv_title.setText("支付失败");

            tv_pay_state.setText("订单支付失败.");
            iv_pay_state.setImageResource(R.mipmap.pay_fail);
            //改变右按钮
            bt_right.setText("继续支付");
            // On failure the right button opens PayAgainActivity for the same order and then
            // closes this page, so backing out of the retry does not land here again.
            bt_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到去支付的页面
                    Intent intent = new Intent(mContext, PayAgainActivity.class);
                    intent.putExtra("orderNo", orderNo);
                    startActivity(intent);
                    finish();
                }
            });
        }
        //订单号
        tv_order_no.setText("订单编号: " + orderNo);
    }

    @Override
    public void initView() {
        // Hides the recommend_seek image, binds every view initData uses, and routes the three
        // flower buttons to onClick, which dispatches by id.
        ImageView speek = (ImageView) findViewById(R.id.recommend_seek);
        speek.setVisibility(View.GONE);
        rl_flower = (RelativeLayout) findViewById(R.id.rl_flower);
        rl_delft = (RelativeLayout) findViewById(R.id.rl_default);
        tv_pay_state = (TextView) findViewById(R.id.tv_pay_state);
        tv_order_no = (TextView) findViewById(R.id.tv_order_no);
        tv_flower_sum = (TextView) findViewById(R.id.tv_flower_sum);
        bt_left = (Button) findViewById(R.id.bt_left);
        bt_right = (Button) findViewById(R.id.bt_right);
        bt_right_flower = (Button) findViewById(R.id.bt_right_flower);
        bt_left_flower = (Button) findViewById(R.id.bt_left_flower);
        bt_send_flower = (Button) findViewById(R.id.bt_send_flower);
        iv_pay_state = (ImageView) findViewById(R.id.iv_pay_state);
        bt_return = (Button) findViewById(R.id.bt_return);

        bt_left_flower.setOnClickListener(this);
        bt_right_flower.setOnClickListener(this);
        bt_send_flower.setOnClickListener(this);

        //左侧按钮点击事件
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order list without finishing, so Back returns to this result page.
                startActivity(new Intent(mContext, OrderActivity.class));
            }
        });
    }

    /**
     * 返回按钮
     */
    public void back(View view) {
        // Public with a single View argument, the form Android requires for a click handler named
        // in a layout's onClick attribute; it only closes the page.
        finish();
    }

    @Override
    protected void onResume() {
        // Reports the page start under payResult and then resumes the analytics session; onPause
        // ends the page and then pauses the session in the same order.
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart(payResult);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(payResult);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        // Handles only the flower-panel buttons registered in initView; any other id is ignored.
        switch (v.getId()) {
            case R.id.bt_left_flower:
                // Same as bt_left: opens the order list and keeps this page.
                startActivity(new Intent(mContext, OrderActivity.class));
                break;

            case R.id.bt_right_flower:
                finish();
                Intent intent = new Intent();
                intent.setClass(mContext, MainActivity_shop.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.bt_send_flower:
                //鲜花送到选手
                Intent toFlowerIntent = new Intent(mContext, GeneralWebviewActivity.class);
                toFlowerIntent.putExtra("title", "示例商店");
                // link is the address saved by the flower-info response; the web page opens under
                // a fixed title.
                toFlowerIntent.putExtra("url", link);
                startActivity(toFlowerIntent);
                break;

            default:
                break;
        }
    }
}
