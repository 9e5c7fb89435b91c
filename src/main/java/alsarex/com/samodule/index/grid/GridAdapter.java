/*
 * Fills grid cells with each GridItem's title and icon and makes each cell open the item's target
 * activity when tapped. Self-check, third-check and internal-inspection lists get three string
 * extras, all set to empty. Penalty and special-incentive lists get two of those extras. Any other
 * target opens with no extras, and a null target does nothing.
 */
package alsarex.com.samodule.index.grid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;

import java.util.ArrayList;

import alsarex.com.samodule.AppConfig;
import alsarex.com.samodule.R;
import alsarex.com.samodule.index.model.GridItem;
import alsarex.com.samodule.index.tab.internal_inspection.list.SAInternalInspectionListActivity;
import alsarex.com.samodule.index.tab.penalty.list.SAPenaltyListActivity;
import alsarex.com.samodule.index.tab.self_check.list.SASelfCheckListActivity;
import alsarex.com.samodule.index.tab.special_incentive.list.SASpecialIncentiveListActivity;
import alsarex.com.samodule.index.tab.third_check.list.SAThirdCheckListActivity;

public class GridAdapter extends BaseAdapter {
    private ArrayList<GridItem> items;
    /**
     * Set only by the two-argument constructor. The click handler uses it to start activities.
     */
    private Context mContext;

    public GridAdapter(ArrayList<GridItem> items) {
        this.items = items;
    }

    public GridAdapter(ArrayList<GridItem> items, Context context) {
        this.items = items;
        this.mContext = context;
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
        GridViewHolder holder;
        if (convertView == null) {
            convertView = CommonUtils.inflateLayout(R.layout.sa_index_griditem);
            holder = new GridViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // These lookups run on every bind, not only when the view is inflated, so the holder
        // fields always match this cell's views.
        holder.text = convertView.findViewById(R.id.commomtextView);
        holder.icon = convertView.findViewById(R.id.commomimageView);
        GridItem item = items.get(position);
        holder.text.setText(item.getTitle());
        // The title comes from getTitle only, so the text shows the string title and not titleRes.
        holder.icon.setImageResource(item.getIconRes());

        //设置点击事件
        convertView.setOnClickListener(v -> {
            // An item with no target gets a click listener that does nothing.
            if (item.getTarget() != null) {
                // Targets are matched by class identity with ==, so only these exact activity
                // classes get the extras.
                if (item.getTarget() == SASelfCheckListActivity.class || item.getTarget() == SAThirdCheckListActivity.class ||
                        item.getTarget() == SAInternalInspectionListActivity.class) {
                    Bundle bundle = new Bundle();
                    // The keys come from AppConfig and every value is an empty string. The target
                    // activity gets the keys with blank values.
                    bundle.putString(AppConfig.Companion.getTypeSubmit(), "");
                    bundle.putString(AppConfig.Companion.getTypeChange(), "");
                    bundle.putString(AppConfig.Companion.getDclType(), "");
                    mContext.startActivity(new Intent(mContext, item.getTarget()).putExtras(bundle));
                }else if (item.getTarget() == SAPenaltyListActivity.class || item.getTarget() == SASpecialIncentiveListActivity.class) {
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConfig.Companion.getTypeSubmit(), "");
                    bundle.putString(AppConfig.Companion.getDclType(), "");
                    mContext.startActivity(new Intent(mContext, item.getTarget()).putExtras(bundle));
                } else {
                    // Any other target is started with a plain intent and no extras.
                    mContext.startActivity(new Intent(mContext, item.getTarget()));
                }
            }
        });
        return convertView;
    }

    class GridViewHolder {
        TextView text;
        ImageView icon;
    }
}
