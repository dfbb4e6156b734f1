/*
 * Lets the user manage their channels. It loads their own channels and the full channel list into
 * two grids. In edit mode, a tapped channel moves from one grid to the other, and the new top list
 * is posted to the server when editing ends. Edit mode is entered only after a login check
 * succeeds; the grids stay disabled outside it. Each tap first adds the channel to the other
 * adapter, then after a short delay animates a bitmap copy of the tapped cell over a temporary
 * overlay. The source item is removed when the animation ends. While it runs, isMove makes
 * onItemClick ignore further taps.
 */
package com.garterex.lidushangcheng.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.ChanelBottomAdapter;
import com.garterex.lidushangcheng.adapter.ChanelTopAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.ChannelItem;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.MyStringCallback_Zero;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.ChanelGrid_Top;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 频道管理
 */

public class ChanelActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Lower grid, filled from the server's all-channel list; disabled until edit mode begins.
     */
    private GridView gv_channel_bottom;
    /**
     * Upper grid, filled with the member's own channel list; enabled only while isDelte is true.
     */
    private ChanelGrid_Top chanelGrid_top;
    private TextView title_text, tv_edit, tv_sort;
    private ChanelTopAdapter chanelTopAdapter;
    private ChanelBottomAdapter chanelBottomAdapter;
    private Context mContext;
    /**
     * Set in onAnimationStart and cleared last in onAnimationEnd, so it spans one whole move.
     */
    boolean isMove = false;// 是否正在移动，也可以当作一个标记，定义为false既没动，true为动了
    /**
     * Read from the launching intent's "flag" extra and sent unchanged with the list request;
     * stays null when the intent has no such extra.
     */
    private String flag;
    /**
     * Returned by the list request and sent back with every update, so saving depends on
     * initData's response having arrived first.
     */
    private String memberMainPageLocationId;
    /**
     * The member's channels, handed to every ChanelTopAdapter built in this class when edit mode
     * is toggled.
     */
    private List<ChannelItem.InfoBean.MemberListBean> memberList;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_chanel);
    }

    @Override
    public void initData() {
        // Kept so the anonymous callbacks and dialogs below can reach the activity as a Context.
        mContext = this;

        Intent intent = getIntent();
        if (intent != null) {
            flag = intent.getStringExtra("flag");
        }
        // The adapters are created only in the success callback, so both grids stay empty and both
        // adapter fields stay null until the response arrives.
        OkHttpUtils.post().addParams("memberId", Constants.SID)
                .addParams("flag", flag)
                .url(TotalURLs.CHANNEL_LIST)
                .build().execute(new MyStringCallback_Zero(mContext) {
            @Override
            protected void requestSuccess(String response) {
                LogUtil.e("频道:"+response);
                ChannelItem channelItem = new Gson().fromJson(response, ChannelItem.class);
                // A response without info sets no adapters, leaving both grids empty.
                if (channelItem.getInfo() != null) {
                    memberMainPageLocationId = channelItem.getInfo().getMemberMainPageLocationId();
                    memberList = channelItem.getInfo().getMemberList();
                    List<ChannelItem.InfoBean.MemberListBean> noMemberList = channelItem.getInfo().getAllChanneList();
                    // isDelte is still false on first load, so the top adapter starts in display
                    // mode.
                    chanelTopAdapter = new ChanelTopAdapter(mContext, memberList, isDelte);
                    chanelBottomAdapter = new ChanelBottomAdapter(mContext, noMemberList);
                    chanelGrid_top.setAdapter(chanelTopAdapter);
                    gv_channel_bottom.setAdapter(chanelBottomAdapter);
                }
            }

            @Override
            protected void requestFailure(Exception e) {

            }
        });

    }

    @Override
    public void initView() {
        // Both grids start disabled; the edit button enables them after a successful login check.
        chanelGrid_top = (ChanelGrid_Top) findViewById(R.id.gv_channel_top);
        chanelGrid_top.setEnabled(false);
        chanelGrid_top.setOnItemClickListener(this);
        gv_channel_bottom = (GridView) findViewById(R.id.gv_channel_bottom);
        gv_channel_bottom.setEnabled(false);
        gv_channel_bottom.setOnItemClickListener(this);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_sort = (TextView) findViewById(R.id.tv_sort);
        title_text = (TextView) findViewById(R.id.tv_title);
        title_text.setText("个性化");
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When already editing, this tap is the save. It leaves edit mode, rebuilds the
                // top adapter from memberList in display mode and uploads that adapter's channel
                // list.
                if (isDelte) {
                    isDelte = false;
                    tv_edit.setText("排序删除");
                    tv_sort.setVisibility(View.GONE);
                    chanelGrid_top.setEnabled(false);
                    gv_channel_bottom.setEnabled(false);
                    chanelTopAdapter = new ChanelTopAdapter(mContext, memberList, isDelte);
                    chanelGrid_top.setAdapter(chanelTopAdapter);
                    // Saving happens only here, on leaving edit mode; moves made while editing are
                    // not sent before this point.
                    updateChannel(chanelTopAdapter.getChannnelLst());
                } else {
                    // Entering edit mode first asks the server whether the session is logged in.
                    // Code "0" enables editing; any other code shows a dialog offering the login
                    // screen.
                    OkHttpUtils.post().url(TotalURLs.ISLOGIN).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network error leaves edit mode off; the user can simply tap again.
                            ToastUtil.showToast(mContext, "网络异常，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            NoInfo noInfo = new Gson().fromJson(response, NoInfo.class);
                            if ("0".equals(noInfo.getCode())) {
                                // 登录状态
                                isDelte = true;
                                tv_edit.setText("保存修改");
                                chanelGrid_top.setEnabled(true);
                                gv_channel_bottom.setEnabled(true);
                                tv_sort.setVisibility(View.VISIBLE);
                                // The top adapter is rebuilt with isDelte now true, so it receives
                                // the edit state.
                                chanelTopAdapter = new ChanelTopAdapter(mContext, memberList, isDelte);
                                chanelGrid_top.setAdapter(chanelTopAdapter);
                            } else {
                                // 未登录状态
                                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                                dialog.setTitle("登录提示");
                                dialog.setMessage("请登录后修改");
                                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Opening login leaves this activity in place; after
                                        // logging in the user must tap edit again.
                                        mContext.startActivity(new Intent(mContext, Login_Activity.class));
                                    }
                                });
                                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                        }
                    });
                }
            }
        });
    }

    //    修改后传值给服务器
    private void updateChannel(List<ChannelItem.InfoBean.MemberListBean> channnelList) {
        // The channel ids go into the URL query. For two channels with ids 7 and 9, sortID becomes
        // "?channelList[0].mainPageSourceId=7&channelList[1].mainPageSourceId=9&". The location id
        // goes in the POST body.
        String sortID = "?";
        for (int i = 0; i < channnelList.size(); i++) {
            String s = channnelList.get(i).getMainPageSourceId();
            sortID += "channelList[" + i + "].mainPageSourceId=" + s + "&";
        }
        // An empty list leaves sortID as the bare "?", so nothing is sent and the user is asked to
        // keep a channel.
        if ("?".equals(sortID)) {
            ToastUtil.showToast(mContext, "请至少保留一个频道");
        } else {
            OkHttpUtils.post()
                    .addParams("memberMainPageLocationId", memberMainPageLocationId)
                    .url(TotalURLs.CHANNEL_UPDATE + sortID)
                    .build().execute(new MyStringCallback(mContext) {
                @Override
                protected void requestSuccess(String response) {
                    NoInfo noInfo = new Gson().fromJson(response, NoInfo.class);
                    if ("0".equals(noInfo.getCode())) {
                        ToastUtil.showToast(getApplicationContext(), "保存成功");
                        // The launching intent, plus a "ChanelActivity" extra, becomes the result.
                        // The activity is not finished here, so the result reaches the caller when
                        // the user leaves.
                        Intent intent = getIntent();
                        intent.putExtra("ChanelActivity", "ChanelActivity");
                        setResult(RESULT_OK, intent);
                    } else if ("1".equals(noInfo.getCode())) {
                        ToastUtil.showToast(getApplicationContext(), "请登录后修改");
                    }
                }

                @Override
                protected void requestFailure(Exception e) {

                }
            });
        }

    }


    // 监听GridView点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long l) {
        // Taps during an animation are dropped, so only one move is ever in flight.
        if (isMove) {
            return;
        }
        switch (parent.getId()) {
            case R.id.gv_channel_top:
                // Top-grid taps act only in edit mode; the bottom-grid branch below has no such
                // check.
                if (isDelte) {  
                    final ImageView moveImageView = getView(view);
                    if (moveImageView != null) {
                        ImageView newTextView = (ImageView) view.findViewById(R.id.image);
                        final int[] startLocation = new int[2];
                        // The start point is the tapped cell's image, in window coordinates.
                        newTextView.getLocationInWindow(startLocation);
                        final ChannelItem.InfoBean.MemberListBean channel = ((ChanelTopAdapter) parent.getAdapter()).getItem(position);// 获取点击的频道内容
                        // The bottom adapter's setVisible(false) comes before the channel is
                        // appended. setVisible(true) is called again only after the animation ends
                        // or in the failure path.
                        chanelBottomAdapter.setVisible(false);
                        // 添加到最后一个
                        chanelBottomAdapter.addItem(channel);
                        // The 50 ms delay gives the bottom grid time to lay out the appended cell
                        // before its position is measured.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The end point is the last visible child. For example, with
                                    // positions 4 to 11 visible, child index 11 − 4 = 7 is the
                                    // cell at position 11.
                                    int[] endLocation = new int[2];
                                    // 获取终点的坐标
                                    gv_channel_bottom.getChildAt(gv_channel_bottom.getLastVisiblePosition() - gv_channel_bottom.getFirstVisiblePosition()).getLocationInWindow(endLocation);
                                    // 添加移动动画
                                    MoveAnim(moveImageView, startLocation, endLocation, channel, chanelGrid_top);
                                    // setRemove gets the tapped position now, but remove() is only
                                    // called in onAnimationEnd.
                                    chanelTopAdapter.setRemove(position);
                                } catch (Exception localException) {
                                    LogUtil.e("频道移动异常:" + localException);
                                    chanelBottomAdapter.setVisible(true);
                                    chanelBottomAdapter.notifyDataSetChanged();
                                    chanelTopAdapter.setRemove(position);
                                    chanelTopAdapter.remove();
                                }
                            }
                        }, 50L);
                    }
                }
                break;
            // Mirror of the top-grid branch, moving a channel from the bottom grid up to the end
            // of the top grid.
            case R.id.gv_channel_bottom:
                final ImageView moveImageView1 = getView(view);
                if (moveImageView1 != null) {
                    ImageView newTextView = (ImageView) view.findViewById(R.id.image);
                    final int[] startLocation = new int[2];
                    newTextView.getLocationInWindow(startLocation);
                    final ChannelItem.InfoBean.MemberListBean channel = ((ChanelBottomAdapter) parent.getAdapter()).getItem(position);// 获取点击的频道内容
                    chanelTopAdapter.setVisible(false);
                    chanelTopAdapter.addItem(channel);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                // Measures the top grid's last visible child as the landing point,
                                // as in the branch above.
                                chanelGrid_top.getChildAt(chanelGrid_top.getLastVisiblePosition() - chanelGrid_top.getFirstVisiblePosition()).getLocationInWindow(endLocation);
                                MoveAnim(moveImageView1, startLocation, endLocation, channel, gv_channel_bottom);
                                chanelBottomAdapter.setRemove(position);
                            } catch (Exception localException) {
                                LogUtil.e("频道移动异常:" + localException);
                                chanelTopAdapter.setVisible(true);
                                chanelTopAdapter.notifyDataSetChanged();
                                chanelBottomAdapter.setRemove(position);
                                chanelBottomAdapter.remove();
                            }
                        }
                    }, 50L);
                }

                break;
            default:
                break;
        }
    }


    /**
     * 点击ITEM移动动画
     *
     * @param moveView
     * @param startLocation
     * @param endLocation
     * @param moveChannel
     * @param clickGridView
     */
    private void MoveAnim(View moveView, int[] startLocation, int[] endLocation, final ChannelItem.InfoBean.MemberListBean moveChannel,
                          final GridView clickGridView) {
        // The copy is placed at initLocation by margins. The TranslateAnimation values are offsets
        // from that spot. With margins at (0, 0), start (100, 400) and end (300, 900), the copy
        // travels on screen from 100,400 to 300,900.
        int[] initLocation = new int[2];
        // 获取传递过来的VIEW的坐标
        moveView.getLocationInWindow(initLocation);
        // 得到要移动的VIEW,并放入对应的容器中
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
        // 创建移动动画
        TranslateAnimation moveAnimation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1],
                endLocation[1]);
        moveAnimation.setDuration(300L);// 动画时间
        // 动画配置
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);// 动画效果执行完毕后，View对象不保留在终止的位置
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isMove = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The copy and its overlay are removed first. Then the target adapter is shown and
                // the source item removed. isMove is cleared last, so taps resume only once both
                // adapters are updated.
                moveViewGroup.removeView(mMoveView);
                ((ViewGroup) getWindow().getDecorView()).removeView(moveViewGroup);
                // 判断点击的是上方还是下方的GridView
                if (clickGridView instanceof ChanelGrid_Top) {
                    chanelBottomAdapter.setVisible(true);
                    chanelBottomAdapter.notifyDataSetChanged();
                    chanelTopAdapter.remove();
                } else {
                    chanelTopAdapter.setVisible(true);
                    chanelTopAdapter.notifyDataSetChanged();
                    chanelBottomAdapter.remove();
                }
                isMove = false;
            }
        });
    }

    /**
     * 获取移动的VIEW，放入对应ViewGroup布局容器
     *
     * @param viewGroup
     * @param view
     * @param initLocation
     * @return
     */
    private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
        // The copy gets WRAP_CONTENT params with left and top margins equal to initLocation, which
        // places it at that window point inside the full-screen overlay.
        int x = initLocation[0];
        int y = initLocation[1];
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * 创建移动的ITEM对应的ViewGroup布局容器
     */
    private ViewGroup getMoveViewGroup() {
        // A new full-screen LinearLayout is added to the decor view on every move; onAnimationEnd
        // removes it again.
        ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(this);
        moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    /**
     * 获取点击的Item的对应View，
     *
     * @param view
     * @return
     */
    private ImageView getView(View view) {
        // The drawing cache is rebuilt, then copied into a new Bitmap before caching is switched
        // off, because disabling the cache can release the cached bitmap.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        // The returned ImageView is a fresh, unattached snapshot, so animating it leaves the real
        // grid cell untouched.
        ImageView iv = new ImageView(this);
        iv.setImageBitmap(cache);
        return iv;
    }


    /**
     * Edit-mode flag: true while the grids accept taps and tv_edit reads "保存修改".
     */
    boolean isDelte = false;

    /**
     * Closes the screen without uploading; only leaving edit mode saves.
     */
    public void back(View view) {
        finish();
    }




}
