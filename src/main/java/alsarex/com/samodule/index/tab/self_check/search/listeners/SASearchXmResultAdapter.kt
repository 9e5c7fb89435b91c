/*
 * Lists matching ItemX entries and lets SearchXmAddClickListener add them to the form.
 * selectedMap, keyed by item id as text, is the shared record of what is already chosen, and
 * getSelectedMap exposes it to the listener. A row's look is decided only at bind time, so after
 * the map changes the adapter must be notified before the dimming updates.
 */
package alsarex.com.samodule.index.tab.self_check.search.listeners

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ItemX

/** Standards matching the search, "project - standard"; those already on the form are greyed. */
class SASearchXmResultAdapter(val activity: Activity, private val items: ArrayList<ItemX>, private val selectedMap: HashMap<String, String>) :
        RecyclerView.Adapter<SASearchXmResultAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun getSelectedMap() = selectedMap

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(activity).inflate(R.layout.sa_check_xm_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.saCheckXmNameTv).text = "${item.pname} - ${item.name}"
        // The key is the id's decimal text, so id 42 looks up "42". A present key dims the row to
        // 40% opacity, but the row still takes taps.
        holder.itemView.alpha = if (selectedMap.containsKey(item.id.toString())) 0.4f else 1f
        holder.itemView.setOnClickListener(SearchXmAddClickListener(this, item))
    }
}
