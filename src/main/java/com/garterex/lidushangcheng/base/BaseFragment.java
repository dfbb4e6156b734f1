package com.garterex.lidushangcheng.base;

import android.support.v4.app.Fragment;

/**
 * 所有 Fragment 的基类
 */
public abstract class BaseFragment extends Fragment {
}
