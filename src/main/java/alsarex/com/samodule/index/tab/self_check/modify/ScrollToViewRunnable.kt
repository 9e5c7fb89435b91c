package alsarex.com.samodule.index.tab.self_check.modify

import android.view.View
import android.widget.ScrollView
import alsarex.com.samodule.R

/**
 * Scrolls so view.top sits at the top. top is measured within its parent and is zero before
 * layout.
 */
class ScrollToViewRunnable(private val activity: SASelfCheckModifyDetailActivity, private val view: View) : Runnable {
    override fun run() {
        val scrollView = activity!!.findViewById<View>(R.id.selfCheckAddScrollview) as ScrollView
        scrollView!!.scrollTo(0, view!!.top)
    }
}
