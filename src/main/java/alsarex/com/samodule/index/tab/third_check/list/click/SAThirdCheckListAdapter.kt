/*
 * Binds each ThirdCheckListDao to one sa_item_check_list row: customer name, formatted check time,
 * status text from OptionConfig, and a line with itemNum and score. Every bind gives the row a new
 * ThirdCheckListItemClickListener holding this adapter and that row's item.
 */
package alsarex.com.samodule.index.tab.third_check.list.click

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.third_check.list.SAThirdCheckListActivity
import alsarex.com.samodule.index.tab.third_check.list.dao.ThirdCheckListDao
import com.xy.commonlib.util.DateUtils

/** Rows of the third-check list; a tap opens the detail. */
class SAThirdCheckListAdapter(val activity: SAThirdCheckListActivity, val list: ArrayList<ThirdCheckListDao>) :
        RecyclerView.Adapter<SAThirdCheckListAdapter.Holder>() {

    /**
     * Plain holder; the row's views are looked up by id on every bind, not cached.
     */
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
        view.findViewById<TextView>(R.id.saListContentTv).text = "问题${item.itemNum}  得分${item.score}"
        // Replaced on each bind, so a recycled row opens the item now bound to it.
        view.setOnClickListener(ThirdCheckListItemClickListener(this, item))
    }
}
