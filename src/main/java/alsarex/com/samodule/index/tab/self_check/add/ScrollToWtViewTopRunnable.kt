/*
 * Scrolls the form's ScrollView to the offset that SelfCheckTools.topIn computes for wtView. The
 * offset is measured when run executes, not when the object is built.
 */
package alsarex.com.samodule.index.tab.self_check.add

import android.view.View
import android.widget.ScrollView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

class ScrollToWtViewTopRunnable(
    private val activity: SASelfCheckAddActivity,
    private val wtView: View
) : Runnable {

    override fun run() {
        val scrollView = activity.findViewById<ScrollView>(R.id.selfCheckAddScrollview)
        scrollView.scrollTo(0, SelfCheckTools.topIn(scrollView, wtView))
    }
}
