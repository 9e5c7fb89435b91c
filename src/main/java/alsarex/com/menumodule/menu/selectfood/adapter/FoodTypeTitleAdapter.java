/*
 * Shows one text row per food type with its name in a single fixed colour and no selection state.
 * Rows reuse a view holder stored in the view's tag.
 */
package alsarex.com.menumodule.menu.selectfood.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import alsarex.com.menumodule.R;
import alsarex.com.menumodule.menu.selectfood.dao.FoodTypeDao;

public class FoodTypeTitleAdapter extends BaseAdapter {


    /**
     * The empty list is replaced by the constructor argument, which getCount and getView read
     * directly.
     */
    private List<FoodTypeDao> foodTypes = new ArrayList<>();

    public FoodTypeTitleAdapter(List<FoodTypeDao> foodTypes) {
        this.foodTypes = foodTypes;
    }

    @Override
    public int getCount() {
        return foodTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return foodTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated and their TextView cached; recycled rows fetch the holder from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = CommonUtils.inflateLayout(R.layout.list_item_rank_title_content);
            holder.nameText = convertView.findViewById(R.id.tvPopItemName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(foodTypes.get(position).getTName());
        // Set on every bind; the colour never depends on position.
        holder.nameText.setTextColor(CommonUtils.getColor2(R.color.color_ec7930));

        return convertView;
    }


    private class ViewHolder {
        TextView nameText;
    }
}
