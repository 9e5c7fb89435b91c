/*
 * Binds each employee health record to the four text views of sa_core_list_item and attaches a
 * per-row EmployeeHealthClickListener. The adapter doubles as the EmployeeHealthActivityProvider
 * handed to that listener, so the listener reaches the activity through getActivity. The list is
 * held as passed, not copied, and codes are turned into text through OptionConfig.OPTIONS.
 */
package alsarex.com.samodule.index.tab.employee_heath.adapter;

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
import alsarex.com.samodule.index.employeehealth.click.EmployeeHealthActivityProvider;
import alsarex.com.samodule.index.employeehealth.click.EmployeeHealthClickListener;
import alsarex.com.samodule.index.tab.employee_heath.list.dao.EmployeeHeathListDao;

/** Rows of the employee health list; a tap opens the detail. */
public class SAEmployeeHeathListAdapter extends RecyclerView.Adapter<SAEmployeeHeathListAdapter.Holder> implements EmployeeHealthActivityProvider {
    private final Activity activity;
    private final ArrayList<EmployeeHeathListDao> list;

    public SAEmployeeHeathListAdapter(Activity activity, ArrayList<EmployeeHeathListDao> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Implements EmployeeHealthActivityProvider; this is how the row listener, which receives the
     * adapter, gets the activity.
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
        EmployeeHeathListDao dao = list.get(position);
        // A null position leaves a trailing space: a name A with no position shows "A "; a null
        // name prints as the text null.
        holder.title.setText(dao.getName() + " " + (dao.getPosition() == null ? "" : dao.getPosition()));
        holder.content.setText(dao.getCustomerName());
        // Job status and certificate validity codes are each turned into text by
        // OptionConfig.OPTIONS and joined with " / ".
        holder.status.setText(OptionConfig.OPTIONS.employmentText(dao.getJobStatus()) + " / " + OptionConfig.OPTIONS.validityText(dao.getHealthCertificateStatus()));
        // Start and end dates are formatted separately and joined with " - ", so a missing end
        // still shows the start and the dash.
        holder.date.setText(DateUtils.formatDate(dao.getHealthCertificateStart()) + " - " + DateUtils.formatDate(dao.getHealthCertificateEnd()));
        // A new listener per bind keeps a recycled row tied to the record now at this position.
        holder.itemView.setOnClickListener(new EmployeeHealthClickListener(this, dao));
    }
}
