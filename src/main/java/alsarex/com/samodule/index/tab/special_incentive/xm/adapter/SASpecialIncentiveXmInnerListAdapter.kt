/*
 * Shows the name of each IncentiveXmDao in list in an sa_item_xm_name row, and gives every row a
 * click listener bound to this adapter and that entry. Holder keeps only the inflated view, so the
 * name view is looked up on each bind.
 */
package alsarex.com.samodule.index.tab.special_incentive.xm.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.special_incentive.xm.dao.IncentiveXmDao

/** The incentive items to pick from; a tap picks one. */
class SASpecialIncentiveXmInnerListAdapter(val activity: Activity, val list: ArrayList<IncentiveXmDao>) :
        RecyclerView.Adapter<SASpecialIncentiveXmInnerListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(activity).inflate(R.layout.sa_item_xm_name, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.saXmNameTv).text = list[position].name
        // A new listener is created on each bind, so a recycled row always refers to its current
        // entry.
        holder.itemView.setOnClickListener(IncentiveItemClickListener(this, list[position]))
    }
}
