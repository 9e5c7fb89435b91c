/*
 * Binds each Data entry into a sa_item_check_list row: canteen name, date through
 * DateUtils.formatDate, state through OptionConfig.OPTIONS.submitStatusText, and a summary line.
 * Taps go to a ListItemClickListener that holds this adapter and the entry. getContext lets that
 * listener reach the context the rows were inflated with.
 */
package alsarex.com.samodule.index.tab.special_incentive.list.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.special_incentive.list.dao.Data
import com.xy.commonlib.util.DateUtils

/** Rows of the special incentive list; a tap opens the detail. */
class SASpecialIncentiveListAdapter(private val context: Context, val list: ArrayList<Data>) :
        RecyclerView.Adapter<SASpecialIncentiveListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun getContext() = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(context).inflate(R.layout.sa_item_check_list, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.saListNameTv).text = item.customerName
        view.findViewById<TextView>(R.id.saListDateTv).text = DateUtils.formatDate(item.checkTime)
        view.findViewById<TextView>(R.id.saListStateTv).text = OptionConfig.OPTIONS.submitStatusText(item.submitStatus)
        // A null checkDept or totalScore prints as empty text instead of "null", while itemNum
        // prints as it is. For example, department A with 3 questions and 5 points gives "A  问题3
        // 扣分5".
        view.findViewById<TextView>(R.id.saListContentTv).text = "${item.checkDept ?: ""}  问题${item.itemNum}  扣分${item.totalScore ?: ""}"
        view.setOnClickListener(ListItemClickListener(this, item))
    }
}
