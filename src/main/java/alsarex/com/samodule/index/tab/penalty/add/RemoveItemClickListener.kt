/*
 * Deletes one item row. Once its container is empty, the placeholder is removed from parentLayout
 * too.
 */
package alsarex.com.samodule.index.tab.penalty.add

import android.view.View
import android.widget.LinearLayout

/**
 * 删除按钮点击监听器
 */
internal class RemoveItemClickListener(
    val activity: SAPenaltyAddActivity,
    val container: LinearLayout,
    val item: View,
    val parentLayout: LinearLayout,
    val placeholder: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        container.removeView(item)
        if (container.childCount == 0) {
            parentLayout.removeView(placeholder)
        }
        // Selection and submit state are recomputed only after the removal, so they no longer
        // count the removed row.
        SAPenaltyAddActivity.updateSelection(activity)
        SAPenaltyAddActivity.updateSubmitStatus(activity)
    }

}
