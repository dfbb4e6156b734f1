/*
 * Drives the member centre tab. Each time the tab becomes visible (onResume while not hidden, or
 * onHiddenChanged to shown), it checks the stored login flag and member id, then either shows the
 * logged-out state or requests the member summary. A code "0" summary fills the header, wallet and
 * order counts, then triggers the logistics request, which starts the flipper when there are
 * shipments. mineData is the shared switch: it is null while logged out or not yet loaded, and
 * onClick uses it to send every entry except customer service to login or a reload first.
 */
package com.garterex.lidushangcheng.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.AccountActivity;
import com.garterex.lidushangcheng.activity.ApplyAuditActivity;
import com.garterex.lidushangcheng.activity.ApplyForActivity;
import com.garterex.lidushangcheng.activity.ApplyPayActivity;
import com.garterex.lidushangcheng.activity.CardBagActivity;
import com.garterex.lidushangcheng.activity.ChanelActivity;
import com.garterex.lidushangcheng.activity.CollectActivity;
import com.garterex.lidushangcheng.activity.CustomerSumActivity;
import com.garterex.lidushangcheng.activity.HistoryActivty;
import com.garterex.lidushangcheng.activity.HomeRecommendGoodsActivity;
import com.garterex.lidushangcheng.activity.InviteBigActivity;
import com.garterex.lidushangcheng.activity.InviteBuyActivity;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.activity.NoteShareActivity;
import com.garterex.lidushangcheng.activity.OrderActivity;
import com.garterex.lidushangcheng.activity.RebateListActivity;
import com.garterex.lidushangcheng.activity.SelfManagementActivity;
import com.garterex.lidushangcheng.activity.ShopActivity;
import com.garterex.lidushangcheng.activity.SiteActivity;
import com.garterex.lidushangcheng.activity.TodayCustomerActivity;
import com.garterex.lidushangcheng.adapter.MineAdapter;
import com.garterex.lidushangcheng.base.BaseFragment;
import com.garterex.lidushangcheng.model.Logistic;
import com.garterex.lidushangcheng.model.MineData;
import com.garterex.lidushangcheng.model.MineLogistics;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.popwindow_dialog.MineGoldenPopupWindow;
import com.garterex.lidushangcheng.popwindow_dialog.MineLogisticsPopup;
import com.garterex.lidushangcheng.popwindow_dialog.QRShopDialog;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.ActionSheetDialog;
import com.meiqia.core.MQScheduleRule;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 我的（会员中心）：会员信息、钱包、各状态订单数、物流轮播，以及会员中心的各个入口。
 * 未登录时只显示登录入口。
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 激活M豆卡成功后通知刷新
     */
    public interface MinePopInter {
        /**
         * MineFragment's implementation reloads the summary only when this is passed true.
         */
        void isRefresh(boolean isRefresh);
    }

    private Context mContext;
    private View rootView;
    private ImageView iv_head;
    private TextView tv_name, tv_mobile, tv_login, tv_balance, tv_red, tv_golden, tv_pay, tv_get, tv_comment;
    private AdapterViewFlipper flipper;
    /**
     * Null means logged out or not yet loaded. showLogout clears it, showData sets it, and onClick
     * tests it before opening any entry other than customer service.
     */
    private MineData.InfoBean mineData;
    /**
     * Set only when a logistics response has at least one entry. The flipper's click handler
     * indexes it by the clicked position.
     */
    private List<MineLogistics.InfoBean> logistics;
    private Gson gson = new Gson();

    // 申请入驻的类型，与 ApplyForActivity 的 type 对应
    private static final String[] APPLY_NAMES = {"商家", "创客", "网红", "明星", "企业", "联合创始人", "城市合伙人"};
    /**
     * APPLY_NAMES and APPLY_TYPES are parallel arrays: the label at index i is shown in the sheet
     * and the type at index i is sent. Both must keep the same length and order; for example, the
     * third label sends "4".
     */
    private static final String[] APPLY_TYPES = {"0", "1", "4", "5", "6", "7", "8"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is recreated. Data is not loaded
        // here but in onResume and onHiddenChanged.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine, container, false);
            mContext = getContext();
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View view) {
        iv_head = (ImageView) view.findViewById(R.id.mine_head);
        tv_name = (TextView) view.findViewById(R.id.mine_name);
        tv_mobile = (TextView) view.findViewById(R.id.mine_mobile);
        tv_login = (TextView) view.findViewById(R.id.mine_login);
        tv_balance = (TextView) view.findViewById(R.id.mine_balance);
        tv_red = (TextView) view.findViewById(R.id.mine_red);
        tv_golden = (TextView) view.findViewById(R.id.mine_golden);
        tv_pay = (TextView) view.findViewById(R.id.mine_order_pay);
        tv_get = (TextView) view.findViewById(R.id.mine_order_get);
        tv_comment = (TextView) view.findViewById(R.id.mine_order_comment);
        flipper = (AdapterViewFlipper) view.findViewById(R.id.mine_flipper);
        // Once startFlipping is called, shipments rotate every 3000 ms, that is every three
        // seconds.
        flipper.setFlipInterval(3000);
        flipper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter, which was built from logistics, so it picks
                // the matching shipment.
                getLogistic(logistics.get(position));
            }
        });
        // Every id here gets this fragment as its click listener. A new entry needs its id added
        // here and a case in onClick. An id missing from the layout would make findViewById return
        // null and throw on setOnClickListener.
        int[] ids = {R.id.mine_login, R.id.mine_qr, R.id.mine_golden,
                R.id.mine_order_all, R.id.mine_order_pay, R.id.mine_order_get, R.id.mine_order_comment, R.id.mine_order_cancel,
                R.id.mine_account, R.id.mine_collect, R.id.mine_history, R.id.mine_site, R.id.mine_cardbag, R.id.mine_apply,
                R.id.mine_shop, R.id.mine_rebate, R.id.mine_customer, R.id.mine_today, R.id.mine_note, R.id.mine_invitebig,
                R.id.mine_invitebuy, R.id.mine_self, R.id.mine_chanel, R.id.mine_recommend, R.id.mine_service};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the request while another tab is showing, because a hidden fragment still receives
        // onResume along with its activity.
        if (!isHidden()) {
            getData();
        }
    }

    /**
     * 从其他标签切回来时 onResume 不会调用，这里刷新
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getData();
        }
    }

    /**
     * 本地登录标记和会员id都在才算已登录
     */
    private boolean isLogin() {
        // Both conditions must hold: the flag is true and the stored mid is non-empty. A true flag
        // with an empty mid still counts as logged out.
        return SpUtil.getBoolean(mContext, "isLogin", false) && !TextUtils.isEmpty(SpUtil.getString(mContext, "mid", ""));
    }

    /**
     * 会员信息、钱包和各状态订单数
     */
    private void getData() {
        if (!isLogin()) {
            showLogout();
            return;
        }
        // Sends no parameters, so only the cookies stored by the shared client go with the
        // request.
        OkHttpUtils.post().url(TotalURLs_1.INDENTALL).build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String response) {
                LogUtil.e("我的：" + response);
                // Appending "" turns the code into a String whatever type getCode returns. A null
                // code becomes "null" and falls to the default toast. Only code "0" parses the
                // response a second time as MineData.
                String code = gson.fromJson(response, NoInfo.class).getCode() + "";
                switch (code) {
                    case "0":
                        showData(gson.fromJson(response, MineData.class).getInfo());
                        // Logistics are requested only after a good summary, so a logged-out or
                        // failed load never starts the flipper.
                        getLogistics();
                        break;
                    // Clearing only the flag is enough here. isLogin then returns false, so later
                    // taps open the login screen.
                    case "2":
                        // 登录已失效
                        SpUtil.putBoolean(mContext, "isLogin", false);
                        showLogout();
                        break;
                    default:
                        ToastUtil.showToast(mContext, "服务器异常");
                        break;
                }
            }

            @Override
            protected void requestFailure(Exception e) {
            }
        });
    }

    /**
     * Resets every field that showData writes, so going back to the logged-out state leaves no old
     * name, amounts or counts. The flipper is stopped as well as hidden.
     */
    private void showLogout() {
        mineData = null;
        tv_login.setVisibility(View.VISIBLE);
        tv_name.setVisibility(View.GONE);
        tv_mobile.setVisibility(View.GONE);
        iv_head.setImageResource(R.drawable.headimg);
        tv_balance.setText("余额");
        tv_red.setText("红包");
        tv_golden.setText("M豆");
        setNum(tv_pay, "待付款", null);
        setNum(tv_get, "待收货", null);
        setNum(tv_comment, "待评价", null);
        flipper.stopFlipping();
        flipper.setVisibility(View.GONE);
    }

    private void showData(MineData.InfoBean info) {
        mineData = info;
        tv_login.setVisibility(View.GONE);
        tv_name.setVisibility(View.VISIBLE);
        tv_mobile.setVisibility(View.VISIBLE);
        tv_name.setText(info.getNickName());
        tv_mobile.setText(info.getMobile());
        GlideUtils.setImg_Circle(mContext, info.getMemberPicture(), R.drawable.headimg, iv_head);
        // Each wallet cell shows its label and amount on two lines. Balance and red packet get a ¥
        // prefix; the M豆 count does not.
        tv_balance.setText("余额\n¥" + info.getBalance());
        tv_red.setText("红包\n¥" + info.getRedBalance());
        tv_golden.setText("M豆\n" + info.getVirtualMoneyBalance());
        setNum(tv_pay, "待付款", info.getWaitPayOrderNum());
        setNum(tv_get, "待收货", info.getWaitGetOrderNum());
        setNum(tv_comment, "待评价", info.getWaitCommentOrderNum());
    }

    /**
     * 订单数为空或0时只显示状态名
     */
    private void setNum(TextView tv, String name, String num) {
        // For example, num "3" gives name(3), while null, empty or "0" all give the bare name;
        // showLogout relies on this by passing null.
        if (TextUtils.isEmpty(num) || "0".equals(num)) {
            tv.setText(name);
        } else {
            tv.setText(name + "(" + num + ")");
        }
    }

    /**
     * 正在物流中的商品，有则轮播
     */
    private void getLogistics() {
        // Uses a plain StringCallback rather than MyStringCallback. Errors are ignored, which
        // leaves the flipper as it was.
        OkHttpUtils.post().url(TotalURLs_1.MINELOGISTICS).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("物流：" + response);
                MineLogistics mineLogistics = gson.fromJson(response, MineLogistics.class);
                // Code "0" with at least one item replaces the adapter and starts rotation. Any
                // other result stops and hides the flipper.
                if ("0".equals(mineLogistics.getCode()) && mineLogistics.getInfo().size() > 0) {
                    logistics = mineLogistics.getInfo();
                    flipper.setAdapter(new MineAdapter(logistics, mContext));
                    flipper.setVisibility(View.VISIBLE);
                    flipper.startFlipping();
                } else {
                    flipper.stopFlipping();
                    flipper.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 一件商品的物流详情，弹出时间线
     */
    private void getLogistic(final MineLogistics.InfoBean item) {
        // Looks up one shipment by its orderGoodsId. item is final so the callback can pass its
        // status to the popup.
        OkHttpUtils.post().url(TotalURLs_1.GETLOGISTICS)
                .addParams("orderGoodsId", item.getOrderGoodsId())
                .build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String response) {
                Logistic logistic = gson.fromJson(response, Logistic.class);
                if ("0".equals(logistic.getCode())) {
                    // getView is called on the popup before showPopupWindow, which anchors it on
                    // rootView.
                    MineLogisticsPopup popup = new MineLogisticsPopup(mContext, getActivity(), logistic, item.getStatus());
                    popup.getView();
                    popup.showPopupWindow(rootView);
                } else {
                    ToastUtil.showToast(mContext, "暂无物流信息");
                }
            }

            @Override
            protected void requestFailure(Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 联系客服不需要登录，其余未登录时先去登录
        if (id != R.id.mine_service && mineData == null) {
            // Reached only when mineData is null and the tap is not customer service. With a valid
            // login, the summary is reloaded so a later tap works once it arrives; otherwise the
            // login screen opens.
            if (isLogin()) {
                getData();
            } else {
                startActivity(new Intent(mContext, Login_Activity.class));
            }
            return;
        }
        switch (id) {
            case R.id.mine_account:
                startActivity(new Intent(mContext, AccountActivity.class));
                break;
            case R.id.mine_qr:
                // 我的店铺二维码，长按进入店铺
                String mid = SpUtil.getString(mContext, "mid", "");
                // The title uses the loaded nickname, and the image address carries the stored mid
                // as mId.
                new QRShopDialog(mContext, R.style.MyDialog, mineData.getNickName() + "的店铺",
                        "http://m.shop.example/buyer/qrcode.png?mId=" + mid).show();
                break;
            case R.id.mine_golden:
                // 激活M豆卡，成功后刷新
                MineGoldenPopupWindow golden = new MineGoldenPopupWindow(mContext, getActivity(), new MinePopInter() {
                    @Override
                    public void isRefresh(boolean isRefresh) {
                        // The summary is reloaded only when the callback is passed true.
                        if (isRefresh) {
                            getData();
                        }
                    }
                });
                // result() is called on the popup before it is shown on rootView.
                golden.result();
                golden.showPopupWindow(rootView);
                break;
            // Order entries map to type codes: all 0, cancel 1, pay 2, comment 3, receive 4.
            // OrderActivity gets the int as the "type" extra.
            case R.id.mine_order_all:
                startOrder(0);
                break;
            case R.id.mine_order_pay:
                startOrder(2);
                break;
            case R.id.mine_order_get:
                startOrder(4);
                break;
            case R.id.mine_order_comment:
                startOrder(3);
                break;
            case R.id.mine_order_cancel:
                startOrder(1);
                break;
            case R.id.mine_collect:
                startActivity(new Intent(mContext, CollectActivity.class));
                break;
            case R.id.mine_history:
                startActivity(new Intent(mContext, HistoryActivty.class));
                break;
            case R.id.mine_site:
                Intent site = new Intent(mContext, SiteActivity.class);
                site.putExtra("who", "mine");
                startActivity(site);
                break;
            case R.id.mine_cardbag:
                startActivity(new Intent(mContext, CardBagActivity.class));
                break;
            case R.id.mine_apply:
                apply();
                break;
            case R.id.mine_shop:
                startActivity(new Intent(mContext, ShopActivity.class));
                break;
            case R.id.mine_rebate:
                startActivity(new Intent(mContext, RebateListActivity.class));
                break;
            case R.id.mine_customer:
                startActivity(new Intent(mContext, CustomerSumActivity.class));
                break;
            case R.id.mine_today:
                startActivity(new Intent(mContext, TodayCustomerActivity.class));
                break;
            case R.id.mine_note:
                startActivity(new Intent(mContext, NoteShareActivity.class));
                break;
            case R.id.mine_invitebig:
                startActivity(new Intent(mContext, InviteBigActivity.class));
                break;
            case R.id.mine_invitebuy:
                startActivity(new Intent(mContext, InviteBuyActivity.class));
                break;
            case R.id.mine_self:
                startActivity(new Intent(mContext, SelfManagementActivity.class));
                break;
            case R.id.mine_chanel:
                // 由宿主接收结果(请求码1)，保存频道后首页刷新
                Intent chanel = new Intent(mContext, ChanelActivity.class);
                chanel.putExtra("flag", "");
                getActivity().startActivityForResult(chanel, 1);
                break;
            case R.id.mine_recommend:
                startActivity(new Intent(mContext, HomeRecommendGoodsActivity.class));
                break;
            case R.id.mine_service:
                // Turns on the client avatar, then passes the stored nickname, head picture and
                // mid as the client's name, avatar and customized id. Missing values are sent as
                // empty strings.
                MQConfig.isShowClientAvatar = true;
                HashMap<String, String> clientInfo = new HashMap<>();
                clientInfo.put("name", SpUtil.getString(mContext, "member_nickname", ""));
                clientInfo.put("avatar", SpUtil.getString(mContext, "member_headPic", ""));
                startActivity(new MQIntentBuilder(mContext).setCustomizedId(SpUtil.getString(mContext, "mid", ""))
                        .setScheduleRule(MQScheduleRule.REDIRECT_ENTERPRISE).setClientInfo(clientInfo).build());
                break;
        }
    }

    private void startOrder(int type) {
        Intent intent = new Intent(mContext, OrderActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * 申请入驻：有在办的申请就去审核页或付升级费，没有才选类型
     */
    private void apply() {
        // Asks for the current application state before offering a choice, so a member with a
        // pending or unpaid request is sent to that request instead of starting a new one.
        OkHttpUtils.post().url(TotalURLs.APPLYRESULT).build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String response) {
                ApplyState state = gson.fromJson(response, ApplyState.class);
                // Codes "1" and "3" both open the audit screen with code, type and info as the
                // extras code, type and context. Code "2" sends info as price and type as
                // upgradeTypeId. Any code other than these and "0" shows info as a toast.
                if ("1".equals(state.code) || "3".equals(state.code)) {
                    Intent intent = new Intent(mContext, ApplyAuditActivity.class);
                    intent.putExtra("code", state.code);
                    intent.putExtra("type", state.type);
                    intent.putExtra("context", state.info);
                    startActivity(intent);
                } else if ("2".equals(state.code)) {
                    Intent intent = new Intent(mContext, ApplyPayActivity.class);
                    intent.putExtra("price", state.info);
                    intent.putExtra("upgradeTypeId", state.type);
                    startActivity(intent);
                } else if ("0".equals(state.code)) {
                    chooseType();
                } else {
                    ToastUtil.showToast(mContext, state.info);
                }
            }

            @Override
            protected void requestFailure(Exception e) {
            }
        });
    }

    /**
     * 申请状态：code 同审核页（"1" 审核中，"3" 未通过，info 为原因），"2" 待付升级费（info 为费用），"0" 可申请
     */
    private static class ApplyState {
        /**
         * Gson fills these fields by name, so they must match the JSON keys code, info and type.
         */
        String code, info, type;
    }

    private void chooseType() {
        // The sheet can be dismissed with back or an outside tap, in which case nothing is
        // started.
        ActionSheetDialog dialog = new ActionSheetDialog(mContext).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < APPLY_NAMES.length; i++) {
            // Copied into a final local so each item's listener keeps its own type rather than
            // reading the loop index later.
            final String type = APPLY_TYPES[i];
            dialog.addSheetItem(APPLY_NAMES[i], ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    Intent intent = new Intent(mContext, ApplyForActivity.class);
                    intent.putExtra("type", type);
                    // Sends the member status from the loaded summary along with the chosen type.
                    intent.putExtra("status", mineData.getStatus());
                    startActivity(intent);
                }
            });
        }
        dialog.show();
    }
}
