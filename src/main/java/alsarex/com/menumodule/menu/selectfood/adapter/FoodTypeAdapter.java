/*
 * Lists food types as chips, each showing the type name. At most one position is selected; its
 * chip gets the green-stroked background and green text, and every other chip gets the grey style.
 * Selection starts at -1, which matches no row, so nothing is highlighted until
 * setSelectedPosition is called and the list is redrawn.
 */
package alsarex.com.menumodule.menu.selectfood.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;

import java.util.List;

import alsarex.com.menumodule.R;
import alsarex.com.menumodule.menu.selectfood.dao.FoodTypeDao;

public class FoodTypeAdapter extends BaseAdapter {

    /**
     * -1 means no selection, since no row index is negative.
     */
    private int selectedPosition = -1;
    private List<FoodTypeDao> foodTypes;

    public FoodTypeAdapter(List<FoodTypeDao> foodTypes) {
        this.foodTypes = foodTypes;
    }

    /**
     * Stores the index only; the chips change on the next redraw.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflate and cache the TextView only for new rows; reused rows bring their holder in the
        // tag.
        if (view == null) {
            holder = new ViewHolder();
            view = CommonUtils.inflateLayout(R.layout.m_item_food_type);
            holder.nameText = view.findViewById(R.id.mfoodTypeTextView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.nameText.setText(foodTypes.get(i).getTName());
        // Background and text colour are set on both branches so a reused chip does not keep the
        // selected look.
        if (selectedPosition == i){
            holder.nameText.setBackgroundResource(R.drawable.m_white_solid_58af4e_stroke_shape);
            holder.nameText.setTextColor(CommonUtils.getColor2(R.color.m_color_58AF4E));
        }else {
            holder.nameText.setBackgroundResource(R.drawable.m_white_solid_eeeeee_stroke_shape);
            holder.nameText.setTextColor(CommonUtils.getColor2(R.color.color_666666_si));
        }
        return view;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private class ViewHolder {
        TextView nameText;
    }
}
