/*
 * Runs after SubmitValidationClickListener posts it to the scroll view, so the jump to the top
 * happens on a later UI-queue pass.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.widget.ScrollView
import alsarex.com.samodule.R

/** 需审核但未选审批人时滚动到顶部 */
internal class ScrollTopOnEmptyApprovalRunnable(
    private val holder: SubmitValidationClickListener
) : Runnable {
    override fun run() {
        holder.activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
            .scrollTo(0, 0)
    }
}
