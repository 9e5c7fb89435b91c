/*
 * Renders one row per TypeDetail, showing its type name and a TagLayout listing that type's
 * varieties. Each bind builds a FoodAdapter over the row's variety list and hands it the same
 * selectedIds. Varieties whose ids appear there are highlighted in every row.
 */
package alsarex.com.menumodule.menu.detail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.views.taglayout.TagLayout;

import java.util.ArrayList;

import alsarex.com.menumodule.R;
import alsarex.com.menumodule.menu.detail.dao.TypeDetail;

/**
 * 菜系adapter
 */
public class CuisineTypeAdapter extends BaseAdapter {
    /**
     * Row order and count follow this list.
     */
    private ArrayList<TypeDetail> types;
    /**
     * Package-private and never changed here; passed unchanged to each child FoodAdapter.
     */
    ArrayList<Integer> selectedIds;

    public CuisineTypeAdapter(ArrayList<TypeDetail> types, ArrayList<Integer> selectedIds) {
        this.types = types;
        this.selectedIds = selectedIds;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = CommonUtils.inflateLayout(R.layout.m_item_detail_cusine_view);
            viewHolder.typeView = convertView.findViewById(R.id.mItemCuisineTypeTv);
            viewHolder.foodTagLayout = convertView.findViewById(R.id.mitemCuisineTagLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.typeView.setText(types.get(position).getTName());
        // A fresh child adapter on each bind keeps a recycled row from showing the varieties of
        // the type it last displayed.
        viewHolder.foodTagLayout.setAdapter(new FoodAdapter(types.get(position).getVarietyDetailList(), selectedIds));
        return convertView;
    }

    private class ViewHolder {
        TextView typeView;
        TagLayout foodTagLayout;
    }
}
