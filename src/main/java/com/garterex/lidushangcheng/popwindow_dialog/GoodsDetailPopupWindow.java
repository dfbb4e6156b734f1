/*
 * Shows a small drop-down menu with home, history, collect and cart entries. Each entry starts its
 * activity and closes the menu. The window is a fixed 150×180 dp and is focusable, so touches
 * outside close it, and showPopupWindow toggles it open or shut against an anchor view.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.CartActivity;
import com.garterex.lidushangcheng.activity.CollectActivity;
import com.garterex.lidushangcheng.activity.HistoryActivty;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.utils.UIUtils;

public class GoodsDetailPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;

    public GoodsDetailPopupWindow(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.popwindow_goodsdetail_more, null);
        setContentView(view);
        setWidth(UIUtils.dip2px(150));
        setHeight(UIUtils.dip2px(180));
        setAnimationStyle(R.style.AnimationGoodsDetailPop);
        setFocusable(true);
        setOutsideTouchable(true);
        // On ACTION_UP above pop_layout's top edge, the popup is dismissed. Returning true
        // consumes every touch that reaches the root view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        initUI(view);
    }

    private void initUI(View view) {
        LinearLayout ll_home = (LinearLayout) view.findViewById(R.id.ll_home);
        LinearLayout ll_history = (LinearLayout) view.findViewById(R.id.ll_history);
        LinearLayout ll_cart = (LinearLayout) view.findViewById(R.id.ll_cart);
        LinearLayout ll_collect = (LinearLayout) view.findViewById(R.id.ll_collect);

        ll_home.setOnClickListener(this);
        ll_history.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        ll_cart.setOnClickListener(this);
    }

    /**
     * Toggles the popup. The x offset is half the anchor's layout-params width, so WRAP_CONTENT
     * (-2) gives -1 and MATCH_PARENT (-1) gives 0 in integer division, and the window sits 18
     * pixels below the anchor.
     */
    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            this.showAsDropDown(view, view.getLayoutParams().width / 2, 18);

        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_home:
                intent = new Intent();
                intent.setClass(mContext, MainActivity_shop.class);
                // With CLEAR_TOP, a MainActivity_shop already in the task comes to the front and
                // the activities above it are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清除其上的Activity
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.ll_history:
                intent = new Intent(mContext, HistoryActivty.class);
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.ll_collect:
                intent = new Intent(mContext, CollectActivity.class);
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.ll_cart:
                intent = new Intent(mContext, CartActivity.class);
                mContext.startActivity(intent);
                dismiss();
                break;
        }
    }
}
