/*
 * Lists chosen foods by name as chips, reading rows from the list and deciding each chip's look
 * from the map. A food whose id string is a key in the map gets the green style, otherwise the
 * grey style, so a row stays listed but looks unselected once its key leaves the map. Both
 * collections are the caller's own instances and are read live on every redraw.
 */
package alsarex.com.menumodule.menu.selectfood.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;

import java.util.List;
import java.util.Map;

import alsarex.com.menumodule.R;
import alsarex.com.menumodule.menu.selectfood.dao.SelectTypeFoodDao;

public class SelectedFoodAdapter extends BaseAdapter {

    /**
     * Keys are food ids as strings; this adapter never reads the values.
     */
    private Map<String, SelectTypeFoodDao> selectTypeFoodDaoMap ;
    /**
     * Row source: order and row count come from here, not from the map.
     */
    private  List<SelectTypeFoodDao> selectTypeFoodDaos;

    public SelectedFoodAdapter(Map<String, SelectTypeFoodDao> selectTypeFoodDaoMap, List<SelectTypeFoodDao> selectTypeFoodDaos){
        this.selectTypeFoodDaoMap = selectTypeFoodDaoMap;
        this.selectTypeFoodDaos = selectTypeFoodDaos;
    }

    @Override
    public int getCount() {
        return selectTypeFoodDaos.size();
    }

    @Override
    public Object getItem(int position) {
        return selectTypeFoodDaos.get(position);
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
        holder.nameText.setText(selectTypeFoodDaos.get(i).getFoodname());
        // getFoodid()+"" turns e.g. 7 into "7", which must match how the keys were stored.
        if (selectTypeFoodDaoMap.containsKey(selectTypeFoodDaos.get(i).getFoodid()+"")){
            holder.nameText.setBackgroundResource(R.drawable.m_white_solid_58af4e_stroke_shape);
            holder.nameText.setTextColor(CommonUtils.getColor2(R.color.m_color_58AF4E));
        }else {
            holder.nameText.setBackgroundResource(R.drawable.m_white_solid_eeeeee_stroke_shape);
            holder.nameText.setTextColor(CommonUtils.getColor2(R.color.color_666666_si));
        }
        return view;
    }

    private class ViewHolder {
        TextView nameText;
    }
}
