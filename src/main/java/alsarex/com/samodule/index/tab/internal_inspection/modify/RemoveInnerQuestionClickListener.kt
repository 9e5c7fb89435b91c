/*
 * Deletes one question view and removes emptied containers upward: childView first, then innerView
 * from parentView's inner2Layout once parentLayout is empty, then parentView from outerLayout once
 * inner2Layout is empty.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.view.View
import android.widget.LinearLayout
import com.xy.commonlib.log.LogUtils2
import alsarex.com.samodule.R

internal class RemoveInnerQuestionClickListener(
    private val activity: SAInternalInspectionDetailModifyActivity,
    private val parentLayout: LinearLayout,
    private val childView: View,
    private val parentView: View,
    private val innerView: View,
    private val outerLayout: LinearLayout
) : View.OnClickListener {

    override fun onClick(v: View?) {
        LogUtils2.e("SASelfCheckAddActivity", "removeView innerQuestionView1")
        parentLayout.removeView(childView)
        if (parentLayout.childCount == 0) {
            val inner2Layout = parentView.findViewById<LinearLayout>(R.id.inner2Layout)
            inner2Layout.removeView(innerView)
            if (inner2Layout.childCount == 0) {
                outerLayout.removeView(parentView)
            }
        }
        // setBottomData and refreshViewData run whether or not any container was removed.
        activity.setBottomData()
        activity.refreshViewData()
    }
}
