/*
 * Scrolls the inspection form's ScrollView vertically to the offset that SelfCheckTools.topIn
 * returns for the innerQuestionAnotherFirstRadioBtn button found inside innerView. The horizontal
 * scroll stays at 0.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.view.View
import android.widget.RadioButton
import android.widget.ScrollView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

internal class ScrollToAnotherRadioRunnable(
        private val activity: SAInternalInspectionAddActivity,
        private val innerView: View) : Runnable {

    override fun run() {
        val scrollView = activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
        val firstRadioBtn = innerView.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn)
        scrollView.scrollTo(0, SelfCheckTools.topIn(scrollView, firstRadioBtn))
    }
}
