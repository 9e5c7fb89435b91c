package alsarex.com.samodule.index.tab.self_check.modify

import android.view.View
import android.widget.ScrollView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

/**
 * Scrolls so view's top sits at the top. It is measured from the scroll content and is zero
 * before layout.
 */
class ScrollToViewRunnable(private val activity: SASelfCheckModifyDetailActivity, private val view: View) : Runnable {
    override fun run() {
        val scrollView = activity!!.findViewById<ScrollView>(R.id.selfCheckAddScrollview)
        scrollView!!.scrollTo(0, SelfCheckTools.topIn(scrollView, view))
    }
}
