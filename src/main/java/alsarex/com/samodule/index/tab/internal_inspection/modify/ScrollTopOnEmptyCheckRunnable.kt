/*
 * Queued by SubmitValidationClickListener when round is 0, it scrolls
 * saInternalInspectionScrollView to the top through that listener's activity.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.widget.ScrollView
import alsarex.com.samodule.R

/** 轮次未选择时滚动到顶部 */
internal class ScrollTopOnEmptyCheckRunnable(
    private val holder: SubmitValidationClickListener
) : Runnable {
    override fun run() {
        holder.activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
            .scrollTo(0, 0)
    }
}
