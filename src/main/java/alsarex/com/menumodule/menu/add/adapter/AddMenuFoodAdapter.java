/*
 * Renders a list of Food items as text tags for a TagLayout. A tag is coloured m_color_ec7930 when
 * its food's id is a key in the shared selection map, and color_666666_si otherwise.
 * AddMenuFoodTypeAdapter builds one of these per food-type row and passes the same map each time,
 * so every row reads the same selection.
 */
package alsarex.com.menumodule.menu.add.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;

import java.util.List;
import java.util.Map;

import alsarex.com.menumodule.R;
import alsarex.com.menumodule.menu.detail.dao.Food;

/**
 * 食料标签列表
 */

public class AddMenuFoodAdapter extends BaseAdapter {
    private List<Food> foods;


    /**
     * Keys are food ids as strings and values are never read here; a null map leaves every tag
     * unselected.
     */
    private Map<String, String> selectedFoods;

    public AddMenuFoodAdapter(Map<String, String> selectedFoods, List<Food> foods) {
        this.selectedFoods = selectedFoods;
        this.foods = foods;
    }


    @Override
    public int getCount() {
        return foods.size();
    }

    @Override
    public Object getItem(int position) {
        return foods.get(position);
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
            convertView = CommonUtils.inflateLayout(R.layout.m_item_add_menu_food_view);
            viewHolder.nameView = convertView.findViewById(R.id.mfoodTextView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(foods.get(position).getName());
        // Clears any background, so only the text colour marks a tag as selected.
        viewHolder.nameView.setBackgroundResource(0);
        // The id is turned into a string key to match the map, e.g. id 42 is looked up as "42".
        if (selectedFoods != null && selectedFoods.containsKey(foods.get(position).getId() + "")) {
            viewHolder.nameView.setTextColor(CommonUtils.getColor2(R.color.m_color_ec7930));
        } else {
            viewHolder.nameView.setTextColor(CommonUtils.getColor2(R.color.color_666666_si));
        }
        return convertView;
    }


    private class ViewHolder {
        TextView nameView;

    }
}
