/*
 * Shows a list of strings in an AdapterView, one common_string_item row each, reusing row views
 * through a ViewHolder kept in the view's tag.
 */
package com.xy.commonlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.R;
import com.xy.commonlib.util.CommonUtils;

import java.util.ArrayList;

public class StringListAdapter extends BaseAdapter {
    private ArrayList<String> items;

    public StringListAdapter(ArrayList<String> items, Context context) {
        // Keeps the caller's list as given, so later changes to it show after
        // notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a new row is inflated and gets a holder; a recycled row reuses the holder stored in
        // its tag, skipping findViewById.
        if (convertView == null) {
            convertView = CommonUtils.inflateLayout(R.layout.common_string_item);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.saItemStringTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(items.get(position));

        return convertView;
    }

    private class ViewHolder {
        TextView textView;
    }
}
