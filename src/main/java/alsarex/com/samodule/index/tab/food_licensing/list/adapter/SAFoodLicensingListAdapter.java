/*
 * Binds each restaurant licence row to the four text views of sa_core_list_item and attaches an
 * OpenDetailListener for that row. Numeric codes become text through OptionConfig.OPTIONS lists
 * and the local label lookup; the end date goes through DateUtils. The list is held as passed, and
 * getActivity exists for the listener, which receives this adapter.
 */
package alsarex.com.samodule.index.tab.food_licensing.list.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;

import java.util.ArrayList;

import alsarex.com.samodule.R;
import alsarex.com.samodule.index.config.OptionConfig;
import com.xy.commonlib.model.TypeItem;
import com.xy.commonlib.util.DateUtils;
import alsarex.com.samodule.index.tab.food_licensing.list.click.OpenDetailListener;
import alsarex.com.samodule.index.tab.food_licensing.list.dao.CustomerInfoListDao;

/** Rows of the restaurant licence list; a tap opens the detail. */
public class SAFoodLicensingListAdapter extends RecyclerView.Adapter<SAFoodLicensingListAdapter.Holder> {
    private final Activity activity;
    private final ArrayList<CustomerInfoListDao> list;

    public SAFoodLicensingListAdapter(Activity activity, ArrayList<CustomerInfoListDao> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Read by OpenDetailListener, which holds the adapter rather than the activity.
     */
    public Activity getActivity() {
        return activity;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, content, status, date;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.saListTitleTv);
            content = view.findViewById(R.id.saListContentTv);
            status = view.findViewById(R.id.saListStatusTv);
            date = view.findViewById(R.id.saListDateTv);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(CommonUtils.inflateLayout(R.layout.sa_core_list_item));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CustomerInfoListDao dao = list.get(position);
        holder.title.setText(dao.getCustomerName());
        // Three codes become labels joined by " / "; an unmatched unit nature leaves an empty
        // middle, as in "a /  / b".
        holder.content.setText(label(OptionConfig.OPTIONS.natureOptions(), dao.getBusinessNature()) + " / " + label(OptionConfig.OPTIONS.unitNatureOptions(), dao.getUnitNature()) + " / " + label(OptionConfig.OPTIONS.managementModeOptions(), dao.getBusinessModel()));
        // Certificate status shows as its label alone, or an empty string when no option matches.
        holder.status.setText(label(OptionConfig.OPTIONS.certificateStatusOptions(), dao.getCertificateStatus()));
        // Only the end date is shown in the list; the start date is not part of this row's data.
        holder.date.setText(DateUtils.formatDate(dao.getCertificateEnd()));
        // A new listener per bind keeps a recycled row tied to the record now at this position.
        holder.itemView.setOnClickListener(new OpenDetailListener(this, dao));
    }

    /**
     * Linear scan comparing typeId with the code's decimal text; value 3 matches only typeId "3",
     * and a miss or an empty option list returns an empty string.
     */
    private static String label(ArrayList<TypeItem> options, int value) {
        for (TypeItem item : options) {
            if (String.valueOf(value).equals(item.getTypeId())) return item.getText();
        }
        return "";
    }
}
