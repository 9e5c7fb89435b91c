/*
 * Resets one check item's answers and then lets the activity rebuild that item's views.
 */
package alsarex.com.samodule.index.tab.third_check.add

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ItemX

/**
 * 重置按钮点击监听
 */
internal class ItemResetClickListener(
        private val activity: SAThirdCheckAddActivity,
        private val item: ItemX,
        private val itemLayout: LinearLayout,
        private val bzView: View,
        private val siblingView: View,
        private val parentLayout: LinearLayout
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The model is cleared first, so resetItem sees an empty mark, level -1, change status -1
        // and no files.
        item.submitMark = ""
        item.severityLevel = -1
        item.changeStatus = -1
        item.fileNameList = null
        activity.resetItem(itemLayout, bzView, siblingView, parentLayout, item)
    }
}
