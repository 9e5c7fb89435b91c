/*
 * Binds each project's name and routes a tap by the type of the hosting screen. The search screen
 * gets setXMinnerBZAdapter, and each of the three catalogue screens gets its own showStandards,
 * which replaces the list's adapter with that project's standards. Under a host of any other type,
 * a tap does nothing.
 */
package alsarex.com.samodule.index.tab.self_check.jcxm.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.internal_inspection.jcxm.SAInternalInspectionJcxmListActivity
import alsarex.com.samodule.index.tab.third_check.jcxm.SAThirdCheckJcxmListActivity
import alsarex.com.samodule.index.tab.self_check.jcxm.SASelfCheckJcxmListActivity
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ResultObject
import alsarex.com.samodule.index.tab.self_check.search.SASearchXMActivity

/** The check projects of the item catalogue; a tap shows that project's standards. */
class SAXmSearchAdapter(val activity: Activity, private val list: ArrayList<ResultObject>) :
        RecyclerView.Adapter<SAXmSearchAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(activity).inflate(R.layout.sa_check_xm_item, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val result = list[position]
        holder.itemView.findViewById<TextView>(R.id.saCheckXmNameTv).text = result.name
        holder.itemView.setOnClickListener {
            // This adapter is shared by the self-check, internal-inspection and third-check
            // catalogue screens, so a new host screen needs its own branch here or its taps are
            // ignored.
            when (activity) {
                is SASearchXMActivity -> activity.setXMinnerBZAdapter(result)
                is SASelfCheckJcxmListActivity -> SASelfCheckJcxmListActivity.showStandards(activity, result)
                is SAInternalInspectionJcxmListActivity -> SAInternalInspectionJcxmListActivity.showStandards(activity, result)
                is SAThirdCheckJcxmListActivity -> SAThirdCheckJcxmListActivity.showStandards(activity, result)
            }
        }
    }
}
