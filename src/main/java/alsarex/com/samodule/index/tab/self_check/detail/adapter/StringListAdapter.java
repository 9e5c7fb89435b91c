/*
 * Shows each string of a list as one text row in a recycled item view, with one adapter-wide flag
 * choosing single-line or wrapping text. The flag is read at bind time, so changing it affects
 * rows only when they are next bound.
 */
package alsarex.com.samodule.index.tab.self_check.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;

import java.util.ArrayList;

import alsarex.com.samodule.R;

public class StringListAdapter extends BaseAdapter{

    private ArrayList<String> items;
    /**
     * Defaults to true, so rows are single-line unless setSingleLine(false) is called.
     */
    private boolean singleLine = true;

    /**
     * Rows already on screen keep their old mode until the list redraws them.
     */
    public void setSingleLine(boolean singleLine){
        this.singleLine = singleLine;
    }

    public StringListAdapter(ArrayList<String> items, Context context){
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
        StringViewHolder holder;

        // Only a new row inflates its layout and caches the text view; recycled rows reuse the
        // holder from their tag.
        if (convertView == null){
            convertView = CommonUtils.inflateLayout(R.layout.sa_ctzj_detail_area_item);
            holder = new StringViewHolder();
            holder.textView = convertView.findViewById(R.id.sa_ctzj_detail_itemAreaTv);
            convertView.setTag(holder);
        }else{
            holder = (StringViewHolder) convertView.getTag();
        }

        holder.textView.setText(items.get(position));
        // Set on every bind because a recycled row may still carry the mode it had when last
        // shown.
        holder.textView.setSingleLine(singleLine);

        return convertView;
    }

    private class StringViewHolder {
        TextView textView;
    }

}
