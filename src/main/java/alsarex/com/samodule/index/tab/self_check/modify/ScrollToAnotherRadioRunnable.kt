/*
 * Brings a question's innerQuestionAnotherFirstRadioBtn into sight in the modify screen's
 * selfCheckAddScrollview.
 */
package alsarex.com.samodule.index.tab.self_check.modify

import android.view.View
import android.widget.RadioButton
import android.widget.ScrollView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

/**
 * Scrolls to the other radio button inside view, measured from the scroll content.
 */
class ScrollToAnotherRadioRunnable(private val activity: SASelfCheckModifyDetailActivity, private val view: View) : Runnable {
    override fun run() {
        val scrollView = activity!!.findViewById<ScrollView>(R.id.selfCheckAddScrollview)
        // The radio is looked up inside view rather than the whole activity, so each question
        // scrolls to its own button.
        val firstRadio = view!!.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn)
        // topIn gives the radio's top within the scroll content, so scrollTo puts it at the top
        // edge; the x scroll is kept at 0.
        scrollView!!.scrollTo(0, SelfCheckTools.topIn(scrollView, firstRadio))
    }
}
