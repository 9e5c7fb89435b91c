/*
 * Lists food varieties as chips in one of three styles. A variety whose id, as a string, is a key
 * of typeMap gets the green style, and if that id also appears in selectedIds it is restyled as
 * the inner comment says. All other varieties get the grey style. Both collections are kept as the
 * caller's own instances, so changes made to them show on the next redraw.
 */
package alsarex.com.menumodule.menu.selectfood.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alsarex.com.menumodule.R;
import alsarex.com.menumodule.menu.selectfood.dao.FoodVarietyResp1;

public class FoodVarietyAdapter extends BaseAdapter {

    /**
     * Keys are variety ids as decimal strings; only the keys are read here, never the values.
     */
    private Map<String, String> typeMap;
    private List<FoodVarietyResp1> varieties;
    /**
     * May be null; getView then skips the selected check and leaves key-matched rows green.
     */
    private List<String> selectedIds;

    public FoodVarietyAdapter(Map<String, String> typeMap, ArrayList<String> selectedIds, List<FoodVarietyResp1> varieties) {
        this.typeMap = typeMap;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = CommonUtils.inflateLayout(R.layout.m_item_food_type);
            holder.nameText = view.findViewById(R.id.mfoodTypeTextView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.nameText.setText(varieties.get(i).getFName());
        // The id becomes a string by concatenation, e.g. id 12 becomes "12", so map keys must use
        // that same form.
        if (typeMap.containsKey("" +varieties.get(i).getId())) {
            holder.nameText.setBackgroundResource(R.drawable.m_white_solid_58af4e_stroke_shape);
            holder.nameText.setTextColor(CommonUtils.getColor2(R.color.m_color_58AF4E));
            if (selectedIds != null) {
                // items that are also in the selected list get the orange style
                for (int j = 0; j < selectedIds.size(); j++) {
                    if (selectedIds.get(j).equals("" + varieties.get(i).getId())) {
                        holder.nameText.setBackgroundResource(R.drawable.m_rect_radius_ffeadd_stroke_fc7203_shape);
                        holder.nameText.setTextColor(CommonUtils.getColor2(R.color.m_color_fc7203));
                        break;
                    }
                }
            }
        } else {
            // Rows whose id is not a key fall back to grey even when listed in selectedIds.
            holder.nameText.setBackgroundResource(R.drawable.m_white_solid_eeeeee_stroke_shape);
            holder.nameText.setTextColor(CommonUtils.getColor2(R.color.color_666666_si));
        }

        return view;
    }


    private class ViewHolder {
        TextView nameText;
    }
}
