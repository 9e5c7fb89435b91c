package alsarex.com.samodule.index.tab.internal_inspection.add

import android.view.View
import android.widget.RadioButton
import android.widget.ScrollView
import alsarex.com.samodule.AppResources

/**
 * Needs innerQuestionAnotherFirstRadioBtn inside innerView; if the lookup finds none, reading top
 * throws.
 */
internal class ScrollToAnotherRadioRunnable(
        private val activity: SAInternalInspectionAddActivity,
        private val innerView: View) : Runnable {

    override fun run() {
        val scrollView = activity.findViewById<ScrollView>(AppResources.IdRes.saInternalInspectionScrollView)
        val firstRadioBtn = innerView.findViewById<RadioButton>(AppResources.IdRes.innerQuestionAnotherFirstRadioBtn)
        scrollView.scrollTo(0, firstRadioBtn.top)
    }
}
