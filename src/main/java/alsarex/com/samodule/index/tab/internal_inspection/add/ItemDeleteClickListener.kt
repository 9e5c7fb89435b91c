/*
 * Deletes one item view from the inspection form and removes any containers that become empty. The
 * item is taken out of itemLayout. If itemLayout is then empty, the group container is removed
 * from the group's inner2Layout. If inner2Layout is then empty, the whole group is removed from
 * outerLayout. The activity then recomputes its bottom data and refreshes its views.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.R

internal class ItemDeleteClickListener(
        private val activity: SAInternalInspectionAddActivity,
        private val itemLayout: LinearLayout,
        private val itemView: View,
        private val groupView: View,
        private val groupContainerView: View,
        private val outerLayout: LinearLayout) : View.OnClickListener {

    override fun onClick(v: View?) {
        itemLayout.removeView(itemView)

        // Containers that no longer hold any item are removed as well
        if (itemLayout.childCount == 0) {
            val innerLayout = groupView.findViewById<LinearLayout>(R.id.inner2Layout)
            innerLayout.removeView(groupContainerView)

            if (innerLayout.childCount == 0) {
                outerLayout.removeView(groupView)
            }
        }

        // Both calls run after the views are removed, so they already see the item gone.
        activity.setBottomData()
        activity.refreshViewData()
    }
}
