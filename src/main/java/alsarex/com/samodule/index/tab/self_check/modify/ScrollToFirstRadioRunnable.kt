package alsarex.com.samodule.index.tab.self_check.modify

import android.view.View
import android.widget.RadioButton
import android.widget.ScrollView
import alsarex.com.samodule.R

/**
 * Scrolls to the top radio button inside view. Its top is relative to its own parent, not the
 * scroll content.
 */
class ScrollToFirstRadioRunnable(private val activity: SASelfCheckModifyDetailActivity, private val view: View) : Runnable {
    override fun run() {
        val scrollView = activity!!.findViewById<View>(R.id.selfCheckAddScrollview) as ScrollView
        val firstRadio = view!!.findViewById<View>(R.id.innerQuestionTopFirstRadioBtn) as RadioButton
        scrollView!!.scrollTo(0, firstRadio!!.top)
    }

}
