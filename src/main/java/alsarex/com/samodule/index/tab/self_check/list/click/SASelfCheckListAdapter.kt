/*
 * Binds each SelfCheckListDao to a row showing the customer name, the formatted check time, and a
 * state text that OptionConfig derives from submitStatus and changeStatus together. Each bind
 * installs a new ListItemClickListener holding this adapter and the row's dao. A recycled view
 * therefore always opens the record it is currently bound to.
 */
package alsarex.com.samodule.index.tab.self_check.list.click

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.self_check.list.dao.SelfCheckListDao
import com.xy.commonlib.util.DateUtils

/** Rows of the self-check list; a tap opens the detail through ListItemClickListener. */
class SASelfCheckListAdapter(private val activity: Activity, private val list: ArrayList<SelfCheckListDao>) :
        RecyclerView.Adapter<SASelfCheckListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Gives ListItemClickListener the host screen, since that listener receives the adapter rather
     * than the activity.
     */
    fun getActivity(): Activity = activity

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(activity).inflate(R.layout.sa_check_list_item, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val dao = list[position]
        holder.itemView.findViewById<TextView>(R.id.saCheckListNameTv).text = dao.customerName
        holder.itemView.findViewById<TextView>(R.id.saCheckListDateTv).text = DateUtils.formatDate(dao.checkTime)
        holder.itemView.findViewById<TextView>(R.id.saCheckListStateTv).text =
                OptionConfig.OPTIONS.reviewResultText(dao.submitStatus, dao.changeStatus)
        holder.itemView.setOnClickListener(ListItemClickListener(this, dao))
    }
}
