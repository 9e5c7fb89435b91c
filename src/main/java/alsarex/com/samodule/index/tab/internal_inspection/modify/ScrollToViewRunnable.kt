package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.view.View
import android.widget.ScrollView
import alsarex.com.samodule.R

/** 滚动到 [view] */
internal class ScrollToViewRunnable(
    private val activity: SAInternalInspectionDetailModifyActivity,
    private val view: View
) : Runnable {
    /**
     * view.top is relative to view's parent, and it reads 0 before layout.
     */
    override fun run() {
        activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
            .scrollTo(0, view.top)
    }
}
