/*
 * Removes one item view and then removes containers that are left empty, working outward. If
 * parentLayout is now empty, subItemView leaves inner2Layout. If inner2Layout is then empty too,
 * itemGroupView leaves outerLayout.
 */
package alsarex.com.samodule.index.tab.self_check.add

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.R

class SelfCheckRemoveItemListener(
    private val activity: SASelfCheckAddActivity,
    private val parentLayout: LinearLayout,
    private val itemView: View,
    private val itemGroupView: View,
    private val subItemView: View,
    private val outerLayout: LinearLayout
) : View.OnClickListener {

    override fun onClick(v: View) {
        parentLayout.removeView(itemView)
        if (parentLayout.childCount == 0) {
            val inner2Layout = itemGroupView.findViewById<LinearLayout>(R.id.inner2Layout)
            inner2Layout.removeView(subItemView)
            if (inner2Layout.childCount == 0) {
                outerLayout.removeView(itemGroupView)
            }
        }
        // These calls run after the removals so they see the updated view tree.
        activity.setBottomData()
        activity.refreshViewData()
    }
}
