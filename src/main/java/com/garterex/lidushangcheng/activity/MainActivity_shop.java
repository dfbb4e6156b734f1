/*
 * Hosts the shop's four bottom tabs (home, classify, cart, mine) as fragments in the single
 * container fl_fragment. initView binds the tab views and click listeners. initData reads the
 * launch extras, may show an update dialog, and builds all four fragments through one of three
 * setters, adding only the starting one. A tab click repaints every icon and label, then
 * switchContent hides the current fragment and shows or adds the target, keeping currentFragment
 * in step. onResume refreshes the cart badge, and onActivityResult sets a flag that refresh()
 * exposes.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.fragment.CartFragment;
import com.garterex.lidushangcheng.fragment.ClassifyFragment;
import com.garterex.lidushangcheng.fragment.HomeFragment_Shop_New;
import com.garterex.lidushangcheng.fragment.MineFragment;
import com.garterex.lidushangcheng.popwindow_dialog.UpDateApp_Dialog;
import com.garterex.lidushangcheng.utils.CookieUtil;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class MainActivity_shop extends BaseActivity implements View.OnClickListener, HomeFragment_Shop_New.RefreshInterface {
    private Context mContext;
    private ImageView iv_home, iv_classify, iv_cart, iv_mine;
    private TextView tv_home, tv_classify, tv_cart, tv_mine, tv_cart_num;
    private LinearLayout ll_home, ll_classify, ll_mine,ll_tab;
    /**
     * Fragment now visible in fl_fragment; each setter and switchContent set it to one of the four
     * fragment fields below, and switchContent hides it when another tab is chosen.
     */
    private Fragment currentFragment;
    private HomeFragment_Shop_New homeFragment;
    private ClassifyFragment classifyFragment;
    private CartFragment cartFragment;
    private MineFragment mineFragment;
    /**
     * Value of the "cart" launch extra; only the exact string "cart" opens the cart tab.
     */
    private String stringExtra;
    private RelativeLayout rl_cart;
    /**
     * Value of the "mine" launch extra; it is checked only when the cart extra did not match.
     */
    private String mine;
    /**
     * Set to true by onActivityResult and returned by refresh(); nothing in this class sets it
     * back to false.
     */
    private boolean isRefrsh = false;

    @Override
    public void setContentView() {
        mContext = this;
        setContentView(R.layout.activity_main_shop);
    }


    /**
     * Works on the tab views, so initView must already have bound them. It picks the starting tab:
     * a "cart" extra wins over a "mine" extra, and anything else, including no extras, opens home.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            stringExtra = intent.getStringExtra("cart");
            mine=intent.getStringExtra("mine");
        }
        //是否第一次安装应用
        if (SpUtil.getBoolean(mContext, "isFrist", true)) {
            // Clears the first-install flag, so later reads of "isFrist" return false.
            SpUtil.putBoolean(mContext, "isFrist", false);
        }
        try {
            // 获取包管理器
            PackageManager mPackageManager = mContext.getPackageManager();
            // 获取包信息
            String pakageName = mContext.getPackageName();

            PackageInfo mPackageInfo = mPackageManager.getPackageInfo(pakageName, 0);
            // Compares the installed versionCode with the one stored under VISONCODE, which
            // defaults to "0". For example, installed 5 and stored "6" gives 5 < 6, so the update
            // dialog may show, while an empty store gives 0 and never shows it.
            if (mPackageInfo.versionCode < Integer.valueOf(SpUtil.getString(mContext, Constants.VISONCODE,
                    "0"))) {
                // Skips the dialog when the launching intent carries isFirst=true; when the extra
                // is absent it defaults to false and the dialog shows.
                if(!intent.getBooleanExtra("isFirst",false)) {
                    // 更新
                    update();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the app's own package cannot be looked up; the method then goes on
            // to choose the starting tab as usual.
            e.printStackTrace();
            LogUtil.e("错误信息" + e);
        }
        // The bar is repainted before the fragment is added because initView left the home icon
        // selected.
        if ("cart".equals(stringExtra)) {
            iv_home.setImageResource(R.mipmap.icon_tab_home);
            tv_home.setTextColor(Color.BLACK);

            iv_classify.setImageResource(R.mipmap.icon_tab_class);
            tv_classify.setTextColor(Color.BLACK);

            iv_cart.setImageResource(R.mipmap.icon_tab_cart_on);
            tv_cart.setTextColor(Color.RED);

            iv_mine.setImageResource(R.mipmap.icon_tab_my);
            tv_mine.setTextColor(Color.BLACK);

            setCartFragment();
        }else if("mine".equals(mine)){
            iv_home.setImageResource(R.mipmap.icon_tab_home);
            tv_home.setTextColor(Color.BLACK);

            iv_classify.setImageResource(R.mipmap.icon_tab_class);
            tv_classify.setTextColor(Color.BLACK);

            iv_cart.setImageResource(R.mipmap.icon_tab_cart);
            tv_cart.setTextColor(Color.BLACK);

            iv_mine.setImageResource(R.mipmap.icon_tab_my_on);
            tv_mine.setTextColor(Color.RED);

            setMineFragment();
        } else {
            // Any other or missing extra opens home, whose selected icon initView already set.
            setDefaultFragment();
        }
    }

    /**
     * 更新
     */
    private void update() {
        // Builds the dialog from three stored values: the picture under LOGINPICTURE (default
        // empty), GRADETYPE parsed as an int (default 0), and the download URL under DOWNURL
        // (default the text "null").
        UpDateApp_Dialog upDateApp_dialog = new UpDateApp_Dialog(mContext, SpUtil.getString(mContext, Constants.LOGINPICTURE, ""), Integer
                .valueOf(SpUtil.getString(mContext, Constants.GRADETYPE, "0")), SpUtil.getString(mContext,
                Constants.DOWNURL, "null"));
        // GRADETYPE为1时对话框不可取消
        if (Integer.valueOf(SpUtil.getString(mContext, Constants.GRADETYPE, "0")) == 1) {
            upDateApp_dialog.setCanceledOnTouchOutside(false);
            upDateApp_dialog.setCancelable(false);
        }
        upDateApp_dialog.show();
    }


    /**
     * Binds the tab views and makes this activity the click listener for the four tab containers.
     * The icons start with home selected, and initData overrides that for the cart and mine cases.
     */
    @Override
    public void initView() {
        iv_home = (ImageView) findViewById(R.id.iv_home);
        tv_home = (TextView) findViewById(R.id.tv_home);
        iv_classify = (ImageView) findViewById(R.id.iv_classify);
        tv_classify = (TextView) findViewById(R.id.tv_classify);
        iv_cart = (ImageView) findViewById(R.id.iv_cart);
        tv_cart = (TextView) findViewById(R.id.tv_cart);
        tv_cart_num = (TextView) findViewById(R.id.tv_cart_num);
        iv_mine = (ImageView) findViewById(R.id.iv_mine);
        tv_mine = (TextView) findViewById(R.id.tv_mine);
        ll_home = (LinearLayout) findViewById(R.id.ll_home);
        ll_tab= (LinearLayout) findViewById(R.id.ll_tab);
        ll_classify = (LinearLayout) findViewById(R.id.ll_classify);
        rl_cart = (RelativeLayout) findViewById(R.id.rl_cart);
        ll_mine = (LinearLayout) findViewById(R.id.ll_mine);
        ll_home.setOnClickListener(this);
        ll_classify.setOnClickListener(this);
        rl_cart.setOnClickListener(this);
        ll_mine.setOnClickListener(this);

        iv_home.setImageResource(R.mipmap.icon_tab_home_on);
        iv_classify.setImageResource(R.mipmap.icon_tab_class);
        iv_cart.setImageResource(R.mipmap.icon_tab_cart);
        iv_mine.setImageResource(R.mipmap.icon_tab_my);
        LogUtil.e("sidType"+SpUtil.getString(mContext, "sidType", ""));
        // When the stored sidType is exactly "6", the whole tab bar is hidden, so no tab can be
        // tapped.
        if("6".equals(SpUtil.getString(mContext, "sidType", ""))){
            ll_tab.setVisibility(View.GONE);
        }
    }

    /**
     * Each branch sets the icon and label color of all four tabs, so no selected look carries over
     * from an earlier tap, and then passes the target fragment to switchContent. 0xffb71b22 is an
     * opaque ARGB text color for the selected label.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home:
                iv_home.setImageResource(R.mipmap.icon_tab_home_on);
                tv_home.setTextColor(0xffb71b22);

                iv_classify.setImageResource(R.mipmap.icon_tab_class);
                tv_classify.setTextColor(Color.BLACK);

                iv_cart.setImageResource(R.mipmap.icon_tab_cart);
                tv_cart.setTextColor(Color.BLACK);

                iv_mine.setImageResource(R.mipmap.icon_tab_my);
                tv_mine.setTextColor(Color.BLACK);
                switchContent(currentFragment, homeFragment);
                break;
            case R.id.ll_classify:
                iv_home.setImageResource(R.mipmap.icon_tab_home);
                tv_home.setTextColor(Color.BLACK);

                iv_classify.setImageResource(R.mipmap.icon_tab_class_on);
                tv_classify.setTextColor(0xffb71b22);

                iv_cart.setImageResource(R.mipmap.icon_tab_cart);
                tv_cart.setTextColor(Color.BLACK);

                iv_mine.setImageResource(R.mipmap.icon_tab_my);
                tv_mine.setTextColor(Color.BLACK);
                switchContent(currentFragment, classifyFragment);
                break;
            case R.id.rl_cart:
                iv_home.setImageResource(R.mipmap.icon_tab_home);
                tv_home.setTextColor(Color.BLACK);

                iv_classify.setImageResource(R.mipmap.icon_tab_class);
                tv_classify.setTextColor(Color.BLACK);

                iv_cart.setImageResource(R.mipmap.icon_tab_cart_on);
                tv_cart.setTextColor(0xffb71b22);

                iv_mine.setImageResource(R.mipmap.icon_tab_my);
                tv_mine.setTextColor(Color.BLACK);
                switchContent(currentFragment, cartFragment);
                break;
            case R.id.ll_mine:
                iv_home.setImageResource(R.mipmap.icon_tab_home);
                tv_home.setTextColor(Color.BLACK);

                iv_classify.setImageResource(R.mipmap.icon_tab_class);
                tv_classify.setTextColor(Color.BLACK);

                iv_cart.setImageResource(R.mipmap.icon_tab_cart);
                tv_cart.setTextColor(Color.BLACK);

                iv_mine.setImageResource(R.mipmap.icon_tab_my_on);
                tv_mine.setTextColor(0xffb71b22);
                switchContent(currentFragment, mineFragment);
                break;
        }
    }

    /**
     * Creates all four fragments up front, so later tab clicks only hide, show or add existing
     * instances. Only the cart fragment gets the "activity" argument.
     */
    private void setDefaultFragment() {
        homeFragment = new HomeFragment_Shop_New();
        mineFragment = new MineFragment();
        classifyFragment = new ClassifyFragment();
        cartFragment = new CartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activity", "MainActivity_shop");
        cartFragment.setArguments(bundle);
        currentFragment = homeFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Queues the removals in the same transaction as the add, so the old fragments go and the
        // new one arrives in one commit.
        removeRestoredFragments(fragmentManager, fragmentTransaction);
        // The tag "home" is set only on this first add; fragments that switchContent adds later
        // carry no tag.
        fragmentTransaction.add(R.id.fl_fragment, homeFragment, "home");
        fragmentTransaction.commit();
    }

    /**
     * Same steps as setDefaultFragment, except the cart fragment becomes current and is the one
     * added, tagged "cart".
     */
    private void setCartFragment() {
        homeFragment = new HomeFragment_Shop_New();
        mineFragment = new MineFragment();
        classifyFragment = new ClassifyFragment();
        cartFragment = new CartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activity", "MainActivity_shop");
        cartFragment.setArguments(bundle);
        currentFragment = cartFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        removeRestoredFragments(fragmentManager, fragmentTransaction);
        fragmentTransaction.add(R.id.fl_fragment, cartFragment, "cart");
        fragmentTransaction.commit();
    }

    /**
     * Same steps as setDefaultFragment, except the mine fragment becomes current and is added with
     * the tag "mine".
     */
    private void setMineFragment() {
        homeFragment = new HomeFragment_Shop_New();
        mineFragment = new MineFragment();
        classifyFragment = new ClassifyFragment();
        cartFragment = new CartFragment();
        currentFragment = mineFragment;
        Bundle bundle = new Bundle();
        bundle.putString("activity", "MainActivity_shop");
        cartFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        removeRestoredFragments(fragmentManager, fragmentTransaction);
        fragmentTransaction.add(R.id.fl_fragment, currentFragment, "mine");
        fragmentTransaction.commit();
    }

    // 去掉系统恢复的旧碎片，免得与新加的碎片叠在一起
    private void removeRestoredFragments(FragmentManager fragmentManager, FragmentTransaction fragmentTransaction) {
        // Each fragment the manager holds is only queued here; the removal takes effect when the
        // caller commits the transaction.
        for (Fragment fragment : fragmentManager.getFragments()) {
            fragmentTransaction.remove(fragment);
        }
    }


    /**
     * Public, so callers outside this class can return to the home tab. It repaints the bar like
     * the home click, using Color.RED for the label, then switches to homeFragment.
     */
    public void setStart() {
        iv_home.setImageResource(R.mipmap.icon_tab_home_on);
        tv_home.setTextColor(Color.RED);

        iv_classify.setImageResource(R.mipmap.icon_tab_class);
        tv_classify.setTextColor(Color.BLACK);

        iv_cart.setImageResource(R.mipmap.icon_tab_cart);
        tv_cart.setTextColor(Color.BLACK);

        iv_mine.setImageResource(R.mipmap.icon_tab_my);
        tv_mine.setTextColor(Color.BLACK);
        switchContent(currentFragment, homeFragment);
    }

    /**
     * 切换fragment
     *
     * @param from
     * @param to
     */
    private void switchContent(Fragment from, Fragment to) {
        // Does nothing when the target is already current, so tapping the active tab starts no
        // transaction.
        if (currentFragment != to) {
            currentFragment = to;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A fragment is added on its first visit and only hidden or shown afterwards, so each
            // tab keeps its instance. Callers here always pass currentFragment as from.
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.fl_fragment, to).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Refreshes the badge on every resume, so a cart count changed on another screen shows
        // when the user comes back.
        getCartNum();
    }

    /**
     * Reads the cart count as text through CookieUtil; an empty value or "0" hides the badge.
     */
    public void getCartNum() {
        String num = CookieUtil.getCarNum(mContext);
        LogUtil.e("购物车数量：" + num);
        if (!TextUtils.isEmpty(num) && !"0".equals(num)) {
            tv_cart_num.setVisibility(View.VISIBLE);
            tv_cart_num.setText(num);
            // Counts of two or more characters, such as "12", get the mine_type background; a
            // single digit such as "3" gets point_bg_enable.
            if(num.length()>1){
                tv_cart_num.setBackgroundResource(R.drawable.mine_type);
            }else{
                tv_cart_num.setBackgroundResource(R.drawable.point_bg_enable);
            }
        } else {
            tv_cart_num.setVisibility(View.GONE);
        }
    }

    /**
     * 退出逻辑
     */
    long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back press more than 2000 ms after the recorded time only shows a toast and
            // records the new time, and a second press within 2000 ms ends the process. mExitTime
            // starts at 0, so the first press always takes the toast branch.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastUtil.showToast(getApplicationContext(), "再次返回退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                // 结束进程
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                finish();
            }
            // Returning true consumes the back key, so the default back handling never runs for
            // it.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are read. Request code 1 with a "ChanelActivity" extra equal to
        // "ChanelActivity" sets isRefrsh.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 1) {
                    String stringExtra = data.getStringExtra("ChanelActivity");
                    if ("ChanelActivity".equals(stringExtra)) {
                        isRefrsh = true;
                    }
                }
                LogUtil.e("isRefrsh: "+isRefrsh);
                break;
            default:
                break;
        }
    }

    /**
     * Implements the RefreshInterface declared in HomeFragment_Shop_New by returning isRefrsh,
     * which stays true once set.
     */
    @Override
    public boolean refresh() {
        return isRefrsh;
    }
}
