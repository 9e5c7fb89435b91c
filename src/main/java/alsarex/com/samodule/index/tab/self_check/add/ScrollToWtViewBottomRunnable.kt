/*
 * Scrolls the form's ScrollView down to wtView.bottom. The value is measured from wtView's direct
 * parent at the moment run executes.
 */
package alsarex.com.samodule.index.tab.self_check.add

import android.view.View
import android.widget.ScrollView
import alsarex.com.samodule.R

class ScrollToWtViewBottomRunnable(
    private val activity: SASelfCheckAddActivity,
    private val wtView: View
) : Runnable {

    override fun run() {
        val scrollView = activity.findViewById<ScrollView>(R.id.selfCheckAddScrollview)
        scrollView.scrollTo(0, wtView.bottom)
    }
}
