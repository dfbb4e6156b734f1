/*
 * Draws the normal TextView text and, while the flag set through setLine is true, a 3-pixel
 * anti-aliased line across the full width at half the height, on top of the text. The flag is only
 * read in onDraw, so the line shows up on the view's next draw. setLine returns the value it
 * stored.
 */
package com.garterex.lidushangcheng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;

public class MyTextview extends TextView {
    private boolean flag;

    public MyTextview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (flag) {
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.txt_black_shallow));
            paint.setAntiAlias(true);
            //设置宽度
            paint.setStrokeWidth(3);
            //画线  //参数1、2表示开始位置x,y坐标，参数3、4表示结束为止x,y坐标，最后一个参数是画笔
            canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, paint);
        }
    }

    public boolean setLine(boolean flag) {
        return this.flag = flag;
    }
}
