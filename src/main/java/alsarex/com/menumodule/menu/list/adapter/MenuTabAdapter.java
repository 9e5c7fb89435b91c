/*
 * Feeds a list of tabs, each row showing a count string from items and a label from names at the
 * same position. Rows are inflated once and then reused through a ViewHolder kept in the view tag.
 * The selected position only decides the colour of each row's underline view, and the last row's
 * count is drawn in a separate colour. Neither setter notifies observers, so callers must redraw
 * the list themselves.
 */
package alsarex.com.menumodule.menu.list.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.CommonLibApp;
import com.xy.commonlib.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import alsarex.com.menumodule.R;

public class MenuTabAdapter extends BaseAdapter {

    /**
     * Count strings, one per tab; getCount follows the size of this list.
     */
    private List<String> items = new ArrayList<>();
    /**
     * Labels read by the same index as items, so it must hold at least getCount() entries or
     * getView throws.
     */
    private List<String> names = new ArrayList<>();
    /**
     * Starts at 0, so the first tab is underlined before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;

    public MenuTabAdapter(List<String> items, List<String> names) {
        this.items = items;
        this.names = names;
    }

    /**
     * Replaces only the counts; names stays as it was, so both lists must still line up.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means a new row: inflate it and cache its three views in the tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = CommonUtils.inflateLayout(R.layout.m_item_tab_view);
            holder.countText = convertView.findViewById(R.id.mMenuCountsTv);
            holder.nameText = convertView.findViewById(R.id.mDisNameTv);
            holder.lineView = convertView.findViewById(R.id.mLineTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // the last tab is highlighted in red
        if (position == items.size() - 1){
            holder.countText.setTextColor(ContextCompat.getColor(CommonLibApp.getAppContext(), R.color.color_ef381f));
        }else{
            holder.countText.setTextColor(ContextCompat.getColor(CommonLibApp.getAppContext(), R.color.color_000000));
        }
        holder.countText.setText(items.get(position));

        // Both branches set a colour because a recycled row keeps whatever colour it had last.
        if (selectedPosition == position) {
            holder.lineView.setBackgroundColor(ContextCompat.getColor(CommonLibApp.getAppContext(), R.color.m_color_58AF4E));
        } else {
            holder.lineView.setBackgroundColor(ContextCompat.getColor(CommonLibApp.getAppContext(), R.color.color_white));
        }
        holder.nameText.setText(names.get(position));


        return convertView;
    }

    /**
     * Only stores the index; the underline moves on the next getView pass, e.g. after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


    private class ViewHolder {
        TextView nameText;
        TextView countText;
        TextView lineView;
    }

}
