/*
 * Removes one item row from its container when clicked.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

import android.view.View
import android.widget.LinearLayout

/**
 * 删除item点击事件
 */
internal class RemoveItemClickListener(
    private val activity: SASpecialIncentiveModifyActivity,
    private val container: LinearLayout,
    private val itemView: View,
    private val parentLayout: LinearLayout,
    private val titleView: View,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        container.removeView(itemView)

        // Removing the last row also removes the section title from parentLayout. Afterwards the
        // summary and the row numbering are recomputed from the rows left.
        if (container.childCount == 0) {
            parentLayout.removeView(titleView)
        }

        activity.refreshSummary()
        activity.refreshItemOrder()
    }
}
