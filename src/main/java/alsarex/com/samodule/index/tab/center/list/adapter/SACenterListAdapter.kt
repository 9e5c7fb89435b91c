/*
 * Lists top-level canteens by name. Each row gets a CustomerItemClickListener built from this
 * adapter and that row's item, and the public activity property is what that listener can use to
 * reach the screen.
 */
package alsarex.com.samodule.index.tab.center.list.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.xy.commonlib.util.CommonUtils
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.center.list.dao.X

/** Rows of canteens; a tap opens the children or returns the canteen (CustomerItemClickListener). */
class SACenterListAdapter(val activity: Activity, private val list: ArrayList<X>) : RecyclerView.Adapter<SACenterListAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.saItemStringTv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(CommonUtils.inflateLayout(R.layout.sa_detail_string_item))

    override fun getItemCount() = list.size

    /**
     * Binding creates a fresh listener every time, so a recycled row never keeps the item of its
     * previous position; later changes to the list show only after a notify call.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = list[position].name
        holder.itemView.setOnClickListener(CustomerItemClickListener(this, list[position]))
    }
}
