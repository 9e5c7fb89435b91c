/*
 * Binds each IncentiveXmDao's name into an sa_item_xm_name row and sets a click listener on the
 * whole row for that entry, creating it anew on each bind.
 */
package alsarex.com.samodule.index.tab.special_incentive.xm.search_xm.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.special_incentive.xm.dao.IncentiveXmDao

/** Search results of incentive items; items in selectedMap can't be picked again. */
class IncentiveXmAdapter(val activity: Activity, val list: ArrayList<IncentiveXmDao>,
                         val selectedMap: HashMap<String, String>, val mode: Int) :
        RecyclerView.Adapter<IncentiveXmAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(activity).inflate(R.layout.sa_item_xm_name, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val dao = list[position]
        val tv = holder.itemView.findViewById<TextView>(R.id.saXmNameTv)
        tv.text = dao.name
        // The name view is disabled when the entry's id string is a key of selectedMap.
        tv.isEnabled = !selectedMap.containsKey(dao.id.toString())
        holder.itemView.setOnClickListener(IncentiveItemClickListener(this, dao))
    }
}
