/*
 * ListView that reports the height of all its rows, for use inside a scrolling parent.
 */
package com.xy.commonlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class LListView extends ListView {

    public LListView(Context context) {
        super(context);
    }

    public LListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with AT_MOST and a huge size; the shift keeps that
        // size within the MeasureSpec size bits.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
