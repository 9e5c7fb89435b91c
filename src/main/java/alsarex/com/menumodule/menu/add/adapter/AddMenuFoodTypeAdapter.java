/*
 * Renders one row per food type, showing the type name followed by a colon and a TagLayout of that
 * type's foods. Each bind builds a fresh AddMenuFoodAdapter over the row's food list. That child
 * adapter shares the selection map given to this constructor.
 */
package alsarex.com.menumodule.menu.add.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.views.taglayout.TagLayout;

import java.util.List;
import java.util.Map;

import alsarex.com.menumodule.R;
import alsarex.com.menumodule.menu.add.dao.MMenuAddFoodDao;

/**
 * 添加食谱的ListView adapter
 */

public class AddMenuFoodTypeAdapter extends BaseAdapter {
    private List<MMenuAddFoodDao> items;


    /**
     * Stored as passed and only forwarded to the child adapters, so changes the caller makes to it
     * appear once the rows are redrawn.
     */
    private Map<String, String> selectedFoods;

    public AddMenuFoodTypeAdapter(Map<String, String> selectedFoods, List<MMenuAddFoodDao> items) {
        this.selectedFoods = selectedFoods;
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = CommonUtils.inflateLayout(R.layout.m_item_add_menu_tafood_view);
            viewHolder.typeNameView = convertView.findViewById(R.id.m_item_typeNameTv);
            viewHolder.foodTagLayout = convertView.findViewById(R.id.m_item_typeFoodTagLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A type named "Meat" is shown as "Meat:".
        viewHolder.typeNameView.setText(items.get(position).getType() + ":");
        // A new child adapter is created on every bind, because a recycled row may have shown
        // another type's foods.
        viewHolder.foodTagLayout.setAdapter(new AddMenuFoodAdapter(selectedFoods,items.get(position).getFoodlist()));
        return convertView;
    }

    private class ViewHolder {
        TextView typeNameView;
        TagLayout foodTagLayout;
    }
}
