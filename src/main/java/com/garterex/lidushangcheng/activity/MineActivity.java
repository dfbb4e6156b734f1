/*
 * Hosts MineFragment inside fl_fragment of activity_mine. The fragment is added only when that
 * container holds none yet.
 */
package com.garterex.lidushangcheng.activity;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.fragment.MineFragment;

/**
 * 会员中心界面，用MineFragment去填充
 */
public class MineActivity extends BaseActivity {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mine);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // 系统恢复的碎片已在 fl_fragment 中时不再添加
        if (getSupportFragmentManager().findFragmentById(R.id.fl_fragment) == null) {
            // commit() schedules the transaction rather than running it at once, so the fragment
            // attaches after initData returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, new MineFragment()).commit();
        }
    }
}
