/*
 * Shows each string of a list as one TextView row and reuses rows through a holder stored in the
 * view's tag.
 */
package alsarex.com.samodule.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;

import java.util.ArrayList;

import alsarex.com.samodule.R;

//仅显示一个字段
public class StringListAdapter extends BaseAdapter {
    private ArrayList<String> items;

    /**
     * Only the list is kept. The context argument is not stored, and inflation goes through
     * CommonUtils.
     */
    public StringListAdapter(ArrayList<String> items, Context context) {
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
        // A new row is inflated only when no view is offered for reuse, and its TextView is cached
        // in the tag.
        if (convertView == null) {
            convertView = CommonUtils.inflateLayout(R.layout.sa_detail_string_item);
            holder = new StringViewHolder();
            holder.text = convertView.findViewById(R.id.saItemStringTv);
            convertView.setTag(holder);
        } else {
            holder = (StringViewHolder) convertView.getTag();
        }
        // The text is always reset, so a reused row never keeps the previous string.
        holder.text.setText(items.get(position));
        return convertView;
    }

    private class StringViewHolder{
        TextView text;
    }
}
