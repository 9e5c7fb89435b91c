/*
 * Routes a tap on an area row to MSelectAreaActivity: an area with children opens another area
 * level, and a leaf area is reported as selected.
 */
package alsarex.com.menumodule.menu.selectarea.adapter

import android.view.View
import alsarex.com.menumodule.menu.search.dao.MCustomerDao
import alsarex.com.menumodule.menu.selectarea.MSelectAreaActivity

class AreaItemClickListener internal constructor(private val holder: AreaViewHolder, private val customer: MCustomerDao) : View.OnClickListener {

    override fun onClick(view: View) {
        val children = customer.children
        // Null and empty children both count as a leaf, and the tap is ignored when the holder's
        // context is not MSelectAreaActivity.
        if (children != null && children.size > 0) {
            if (holder.getContext() is MSelectAreaActivity) {
                (holder.getContext() as MSelectAreaActivity).addAreaLevel(customer, children)
            }
        } else {
            if (holder.getContext() is MSelectAreaActivity) {
                (holder.getContext() as MSelectAreaActivity).onAreaSelected(customer)
            }
        }
    }
}
