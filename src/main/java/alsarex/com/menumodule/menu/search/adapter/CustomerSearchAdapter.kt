/*
 * Binds customer search results from a list it reads directly. Each bind sets the name, shows the
 * more marker only for a node with children, and attaches a click listener that holds this adapter
 * and the row's customer.
 */
package alsarex.com.menumodule.menu.search.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.xy.commonlib.util.CommonUtils
import alsarex.com.menumodule.R
import alsarex.com.menumodule.menu.search.dao.MCustomerDao

/**
 * Customers found by name; a row with children shows ">" and opens them when tapped.
 */
class CustomerSearchAdapter(val activity: Activity, private val list: ArrayList<MCustomerDao>) :
    RecyclerView.Adapter<CustomerSearchAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = CommonUtils.inflateLayout(R.layout.m_item_customer_view)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val dao = list[position]
        holder.itemView.findViewById<TextView>(R.id.m_item_customer_nameTv).text = dao.name
        // Null and empty children both count as a leaf and hide the marker.
        holder.itemView.findViewById<TextView>(R.id.m_item_customer_moreTv).visibility =
            if (dao.children.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A new listener is built on every bind, so a recycled row carries its current customer.
        holder.itemView.setOnClickListener(CustomerClickListener(this, dao))
    }
}
