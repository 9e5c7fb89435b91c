/*
 * Queued by SubmitValidationClickListener when the activity's customerId is 0, it scrolls
 * saInternalInspectionScrollView to the top through that listener's activity.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.widget.ScrollView
import alsarex.com.samodule.R

/** [SAInternalInspectionDetailModifyActivity.setStatusBar] 为 0 时滚动到顶部 */
internal class ScrollTopOnEmptyInspectionRunnable(
    private val holder: SubmitValidationClickListener
) : Runnable {
    override fun run() {
        holder.activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
            .scrollTo(0, 0)
    }
}
