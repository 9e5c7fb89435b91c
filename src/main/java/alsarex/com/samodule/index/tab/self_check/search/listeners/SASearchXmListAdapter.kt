/*
 * Lists ItemX names in the shared sa_check_xm_item row, one per entry in the order given. Each row
 * gets a SearchXmClickListener holding this adapter and the tapped item, so the listener can reach
 * the activity through it. Edits to the list show only after a notify call.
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

/** The items picked before (search history); a tap hands the item on again. */
class SASearchXmListAdapter(val activity: Activity, private val items: ArrayList<ItemX>, private val mode: Int) :
        RecyclerView.Adapter<SASearchXmListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(activity).inflate(R.layout.sa_check_xm_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.saCheckXmNameTv).text = items[position].name
        holder.itemView.setOnClickListener(SearchXmClickListener(this, items[position]))
    }
}
