package alsarex.com.samodule.index.tab.internal_inspection.add

import android.view.View
import android.widget.ScrollView
import alsarex.com.samodule.R

/**
 * Brings innerView's top edge to the top of the scroll view; top is measured within innerView's
 * parent.
 */
internal class ScrollToInnerViewRunnable(
        private val activity: SAInternalInspectionAddActivity,
        private val innerView: View) : Runnable {

    override fun run() {
        val scrollView = activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
        scrollView.scrollTo(0, innerView.top)
    }
}
