/*
 * Renders a list of VarietyDetail entries as name tags separated by a divider view. A name is
 * coloured m_color_ec7930 when its id is in selectedIds, and color_666666_si otherwise.
 * CuisineTypeAdapter creates one of these per cuisine row.
 */
package alsarex.com.menumodule.menu.detail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;

import java.util.ArrayList;

import alsarex.com.menumodule.R;
import alsarex.com.menumodule.menu.detail.dao.VarietyDetail;

public class FoodAdapter extends BaseAdapter {
    private ArrayList<Integer> selectedIds;

    private ArrayList<VarietyDetail> varieties;

    /**
     * Both lists are stored as passed, so later changes by the caller show on the next redraw.
     */
    public FoodAdapter(ArrayList<VarietyDetail> varieties, ArrayList<Integer> selectedIds) {
        this.varieties = varieties;
        this.selectedIds = selectedIds;
    }

    @Override
    public int getCount() {
        return varieties.size();
    }

    @Override
    public Object getItem(int position) {
        return varieties.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = CommonUtils.inflateLayout(R.layout.m_item_detail_food_view);
            viewHolder = new ViewHolder();
            viewHolder.foodView = convertView.findViewById(R.id.mitemfoodTv);
            viewHolder.splitView = convertView.findViewById(R.id.mitemfoodsplitTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The colour is set inside the scan: a match sets the highlight and stops, and each
        // earlier miss sets grey. With ids [3, 7], a variety with id 7 goes grey at j = 0 and is
        // then highlighted at j = 1, while id 5 ends grey.
        for (int j = 0; j < selectedIds.size(); j++) {
            if (varieties.get(position).getId() == selectedIds.get(j)) {
                viewHolder.foodView.setTextColor(CommonUtils.getColor2(R.color.m_color_ec7930));
                break;
            } else {
                viewHolder.foodView.setTextColor(CommonUtils.getColor2(R.color.color_666666_si));
            }
        }
        viewHolder.foodView.setText(varieties.get(position).getFName());

        // 最后一项不显示分隔符
        if (position == varieties.size() - 1) {
            viewHolder.splitView.setVisibility(View.GONE);
        } else {
            // Set explicitly because a recycled view may come from the last position, where the
            // divider was hidden.
            viewHolder.splitView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView foodView;
        TextView splitView;
    }
}
