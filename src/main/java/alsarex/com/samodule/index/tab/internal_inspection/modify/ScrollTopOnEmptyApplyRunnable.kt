/*
 * Posted by SubmitValidationClickListener, it reaches the activity through that listener and
 * scrolls saInternalInspectionScrollView to offset 0, 0.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.widget.ScrollView
import alsarex.com.samodule.R

/** 未选择是否需要审核时滚动到顶部 */
internal class ScrollTopOnEmptyApplyRunnable(
    private val holder: SubmitValidationClickListener
) : Runnable {
    override fun run() {
        holder.activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
            .scrollTo(0, 0)
    }
}
