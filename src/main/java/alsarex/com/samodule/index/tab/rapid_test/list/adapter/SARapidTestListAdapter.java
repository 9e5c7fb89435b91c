/*
 * Adapts rapid test summaries into list rows that show the canteen name, the status text and the
 * formatted check time. Holder looks up its four text views once, when it is created, so binding
 * only sets text. Each bind installs a RapidTestDetailClickListener holding this adapter and the
 * row's item, and getActivity lets that listener reach the activity.
 */
package alsarex.com.samodule.index.tab.rapid_test.list.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;

import java.util.ArrayList;

import alsarex.com.samodule.R;
import alsarex.com.samodule.index.config.OptionConfig;
import com.xy.commonlib.util.DateUtils;
import alsarex.com.samodule.index.tab.rapid_test.list.dao.RapidTestListDao;

/** Rows of the rapid test list; a tap opens the detail. */
public class SARapidTestListAdapter extends RecyclerView.Adapter<SARapidTestListAdapter.Holder> {
    private final Activity activity;
    /**
     * Stored as given rather than copied, so the caller's changes show once the adapter is
     * notified.
     */
    private final ArrayList<RapidTestListDao> list;

    public SARapidTestListAdapter(Activity activity, ArrayList<RapidTestListDao> list) {
        this.activity = activity;
        this.list = list;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Caches the row's text views, so binding skips the view lookups.
     */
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
        RapidTestListDao dao = list.get(position);
        holder.title.setText(dao.getCustomerName());
        // Cleared on every bind, so a recycled row never keeps text from another row.
        holder.content.setText("");
        holder.status.setText(OptionConfig.OPTIONS.detectStatusText(dao.getStatus()));
        holder.date.setText(DateUtils.formatDate(dao.getCheckTime()));
        holder.itemView.setOnClickListener(new RapidTestDetailClickListener(this, dao));
    }
}
