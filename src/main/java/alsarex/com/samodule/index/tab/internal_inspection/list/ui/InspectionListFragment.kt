/*
 * Binds inspection rows to a RecyclerView. Holder caches no views, so each bind looks up the name,
 * date and state views by id. The state text comes from OptionConfig.OPTIONS.checkStatusText with
 * the submit and change statuses. Taps go to InspectionListOpenDetailListener, which gets this
 * adapter and the row, and the adapter exposes the activity publicly as hostActivity.
 */
package alsarex.com.samodule.index.tab.internal_inspection.list.ui

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.internal_inspection.list.dao.InternalInspectionListDao
import com.xy.commonlib.util.DateUtils

/** Rows of the inspection list (the list's adapter, despite the name); a tap opens the detail. */
class InspectionListFragment(val hostActivity: Activity, private val list: ArrayList<InternalInspectionListDao>) :
        RecyclerView.Adapter<InspectionListFragment.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(hostActivity).inflate(R.layout.sa_check_list_item, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val dao = list[position]
        holder.itemView.findViewById<TextView>(R.id.saCheckListNameTv).text = dao.customerName
        holder.itemView.findViewById<TextView>(R.id.saCheckListDateTv).text = DateUtils.formatDate(dao.checkTime)
        holder.itemView.findViewById<TextView>(R.id.saCheckListStateTv).text =
                OptionConfig.OPTIONS.checkStatusText(dao.submitStatus, dao.changeStatus)
        holder.itemView.setOnClickListener(InspectionListOpenDetailListener(this, dao))
    }
}
