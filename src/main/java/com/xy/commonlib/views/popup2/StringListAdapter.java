/*
 * Adapts a list of TypeItem objects to rows of the common string item layout, each showing the
 * item's getText value. Rows are reused through a holder kept in the view tag.
 */
package com.xy.commonlib.views.popup2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.R;
import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.model.TypeItem;

import java.util.ArrayList;

public class StringListAdapter extends BaseAdapter {

    private ArrayList<TypeItem> items;

    private class ViewHolder {
        TextView label;
    }

    public StringListAdapter(ArrayList<TypeItem> items, Context context) {
        super();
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
        // Ids are positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its label looked up once, while a recycled row gets the holder
        // back from its tag, so each call only resets the text.
        if (convertView == null) {
            convertView = CommonUtils.inflateLayout(R.layout.common_string_item);
            holder = new ViewHolder();
            holder.label = convertView.findViewById(R.id.saItemStringTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.label.setText(items.get(position).getText());
        return convertView;
    }
}
