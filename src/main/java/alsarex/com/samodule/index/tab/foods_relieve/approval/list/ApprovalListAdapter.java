/*
 * Lists approval users as single-line text rows, each showing the user name followed by the
 * position name in parentheses. The adapter reads the list passed to the constructor directly, so
 * changes made to that list appear after notifyDataSetChanged. The Context argument is accepted
 * but not stored.
 */
package alsarex.com.samodule.index.tab.foods_relieve.approval.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;

import java.util.ArrayList;

import alsarex.com.samodule.R;
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao;

public class ApprovalListAdapter extends BaseAdapter {

    private ArrayList<ApprovalRyListDao> items;

    public ApprovalListAdapter(ArrayList<ApprovalRyListDao> items, Context context) {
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
        ViewHolder holder;
        // A view is inflated and its label looked up only when no recycled view is offered; a
        // recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = CommonUtils
                    .inflateLayout(R.layout.sa_detail_string_item);
            holder = new ViewHolder();
            holder.label = convertView.findViewById(R.id.saItemStringTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ApprovalRyListDao dao = items.get(position);
        // For example, user A with position Manager shows as A(Manager), with no space before the
        // parenthesis.
        holder.label.setText(dao.getUserName()+"("+dao.getPositionName()+")");

        return convertView;
    }

    private class ViewHolder {
        TextView label;
    }

}
