/*
 * Shows one row per Detail, numbered from 1, with the project name followed by its material count.
 * Inside each row it nests a list of that Detail's materials backed by a MaterialAdapter. The mode
 * given to the constructor is passed unchanged to every nested adapter, and a divider separates
 * rows except after the last.
 */
package alsarex.com.samodule.index.tab.rapid_test.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.views.LListView;

import java.util.ArrayList;

import alsarex.com.samodule.R;
import alsarex.com.samodule.index.tab.rapid_test.detail.dao.Detail;

public class CheckProjectAdapter extends BaseAdapter {

    private ArrayList<Detail> details;
    private Context context;
    private int mode;

    public CheckProjectAdapter(ArrayList<Detail> details, Context context, int mode) {
        this.details = details;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckProjectViewHolder viewHolder;

        if (convertView == null) {
            convertView = CommonUtils.inflateLayout(R.layout.item_sa_rapid_question);
            viewHolder = new CheckProjectViewHolder();
            viewHolder.nameText = convertView.findViewById(R.id.xmItemInnerNameTv);
            viewHolder.numberText = convertView.findViewById(R.id.xmItemInnerNumTv);
            viewHolder.materialList = convertView.findViewById(R.id.sa_xmItemListV);
            viewHolder.divider = convertView.findViewById(R.id.sa_xmItemLineTv);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (CheckProjectViewHolder) convertView.getTag();
        }

        Detail detail = details.get(position);
        // Position is zero-based, so row 0 shows "1." and row 4 shows "5."; a project with three
        // materials gets its name followed by "(3项)".
        viewHolder.numberText.setText((position + 1) + ".");
        viewHolder.nameText.setText(detail.getCheckProject() + "(" + detail.getMaterialDetails().size() + "项)");
        // A fresh MaterialAdapter is set on each bind, so a recycled row never shows the previous
        // Detail's materials.
        viewHolder.materialList.setAdapter(new MaterialAdapter(detail.getMaterialDetails(), context, mode));

        // With five details, only position 4 hides the divider; the VISIBLE branch restores it on
        // a row recycled from the last position.
        if (position == details.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private class CheckProjectViewHolder {
        TextView nameText;
        TextView numberText;
        LListView materialList;
        TextView divider;
    }

}
