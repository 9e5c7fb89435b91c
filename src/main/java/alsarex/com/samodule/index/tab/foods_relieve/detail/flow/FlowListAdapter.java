/*
 * Renders workflow steps as a vertical timeline. Each row shows the operator and position, the
 * formatted operate time, and the remark, with connector lines above and below. Which lines are
 * visible depends on the row's place in the list: the first row loses its top line and the last
 * row loses its bottom line. The Context argument is accepted but not stored.
 */
package alsarex.com.samodule.index.tab.foods_relieve.detail.flow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.util.DateUtils;
import com.xy.commonlib.util.CommonUtils;

import java.util.ArrayList;

import alsarex.com.samodule.R;
import alsarex.com.samodule.index.tab.self_check.detail.dao.WorkFlow;

public class FlowListAdapter extends BaseAdapter {

    /** 流程环节集合 */
    private ArrayList<WorkFlow> flows;

    public FlowListAdapter(ArrayList<WorkFlow> flows, Context context) {
        this.flows = flows;
    }

    @Override
    public int getCount() {
        return flows.size();
    }

    @Override
    public Object getItem(int position) {
        return flows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // All five views are looked up once per inflated row and cached in the tag; recycled rows
        // skip the lookups.
        if (convertView == null) {
            convertView = CommonUtils
                    .inflateLayout(R.layout.sa_ctzj_detail_flow_item);
            holder = new ViewHolder();
            holder.userName = convertView.findViewById(R.id.saFlowUserNameTv);
            holder.date = convertView.findViewById(R.id.saFlowDateTv);
            holder.content = convertView.findViewById(R.id.saFlowContentTv);
            holder.topLine = convertView.findViewById(R.id.saFlowTopLineTv);
            holder.bottomLine = convertView.findViewById(R.id.saFlowBottomLineTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WorkFlow flow = flows.get(position);
        // Unlike the approval list, a space separates the name from the parenthesis, as in A
        // (Clerk).
        holder.userName.setText(flow.getUserName() + " ("
                + flow.getPositionName() + ")");
        holder.date.setText(DateUtils.formatDate(flow.getOperateTime()));
        holder.content.setText(flow.getMark());

        // 首尾环节隐藏连接线
        if (flows.size() == 1) {
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else if (position == 0) {
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else if (position == flows.size() - 1) {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView userName;
        TextView date;
        TextView content;
        TextView topLine;
        TextView bottomLine;
    }

}
