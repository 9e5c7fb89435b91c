/*
 * Renders WorkFlow steps as a vertical timeline. Each row shows the user and position name, the
 * operate time and the mark, plus a top and a bottom connector line. Which lines show depends only
 * on the row's position and the list size. Every branch sets both lines explicitly, because a
 * recycled row keeps whatever visibility it was last given.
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
import alsarex.com.samodule.index.tab.self_check.detail.dao.WorkFlow;

public class WorkFlowAdapter extends BaseAdapter {

    private ArrayList<WorkFlow> items;

    public WorkFlowAdapter(ArrayList<WorkFlow> items, Context context){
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
        WorkFlowViewHolder holder;
        // Only a new row inflates the layout and looks up its five views; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null){
            convertView = CommonUtils.inflateLayout(R.layout.sa_ctzj_detail_flow_item);

            holder = new WorkFlowViewHolder();
            holder.userName = convertView.findViewById(R.id.saFlowUserNameTv);
            holder.date = convertView.findViewById(R.id.saFlowDateTv);
            holder.content = convertView.findViewById(R.id.saFlowContentTv);
            holder.topLine = convertView.findViewById(R.id.saFlowTopLineTv);
            holder.bottomLine = convertView.findViewById(R.id.saFlowBottomLineTv);

            convertView.setTag(holder);
        }else{
            holder = (WorkFlowViewHolder) convertView.getTag();
        }

        WorkFlow workFlow = items.get(position);

        // For user "A" with position "B" this shows "A (B)"; a null part prints as "null" through
        // string concatenation.
        holder.userName.setText(workFlow.getUserName() + " (" + workFlow.getPositionName() + ")");
        holder.date.setText(workFlow.getOperateTime());
        holder.content.setText(workFlow.getMark());

        // A single step has no neighbours, so both lines are hidden; INVISIBLE rather than GONE
        // keeps their space so row layout stays the same.
        if (items.size() == 1){
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }else{
            // With three steps, position 0 shows only its bottom line, 1 shows both, and 2 shows
            // only its top line.
            if (position == 0){
                holder.topLine.setVisibility(View.INVISIBLE);
                holder.bottomLine.setVisibility(View.VISIBLE);
            }else{
                // The last step has no successor, so its bottom line is hidden. Other rows show
                // both lines.
                holder.topLine.setVisibility(View.VISIBLE);
                if (position == items.size() - 1){
                    holder.bottomLine.setVisibility(View.INVISIBLE);
                }else{
                    holder.bottomLine.setVisibility(View.VISIBLE);
                }
            }
        }

        return convertView;
    }

    private class WorkFlowViewHolder {
        TextView userName;
        TextView date;
        TextView content;
        TextView topLine;
        TextView bottomLine;
    }

}
