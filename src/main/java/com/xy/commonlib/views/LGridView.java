/*
 * Measures to the full height of every row, so an enclosing scroll view, not the grid, does the
 * scrolling; width handling is unchanged.
 */
package com.xy.commonlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 完整展开的GridView(用于嵌套在可滚动的容器中).
 * <p/>
 * 原理: 以一个很大的高度(Integer.MAX_VALUE >> 2)按AT_MOST测量，这样就有一个很大的空间给GridView摆放并被绘制子组件。
 */
public class LGridView extends GridView {

    public LGridView(Context context) {
        super(context);
    }

    public LGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by two keeps the size within the 30 bits a MeasureSpec leaves after its mode
        // bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

}
