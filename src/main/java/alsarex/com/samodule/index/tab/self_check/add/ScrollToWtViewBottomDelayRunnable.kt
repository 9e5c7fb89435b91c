/*
 * Scrolls the form's ScrollView to wtView.bottom, read when run executes. bottom is relative to
 * wtView's own parent.
 */
package alsarex.com.samodule.index.tab.self_check.add

import android.view.View
import android.widget.ScrollView
import alsarex.com.samodule.R

class ScrollToWtViewBottomDelayRunnable(
    private val activity: SASelfCheckAddActivity,
    private val wtView: View
) : Runnable {

    override fun run() {
        val scrollView = activity.findViewById<ScrollView>(R.id.selfCheckAddScrollview)
        scrollView.scrollTo(0, wtView.bottom)
    }
}
