/*
 * Binds each PenaltyListDao to a sa_item_check_list row showing the canteen name, the formatted
 * check time, the status text from OptionConfig, and a summary of department, problem count and
 * profit/manager amounts. Each bound row gets a fresh OpenDetailClickListener for its item.
 */
package alsarex.com.samodule.index.tab.penalty.list.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.penalty.list.SAPenaltyListActivity
import alsarex.com.samodule.index.tab.penalty.list.dao.PenaltyListDao
import alsarex.com.samodule.index.tab.penalty.list.listactions.OpenDetailClickListener
import com.xy.commonlib.util.DateUtils

/** Rows of the penalty list; a tap opens the detail. */
class SAPenaltyListAdapter(val activity: SAPenaltyListActivity, val list: ArrayList<PenaltyListDao>) :
        RecyclerView.Adapter<SAPenaltyListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(activity).inflate(R.layout.sa_item_check_list, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.saListNameTv).text = item.customerName
        view.findViewById<TextView>(R.id.saListDateTv).text = DateUtils.formatDate(item.checkTime)
        view.findViewById<TextView>(R.id.saListStateTv).text = OptionConfig.OPTIONS.submitStatusText(item.submitStatus)
        view.findViewById<TextView>(R.id.saListContentTv).text =
                "${item.checkDept ?: ""}  问题${item.problemNum}  ${item.profitAmount ?: ""}/${item.managerAmount ?: ""}"
        // The listener is set on every bind because holders are reused for other positions.
        view.setOnClickListener(OpenDetailClickListener(this, item))
    }
}
