/*
 * Deletes one item view, removes outerView once parentLayout has no children left, strips the
 * item's id text from activity.itemStr, then refreshes the bottom data and the views.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.view.View
import android.widget.LinearLayout
import com.xy.commonlib.log.LogUtils2
import alsarex.com.samodule.index.tab.self_check.detail.dao.Item

internal class RemoveItemClickListener(
    private val activity: SAInternalInspectionDetailModifyActivity,
    private val parentLayout: LinearLayout,
    private val childView: View,
    private val outerLayout: LinearLayout,
    private val outerView: View,
    private val item: Item
) : View.OnClickListener {

    override fun onClick(v: View?) {
        LogUtils2.e("SAInspectionAddActivity", "removeView innerQuestionView1")
        parentLayout.removeView(childView)
        if (parentLayout.childCount == 0) {
            outerLayout.removeView(outerView)
        }
        // itemStr is rebuilt with each occurrence of the id's text removed.
        activity.itemStr = activity.itemStr.replace(item.id.toString(), "")
        activity.setBottomData()
        activity.refreshViewData()
    }
}
