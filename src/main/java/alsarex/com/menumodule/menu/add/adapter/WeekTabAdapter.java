/*
 * Renders a row of day tabs, one per date, each showing a week name and the date formatted by
 * DateFormats.monthDayDot. The tab at selectedPosition gets the menu_circle_58af4e_shape
 * background with white text. Every other tab gets menu_circle_ffffff_shape with color_999999
 * text. Callers move the highlight through setSelectedPosition, which redraws the list.
 */
package alsarex.com.menumodule.menu.add.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.util.DateFormats;

import java.util.ArrayList;
import java.util.Date;

import alsarex.com.menumodule.R;
import alsarex.com.menumodule.menu.detail.MenuDetailActivity;

/**
 * 星期标签列表
 */

public class WeekTabAdapter extends BaseAdapter {
    private ArrayList<Date> dates;
    private Context context;
    /**
     * Index into dates of the highlighted tab. It starts at 0 and is not range-checked, so a value
     * outside dates highlights nothing.
     */
    private int selectedPosition;

    public WeekTabAdapter(ArrayList<Date> dates, Context context) {
        this.dates = dates;
        this.context = context;
        this.selectedPosition = 0;
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Without this, the list would keep showing the old highlight until something else redraws
        // it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = CommonUtils.inflateLayout(R.layout.m_item_add_tab_view);
            viewHolder = new ViewHolder();
            viewHolder.weekView = convertView.findViewById(R.id.mMenuWeekTv);
            viewHolder.dateView = convertView.findViewById(R.id.mDataTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Week names are looked up by the same index as dates, so position i pairs the i-th week
        // name with the i-th date. The name list must therefore be at least as long as dates.
        viewHolder.weekView.setText(MenuDetailActivity.Companion.getWeekNames().get(position));
        viewHolder.dateView.setText(DateFormats.monthDayDot.format(dates.get(position)));

        if (position == selectedPosition) {
            viewHolder.dateView.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            viewHolder.dateView.setBackgroundResource(R.drawable.menu_circle_58af4e_shape);
        } else {
            viewHolder.dateView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            viewHolder.dateView.setBackgroundResource(R.drawable.menu_circle_ffffff_shape);
        }
        return convertView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private class ViewHolder {
        TextView weekView;
        TextView dateView;
    }
}
