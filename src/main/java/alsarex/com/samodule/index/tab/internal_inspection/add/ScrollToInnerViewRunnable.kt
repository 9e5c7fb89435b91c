/*
 * Looks up the inspection form's ScrollView and scrolls it to the vertical offset that
 * SelfCheckTools.topIn computes for innerView.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.view.View
import android.widget.ScrollView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

/**
 * Brings innerView's top edge to the top of the scroll view.
 */
internal class ScrollToInnerViewRunnable(
        private val activity: SAInternalInspectionAddActivity,
        private val innerView: View) : Runnable {

    override fun run() {
        val scrollView = activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
        scrollView.scrollTo(0, SelfCheckTools.topIn(scrollView, innerView))
    }
}
