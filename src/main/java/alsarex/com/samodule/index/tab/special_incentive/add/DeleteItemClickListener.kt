/*
 * Removes one added entry from the form. It also removes the question view once the parent is
 * empty, then refreshes state and totals.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.view.View
import android.widget.LinearLayout

/**
 * 删除项点击监听器
 */
class DeleteItemClickListener(
    private val activity: SASpecialIncentiveAddActivity,
    private val parentLayout: LinearLayout,
    private val itemView: View,
    private val questionLayout: LinearLayout,
    private val questionView: View
) : View.OnClickListener {

    override fun onClick(v: View?) {
        parentLayout.removeView(itemView)
        // The check runs after removal, so deleting the last child also drops questionView.
        if (parentLayout.childCount == 0) {
            questionLayout.removeView(questionView)
        }
        // Both refreshes run after the views are removed, so they see the reduced content.
        activity.refreshState()
        activity.refreshTotals()
    }
}
