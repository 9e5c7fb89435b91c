/*
 * Draws a horizontal bar from the left edge, filled to progress percent of the view width and
 * using the cached view size. setProgress stores the value and invalidates, so the next draw uses
 * it.
 */
package com.xy.commonlib.views.h5view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * @desc 页面刷新中的进度条
 */
public class WebProgressView extends View {
    private Paint paint;

    /*已经滑动的进度*/
    private int progress;

    /*view的宽高*/
    private int viewWidth;
    private int viewHeight;

    public WebProgressView(Context context) {
        this(context, null);
    }

    public WebProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
        paint.setColor(Color.RED);
    }

    protected void onDraw(Canvas canvas) {
        // The multiplication runs before the division to keep integer precision. For example,
        // width 1080 at 37% gives 39960/100 = 399 px. Progress is not clamped, so values above 100
        // draw past the width.
        canvas.drawRect(0, 0, (viewWidth * progress) / 100, viewHeight, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The size is cached here for onDraw.
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
