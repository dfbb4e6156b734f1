/*
 * Shows a list of sign-up events, loads the chosen event's details and a per-area vote list, and
 * drives one action button whose text both shows the user's audition state and decides where a tap
 * leads. initData sends the event-list and login-check requests side by side. The list response
 * picks the first event and posts DETAIL to mHandler, which runs signUpDetail. That method calls
 * status() when logged in, or derives the button text from the event times otherwise. The response
 * callbacks write shared fields (event id, player id, player type, opinions), and the button's
 * click listener reads them together with the button text, so the label strings in status(),
 * signUpDetail and the click switch must match exactly.
 */
package com.garterex.lidushangcheng.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.popwindow_dialog.SignUp_LoginDialog;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.PermissionUtils;
import com.garterex.lidushangcheng.utils.ShareUtils;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("ALL")
public class SignUpActivity extends BaseActivity {

    private ListView lv_activity;

    private ListView lv_vote;

    private ImageView iv_bg;

    private Context mContext;

    /**
     * Currently selected event id. It is set from the first list entry, then overwritten by a
     * tapped list row and by the detail response, and sent with the detail and status requests. It
     * is empty until the list loads, which is why the login paths check it before calling
     * status().
     */
    private String activeAuditionVoteTypeId;//报名类型id

    /**
     * Action button; its current text is the state the click listener switches on.
     */
    private TextView tv_next;

    /**
     * endtime, startTime and closeTime come from the detail response as text in the pattern
     * yyyy-MM-dd HH:mm:ss, and are compared with the clock only for users who are not logged in.
     */
    private String endtime;

    private String startTime;

    private String closeTime;

    /**
     * Audit opinion stored when auditStatus is "3" or "10", and handed to SignupFaultActivity by
     * the rejected and video-audit cases.
     */
    private String faultinfo;

    /**
     * Player record id from the last successful status response, forwarded to the fault and video
     * screens.
     */
    private String auditionVotePlayerId;

    /**
     * Forwarded as the "faultinfo" extra only by the incomplete-profile case of the click
     * listener.
     */
    private String vedioAuditOpinion;//视频审核失败原因

    /**
     * Set true when the login check answers "0" or the login screen returns RESULT_OK; nothing in
     * this class sets it back to false.
     */
    private boolean isLogin;

    private boolean isClicked;

    private TextView tv_title;

    /**
     * Taken from the detail response and forwarded to SignupFaultActivity.
     */
    private String playerType;

    private Gson gson;

    /**
     * Taken from the status response and forwarded to SignUpAuditingActivity.
     */
    private String activeImgUrl;

    /**
     * Message codes for mHandler: DETAIL runs signUpDetail, and WEIXIN and WEIXIN_CIRCLE run the
     * two WeChat shares.
     */
    private static final int DETAIL = 1;
    private static final int WEIXIN = 2, WEIXIN_CIRCLE = 3;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_signup);
    }

    @Override
    public void initData() {
        // mContext serves as the context for every request callback, intent, toast and row
        // inflation below.
        mContext = this;
        gson = new Gson();
        // Requests the event list for Constants.SID; this response is what first selects an event
        // and starts the detail load.
        OkHttpUtils
                .post()
                .addParams("sId",Constants.SID)
                .url(TotalURLs.SIGNUPLIST)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e(response);
                        NoInfo noInfo = gson.fromJson(response, NoInfo.class);
                        // Each response is parsed as NoInfo first, only to read its code, and the
                        // full type is parsed only on success. The success code is "2" for the
                        // list, detail and status endpoints but "0" for the login check.
                        if ("2".equals(noInfo.getCode())) {
                            SignupList signupList = gson.fromJson(response, SignupList.class);
                            // With a missing or empty list the method returns before any adapter
                            // is set, so no detail request is made and the button keeps its layout
                            // text.
                            if (signupList.getInfo() == null || signupList.getInfo().size() == 0) {
                                return;
                            }
                            SignUpAdapter adapter = new SignUpAdapter(signupList.getInfo());
                            // The id must be stored before DETAIL is posted, because signUpDetail
                            // reads the field when the message is handled, not when it is sent.
                            activeAuditionVoteTypeId = signupList.getInfo().get(0).activeAuditionVoteTypeId;
                            mHandler.sendEmptyMessage(DETAIL);
                            lv_activity.setAdapter(adapter);
                            tv_title.setText(signupList.getInfo().get(0).activeAuditionVoteName);
                        } else {
                            ToastUtil.showToast(mContext, "数据异常");
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
        // Runs alongside the list request, and either may answer first. If login answers first,
        // the id is still empty, so status() is skipped here and signUpDetail calls it later
        // because isLogin is then true. If the list answers first, status() runs here.
        OkHttpUtils
                .post()
                .url(TotalURLs.ISLOGIN)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e(response);
                        NoInfo noInfo = gson.fromJson(response, NoInfo.class);
                        if ("0".equals(noInfo.getCode())) {
                            isLogin=true;
                            if (!TextUtils.isEmpty(activeAuditionVoteTypeId)) {
                                status();
                            }
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }

    /**
     * Runs when the button is tapped while logged out. Code "0" marks the user logged in and
     * fetches the status at once. Code "2" opens the sign-up login dialog, whose callback starts
     * Login_Activity for a result, and onActivityResult picks up from there. Any other code does
     * nothing.
     */
    private void isLogin(){
        OkHttpUtils
                .post()
                .url(TotalURLs.ISLOGIN)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e(response);
                        NoInfo noInfo = gson.fromJson(response, NoInfo.class);
                        if ("0".equals(noInfo.getCode())) {
                            isLogin=true;
                            status();
                        }else if ("2".equals(noInfo.getCode())) {
                            SignUp_LoginDialog loginDialog = new SignUp_LoginDialog(mContext, activeAuditionVoteTypeId, new SignUp_LoginDialog.DialogCallback() {
                                @Override
                                public void callBack(String s) {
                                    startActivityForResult(new Intent(mContext,Login_Activity.class),0);
                                }
                            });
                            loginDialog.show();
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any returning activity with RESULT_OK marks the user
        // logged in and, once an event is selected, refreshes the status.
        if (resultCode==RESULT_OK) {
            isLogin=true;
            if (!TextUtils.isEmpty(activeAuditionVoteTypeId)) {
                status();
            }
        }
    }

    /**
     * Fetches the user's state for the selected event. Code "2" copies ids and opinions into
     * fields and maps auditStatus to a button label. Code "3" and code "4" set a label directly,
     * and other codes leave the current label in place.
     */
    private void status() {
        OkHttpUtils
                .post()
                .addParams("activeAuditionVoteTypeId", activeAuditionVoteTypeId)
                .url(TotalURLs.SIGNUPAUDITSTATE)
                .build()
                .execute(new MyStringCallback(mContext) {
                    private Status status;

                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e(response);
                        NoInfo noInfo = gson.fromJson(response, NoInfo.class);
                        if ("2".equals(noInfo.getCode())) {
                            status = gson.fromJson(response, Status.class);
                            // These three fields are overwritten on every successful status
                            // response, whatever auditStatus turns out to be.
                            vedioAuditOpinion = status.getInfo().vedioAuditOpinion;//审核失败原因
                            auditionVotePlayerId = status.getInfo().auditionVotePlayerId;
                            activeImgUrl = status.getInfo().activeImgUrl;
                            // Several codes share a label, and so share a destination. "2" and "7"
                            // both lead to the video upload screen, and "3" and "10" also keep
                            // auditOpinion in faultinfo. An auditStatus not listed here leaves the
                            // earlier label.
                            switch (status.getInfo().getAuditStatus()) {
                                case "0":
                                    tv_next.setText("我要报名");
                                    break;
                                case "1":
                                    tv_next.setText("审核中");
                                    break;
                                case "2":
                                    tv_next.setText("恭喜您，审核通过，去上传视频吧");
                                    break;
                                case "3":
                                    tv_next.setText("审核未通过");
                                    faultinfo = status.getInfo().getAuditOpinion();
                                    break;
                                case "4":
                                    tv_next.setText("投票已结束，查看结果");
                                    break;
                                case "5":
                                    // This label ends with a space and matches no case in the
                                    // click listener, so tapping it falls to default and does
                                    // nothing.
                                    tv_next.setText("活动报名尚未结束 ");
                                    break;
                                case "6":
                                    tv_next.setText("我要投票");
                                    break;
                                case "7":
                                    tv_next.setText("恭喜您，审核通过，去上传视频吧");
                                    break;
                                case "8":
                                    tv_next.setText("视频审核中...");
                                    break;
                                case "9":
                                    tv_next.setText("恭喜您，报名成功");
                                    break;
                                case "10":
                                    tv_next.setText("资料不完善，去完善资料");
                                    faultinfo = status.getInfo().getAuditOpinion();
                                    break;

                                default:
                                    break;
                            }
                        } else if ("3".equals(noInfo.getCode())) {
                            tv_next.setText("我要报名");
                        } else if ("4".equals(noInfo.getCode())) {
                            tv_next.setText("等待投票");
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }

    @Override
    public void initView() {
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        lv_activity = (ListView) findViewById(R.id.lv_activity);
        lv_vote = (ListView) findViewById(R.id.lv_vote);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // When logged in, the button text picks the target screen and its extras. When logged out,
        // a tap only runs the login check, so the first tap never navigates.
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    switch (tv_next.getText().toString()) {
                        // Fresh sign-up: opens the player data form for the selected event with
                        // isAgain false.
                        case "我要报名":
                            Intent in1 = new Intent(mContext, SignUpPlayerDatumActivity.class);
                            in1.putExtra("activeAuditionVoteTypeId", activeAuditionVoteTypeId);
                            in1.putExtra("isAgain", false);
                            startActivity(in1);
                            break;
                        case "审核中":
                            Intent in15 = new Intent(mContext, SignUpAuditingActivity.class);
                            in15.putExtra("activeImgUrl", activeImgUrl);
                            mContext.startActivity(in15);
                            break;
                        // Both this case and the next open SignupFaultActivity. This one passes
                        // faultinfo with isVedio false; the incomplete-profile case passes
                        // vedioAuditOpinion with isVedio true.
                        case "审核未通过":
                            Intent in2 = new Intent(mContext, SignupFaultActivity.class);
                            in2.putExtra("faultinfo", faultinfo);
                            in2.putExtra("activeAuditionVoteTypeId", activeAuditionVoteTypeId);
                            in2.putExtra("playerType", playerType);
                            in2.putExtra("isVedio", false);
                            in2.putExtra("auditionVotePlayerId", auditionVotePlayerId);
                            mContext.startActivity(in2);
                            break;
                        case "资料不完善，去完善资料":
                            Intent in3 = new Intent(mContext, SignupFaultActivity.class);
                            in3.putExtra("faultinfo", vedioAuditOpinion);
                            in3.putExtra("activeAuditionVoteTypeId", activeAuditionVoteTypeId);
                            in3.putExtra("playerType", playerType);
                            in3.putExtra("isVedio", true);
                            in3.putExtra("auditionVotePlayerId", auditionVotePlayerId);
                            mContext.startActivity(in3);
                            break;
                        case "恭喜您，审核通过，去上传视频吧":
                            Intent in4 = new Intent(mContext, SignUpVideoActivity.class);
                            in4.putExtra("activeAuditionVoteTypeId", activeAuditionVoteTypeId);
                            in4.putExtra("auditionVotePlayerId", auditionVotePlayerId);
                            in4.putExtra("isAgain", false);
                            mContext.startActivity(in4);
                            break;
                        // Opens the same fault screen but without the isVedio and
                        // auditionVotePlayerId extras.
                        case "视频审核中...":
                            Intent in5 = new Intent(mContext, SignupFaultActivity.class);
                            in5.putExtra("faultinfo", faultinfo);
                            in5.putExtra("activeAuditionVoteTypeId", activeAuditionVoteTypeId);
                            in5.putExtra("playerType", playerType);
                            mContext.startActivity(in5);
                            break;
                        // The vote page address is built by appending the selected event id as a
                        // query parameter and is opened in the general web view.
                        case "我要投票":
                                Intent in6 = new Intent(mContext, GeneralWebviewActivity.class);
                                in6.putExtra("url", "https://m.mall.example/tv/sl_index.html?activeId=" + activeAuditionVoteTypeId);
                                startActivity(in6);
                            break;
                        case "等待投票":
                            break;
                        // The result page uses the same pattern, with the id under a different
                        // parameter name.
                        case "投票已结束，查看结果":
                                Intent in7 = new Intent(mContext, GeneralWebviewActivity.class);
                                in7.putExtra("url", "https://m.mall.example/tv/sl_rank.html?activeAuditionVoteTypeId=" + activeAuditionVoteTypeId);
                                startActivity(in7);
                            break;
                        case "恭喜您，报名成功":
                            break;
                        default:
                            break;
                    }
                } else {
                    isLogin();
                }
            }
        });
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
    }


    /**
     * A Handler built with no arguments is tied to the looper of the thread that creates the
     * activity, so messages posted from the share board's worker thread are handled there. DETAIL
     * comes from the list response and from row taps.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DETAIL:
                    signUpDetail();
                    break;
                case WEIXIN:
                    // Both shares send empty strings for the last three arguments and differ only
                    // in the first: 0 for WEIXIN, 1 for WEIXIN_CIRCLE.
                    ShareUtils.weixinshare(0, "","","");
                    break;
                case WEIXIN_CIRCLE:
                    ShareUtils.weixinshare(1,  "","","");
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Loads details for the selected event. On code "2" it shows the background image from
     * getVoteRule, fills or hides the vote list, copies id, player type and times into fields, and
     * then sets the button through status() or the time checks.
     */
    private void signUpDetail() {
        OkHttpUtils
                .post()
                .url(TotalURLs.SIGNUPDETAIL)
                .addParams("activeAuditionVoteTypeId", activeAuditionVoteTypeId)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e(response);
                        NoInfo noInfo = gson.fromJson(response, NoInfo.class);
                        if ("2".equals(noInfo.getCode())) {
                            SignUpDetail detail = gson.fromJson(response, SignUpDetail.class);
                            GlideUtils.setImg(mContext, detail.getInfo().getVoteRule(), iv_bg);
                            List<SignUpDetail.InfoBean.AreaSelectListBean> listBeen = detail.getInfo().getAreaSelectList();
                            if (listBeen == null || listBeen.size() == 0) {
                                // INVISIBLE hides the vote list but still keeps its space in the
                                // layout.
                                lv_vote.setVisibility(View.INVISIBLE);
                            } else {
                                VoteNumAdapter voteNumAdapter = new VoteNumAdapter(listBeen);
                                lv_vote.setAdapter(voteNumAdapter);
                                lv_vote.setVisibility(View.VISIBLE);
                            }

                            // The id from the response replaces the selected one, so later status
                            // requests and button actions use the server's value.
                            activeAuditionVoteTypeId = detail.getInfo().getActiveAuditionVoteTypeId();
                            playerType = detail.getInfo().getPlayerType();
                            endtime = detail.getInfo().getEndTime();
                            startTime = detail.getInfo().getStartTime();
                            closeTime = detail.getInfo().getClosingTime();
                            if (isLogin) {
                                status();
                            } else {
                                // The checks run in order and the first true one wins. Example in
                                // minutes with close=10, start=20, end=30: now=25 gives vote, 15
                                // gives wait, 35 gives ended, and 5 gives sign up. Now=20 matches
                                // none of them and leaves the label unchanged. A null or
                                // differently formatted time makes parse throw, which is caught
                                // here and also leaves the label unchanged.
                                try {
                                    SimpleDateFormat setdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                                    if (setdate.parse(startTime).getTime() < curDate.getTime() && setdate.parse(endtime).getTime() > curDate.getTime()) {
                                        tv_next.setText("我要投票");
                                    } else if (setdate.parse(closeTime).getTime() < curDate.getTime() && setdate.parse(startTime).getTime() > curDate.getTime()) {
                                        tv_next.setText("等待投票");
                                    } else if (setdate.parse(endtime).getTime() < curDate.getTime()) {
                                        tv_next.setText("投票已结束，查看结果");
                                    } else if (setdate.parse(closeTime).getTime() > curDate.getTime()) {
                                        tv_next.setText("我要报名");
                                    }
                                } catch (Exception pE) {
                                }
                            }
                        } else {
                            ToastUtil.showToast(mContext, "数据异常");
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }


    /**
     * Adapter for the event tabs. Each row is freshly inflated without reusing convertView, and a
     * tap on a row changes the selected event.
     */
    class SignUpAdapter extends BaseAdapter {
        List<SignupList.InfoBean> list = new ArrayList<>();

        public SignUpAdapter(List<SignupList.InfoBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * These flags belong to the adapter, not to the activity's own isClicked field. pos starts
         * at 0, so before any tap both highlight conditions point at row 0; after a tap only the
         * row at pos is highlighted.
         */
        boolean isClicked;
        int pos;

        @SuppressWarnings("ResourceType")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View item = View.inflate(mContext, R.layout.signup_tv, null);
            final TextView textView = (TextView) item.findViewById(R.id.tv);
            textView.setText(list.get(position).activeAuditionVoteName);
            if (position == 0 && !isClicked) {
                textView.setBackgroundResource(R.mipmap.signup_clicked_bg);
            } else if (pos == position) {
                textView.setBackgroundResource(R.mipmap.signup_clicked_bg);
            } else {
                textView.setBackgroundResource(R.drawable.shape_sigup_tvbg);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching events: store the new id, remember the row for highlighting,
                    // redraw, and post DETAIL so that details (and the status, when logged in)
                    // reload for that id. Then update the title.
                    activeAuditionVoteTypeId = list.get(position).getActiveAuditionVoteTypeId();
                    pos = position;
                    notifyDataSetChanged();
                    mHandler.sendEmptyMessage(DETAIL);
                    isClicked = true;
                    tv_title.setText(list.get(position).activeAuditionVoteName);
                }
            });
            return item;
        }
    }


    /**
     * Adapter for the per-area vote rows, each showing an area name and its number from the detail
     * response.
     */
    class VoteNumAdapter extends BaseAdapter {
        List<SignUpDetail.InfoBean.AreaSelectListBean> list = new ArrayList<>();

        public VoteNumAdapter(List<SignUpDetail.InfoBean.AreaSelectListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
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
            View item = View.inflate(mContext, R.layout.vote_tv, null);
            TextView vote_num = (TextView) item.findViewById(R.id.vote_num);
            TextView vote_address = (TextView) item.findViewById(R.id.vote_address);
            vote_address.setText(list.get(position).getAreaSelectName());
            vote_num.setText(list.get(position).getNum());
            return item;
        }
    }

    /**
     * Gson mapping for the event-list response. The activity reads only info, and reads each
     * entry's name and id fields directly.
     */
    class SignupList {

        private String infocode;
        private List<InfoBean> info;

        public String getInfocode() {
            return infocode;
        }

        public void setInfocode(String infocode) {
            this.infocode = infocode;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public class InfoBean {

            private String activeAuditionVoteName;
            private String activeAuditionVoteTypeId;

            public String getActiveAuditionVoteName() {
                return activeAuditionVoteName;
            }

            public void setActiveAuditionVoteName(String activeAuditionVoteName) {
                this.activeAuditionVoteName = activeAuditionVoteName;
            }

            public String getActiveAuditionVoteTypeId() {
                return activeAuditionVoteTypeId;
            }

            public void setActiveAuditionVoteTypeId(String activeAuditionVoteTypeId) {
                this.activeAuditionVoteTypeId = activeAuditionVoteTypeId;
            }
        }
    }

    /**
     * Gson mapping for the status response. The activity reads auditStatus, auditOpinion,
     * vedioAuditOpinion, auditionVotePlayerId and activeImgUrl.
     */
    class Status {

        private String infocode;
        private InfoBean info;

        public String getInfocode() {
            return infocode;
        }

        public void setInfocode(String infocode) {
            this.infocode = infocode;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public class InfoBean {

            private String auditStatus;

            private String startTime;
            private String endTime;
            private String auditOpinion;
            private String activeAuditionVoteTypeId;
            private String playerType;
            private String activeImgUrl;
            private String auditionVotePlayerId;
            private String vedioAuditOpinion;

            public String getVedioAuditOpinion() {
                return vedioAuditOpinion;
            }

            public void setVedioAuditOpinion(String vedioAuditOpinion) {
                this.vedioAuditOpinion = vedioAuditOpinion;
            }

            public String getAuditionVotePlayerId() {
                return auditionVotePlayerId;
            }

            public void setAuditionVotePlayerId(String auditionVotePlayerId) {
                this.auditionVotePlayerId = auditionVotePlayerId;
            }

            public String getActiveImgUrl() {
                return activeImgUrl;
            }

            public void setActiveImgUrl(String activeImgUrl) {
                this.activeImgUrl = activeImgUrl;
            }

            public String getAuditOpinion() {
                return auditOpinion;
            }

            public void setAuditOpinion(String auditOpinion) {
                this.auditOpinion = auditOpinion;
            }

            public String getActiveAuditionVoteTypeId() {
                return activeAuditionVoteTypeId;
            }

            public void setActiveAuditionVoteTypeId(String activeAuditionVoteTypeId) {
                this.activeAuditionVoteTypeId = activeAuditionVoteTypeId;
            }

            public String getPlayerType() {
                return playerType;
            }

            public void setPlayerType(String playerType) {
                this.playerType = playerType;
            }

            public String getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(String auditStatus) {
                this.auditStatus = auditStatus;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }


    /**
     * Takes a View so it fits the signature of a layout onClick handler; it closes the screen.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Below API 23 the share popup opens directly. From API 23 on, permissions are requested with
     * request code 7, and mPermissionGrant opens the same popup only when that code comes back.
     */
    public void share(View view) {
        if (Build.VERSION.SDK_INT < 23) {
            ShareUtils.creatSharePopwindow(SignUpActivity.this, shareBoardlistener, umShareListener);
        } else {
            PermissionUtils.requestPermission(SignUpActivity.this, 7, mPermissionGrant);
        }
    }

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    ShareUtils.creatSharePopwindow(SignUpActivity.this, shareBoardlistener, umShareListener);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A null share_media marks a custom board entry: its keyword picks the WeChat message, which
     * is posted from a new thread and then handled on mHandler's looper. Any other platform is
     * shared at once through ShareAction with empty text, title and target, and reports back to
     * umShareListener.
     */
    private ShareBoardlistener shareBoardlistener=new ShareBoardlistener() {
        @Override
        public void onclick(final SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media==null) {
                new Thread() {
                    @Override
                    public void run() {
                        if (snsPlatform.mKeyword.equals("weixin")) {
                            mHandler.sendEmptyMessage(WEIXIN);
                        } else if (snsPlatform.mKeyword.equals("wxcircle")) {
                            mHandler.sendEmptyMessage(WEIXIN_CIRCLE);
                        }
                    }
                }.start();
            }else{
                new ShareAction(SignUpActivity.this).setPlatform(share_media)
                        .setCallback(umShareListener)
                        .withText("")
                        .withTitle("")
                        .withTargetUrl("")
                        .share();
            }

        }
    };
    /**
     * Shows a toast for success, error and cancel, using the application context.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(getApplicationContext(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(getApplicationContext(), "分享异常");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(getApplicationContext(), "取消分享");
        }
    };

}
