/*
 * Supplies the seven weekday labels, Sunday first, as the cells of a seven-column header grid.
 * Each cell is a fresh centered TextView with fixed padding, color and size.
 */
package com.xy.commonlib.views.calendar.csinglecv;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.R;

public class SingleWeekGridAdapter extends BaseAdapter {
    /**
     * Sunday comes first, so the month grids must lay out their columns in the same order.
     */
    private final String[] letters = {
            "日", "一", "二", "三", "四", "五", "六"};
    private Context context;

    public SingleWeekGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.letters.length;
    }

    @Override
    public Object getItem(int position) {
        return this.letters[position];
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * The recycled view is ignored and a new TextView is built on every call, which only ever
     * happens for seven cells.
     */
    public View getView(int position, View view, ViewGroup parent) {
        TextView day = new TextView(this.context);
        day.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        day.setPadding(0, 10, 0, 10);
        day.setGravity(Gravity.CENTER);
        day.setFocusable(false);
        day.setBackgroundColor(Color.TRANSPARENT);// 设置背景颜色
        day.setTextColor(ContextCompat.getColor(context, R.color.color_606266));
        // The single-argument setTextSize is in scaled pixels.
        day.setTextSize(10);
        day.setText(getItem(position).toString());
        return day;
    }
}
