/*
 * Lists area strings one per row, with a leading label view shown only on the first row so that it
 * reads as a heading for the whole list.
 */
package alsarex.com.menumodule.menu.detail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;

import java.util.ArrayList;

import alsarex.com.menumodule.R;

public class AreaAdapter extends BaseAdapter {

    /**
     * Rows follow this list's order and getCount follows its size, so an empty list shows no rows.
     */
    private ArrayList<String> areas;
    private boolean firstLabelVisible = true;

    public AreaAdapter(ArrayList<String> areas) {
        this.areas = areas;
    }

    public void setFirstLabelVisible(boolean firstLabelVisible) {
        this.firstLabelVisible = firstLabelVisible;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder stored in the view's tag, so findViewById runs only when a row view is
        // first inflated.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = CommonUtils.inflateLayout(R.layout.m_item_detail_area_view);
            viewHolder = new ViewHolder();
            viewHolder.beforeView = convertView.findViewById(R.id.mitembeforeTv);
            viewHolder.areaView = convertView.findViewById(R.id.mitemAreaTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set visibility because a recycled view may come from any row. INVISIBLE
        // rather than GONE keeps the label's space, so later area texts line up under the first
        // one.
        if (position == 0) {
            viewHolder.beforeView.setVisibility(View.VISIBLE);
            viewHolder.areaView.setText(areas.get(position));
        } else {
            viewHolder.beforeView.setVisibility(View.INVISIBLE);
            viewHolder.areaView.setText(areas.get(position));
        }

        return convertView;
    }

    private class ViewHolder {
        TextView beforeView;
        TextView areaView;
    }
}
