package com.garterex.lidushangcheng.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.garterex.lidushangcheng.utils.LogUtil;

/**
 * ViewPager whose height is always measured as EXACTLY the value of the height field.
 */
public class MyViewPager extends ViewPager {

  Context context;
  int height = 0;

  public MyViewPager(Context context) {
    super(context);
    this.context = context;
  }

  public MyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Runs only while height is 0. The first child is measured with an UNSPECIFIED height so its
    // natural size can be logged. The result is stored in the height field that the measure spec
    // below uses.
    if (getChildCount() > 0 && height == 0) {
      View child = getChildAt(0);
      child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      int width = child.getMeasuredWidth();
      WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      wm.getDefaultDisplay().getWidth();
      LogUtil.e("宽度：" + width + "高度" + child.getMeasuredHeight());
      height = child.getMeasuredHeight();
    }
    // The height comes from the field, set from the first child's measured height. While the field
    // is 0, the pager is measured exactly 0 tall.
    super.onMeasure(widthMeasureSpec,
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }
}
