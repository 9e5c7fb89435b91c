/*
 * Binds each standard's name, draws it at 40% alpha when its id string is a key of selectedMap,
 * and shows the saCheckXmTxIv icon only when existLast is 1. A tap on an unselected standard
 * writes the project onto the ItemX itself. Inside SASearchXMActivity the tap then hands the item
 * to sendEvent. Anywhere else it posts the ItemX on the event bus, where the modify screen's
 * onEvent(ItemX) turns it into a new problem, and then closes the catalogue.
 */
package alsarex.com.samodule.index.tab.self_check.jcxm.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ItemX
import alsarex.com.samodule.index.tab.self_check.search.SASearchXMActivity
import com.xy.commonlib.event.EventBusUtils

/**
 * The standards of one project. A tap stamps the project (pid, pname) on the standard and hands it
 * to the form; a standard already on the form (its id in selectedMap) is shown greyed and ignored.
 */
class SAXmInnerListAdapter(val activity: Activity, private val items: ArrayList<ItemX>, private val pname: String?,
                           private val pid: Int?, private val selectedMap: HashMap<String, String>) :
        RecyclerView.Adapter<SAXmInnerListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(activity).inflate(R.layout.sa_check_xm_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Keys are compared as strings, so a standard with id 12 counts as selected only if
        // selectedMap has the key "12"; a null or other existLast value hides the icon.
        val selected = selectedMap.containsKey(item.id.toString())
        holder.itemView.findViewById<TextView>(R.id.saCheckXmNameTv).text = item.name
        holder.itemView.alpha = if (selected) 0.4f else 1f
        holder.itemView.findViewById<ImageView>(R.id.saCheckXmTxIv).visibility =
                if (item.existLast == 1) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            if (!selected) {
                item.pid = pid
                item.pname = pname
                if (activity is SASearchXMActivity) {
                    activity.sendEvent(item)
                } else {
                    EventBusUtils.postEvent(item)
                    activity.finish()
                }
            }
        }
    }
}
