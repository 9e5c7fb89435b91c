/*
 * Shows each SearchOrgDao name in a sa_check_xm_item row, in the order of the list given, and
 * gives each row a SearchOrgClickListener holding this adapter and the tapped organisation. The
 * listener can read the mode through getMode to decide what a tap does, because the adapter keeps
 * no selection of its own. The list is shown as passed in, so changes to it appear only after a
 * notify call.
 */
package alsarex.com.samodule.index.tab.self_check.search.listeners

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.search.dao.SearchOrgDao

/** Organisations found (mode 0, saved to history on a tap) or the search history (mode 1). */
class SASearchStringListAdapter(val activity: Activity, private val list: ArrayList<SearchOrgDao>, private val mode: Int) :
        RecyclerView.Adapter<SASearchStringListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun getMode() = mode

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(activity).inflate(R.layout.sa_check_xm_item, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.saCheckXmNameTv).text = list[position].name
        holder.itemView.setOnClickListener(SearchOrgClickListener(this, list[position]))
    }
}
