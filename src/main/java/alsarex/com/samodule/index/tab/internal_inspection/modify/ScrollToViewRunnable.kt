package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.view.View
import android.widget.ScrollView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

/** 滚动到 [view] */
internal class ScrollToViewRunnable(
    private val activity: SAInternalInspectionDetailModifyActivity,
    private val view: View
) : Runnable {
    /**
     * view's top is measured from the scroll content, and it reads 0 before layout.
     */
    override fun run() {
        activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
            .let { it.scrollTo(0, SelfCheckTools.topIn(it, view)) }
    }
}
