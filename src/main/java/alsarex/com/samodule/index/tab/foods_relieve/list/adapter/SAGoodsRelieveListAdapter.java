/*
 * Binds food release rows to a RecyclerView and opens a detail when a row is tapped. The adapter
 * keeps the caller's activity and list. It passes itself, as an ActivityProvider, together with
 * the row's data to DetailOpenClickListener, so that listener reaches the activity through
 * getActivity. Title and status texts are looked up in OptionConfig.OPTIONS on every bind.
 */
package alsarex.com.samodule.index.tab.foods_relieve.list.adapter;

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
import alsarex.com.samodule.index.tab.foods_relieve.list.dao.FoodReleaseListDao;

/** Rows of the food release list; a tap opens the detail. */
public class SAGoodsRelieveListAdapter extends RecyclerView.Adapter<SAGoodsRelieveListAdapter.Holder> implements ActivityProvider {
    private final Activity activity;
    /**
     * The caller's list is kept by reference; getItemCount and onBindViewHolder read it directly.
     */
    private final ArrayList<FoodReleaseListDao> list;

    public SAGoodsRelieveListAdapter(Activity activity, ArrayList<FoodReleaseListDao> list) {
        this.activity = activity;
        this.list = list;
    }

    public Activity getActivity() {
        return activity;
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding only sets text.
         */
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
        // The parent is not used; inflation goes through CommonUtils.
        return new Holder(CommonUtils.inflateLayout(R.layout.sa_core_list_item));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FoodReleaseListDao dao = list.get(position);
        ArrayList<String> projects = OptionConfig.OPTIONS.projectOptions();
        // project is an index into the project options; a value outside 0 until size, e.g. 5 with
        // three options, leaves the title empty.
        holder.title.setText(dao.getProject() >= 0 && dao.getProject() < projects.size() ? projects.get(dao.getProject()) : "");
        holder.content.setText(dao.getCustomerName() + " " + (dao.getReason() == null ? "" : dao.getReason()));
        // status is turned into its decimal string and compared with each typeId; when several
        // options match, the last one's text stays.
        for (TypeItem item : OptionConfig.OPTIONS.auditStatusOptions()) {
            if (String.valueOf(dao.getStatus()).equals(item.getTypeId())) holder.status.setText(item.getText());
        }
        holder.date.setText(DateUtils.formatDate(dao.getCreateTime()));
        // A new listener is made on each bind, so it always carries the dao of the current
        // position.
        holder.itemView.setOnClickListener(new DetailOpenClickListener(this, dao));
    }
}
