package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.view.View
import android.widget.RadioButton
import android.widget.ScrollView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

/** 滚动到 [view] 中的 innerQuestionAnotherFirstRadioBtn */
internal class ScrollToAnotherRadioRunnable(
    private val activity: SAInternalInspectionDetailModifyActivity,
    private val view: View
) : Runnable {
    /**
     * view must contain this button. Its top is measured from the scroll content.
     */
    override fun run() {
        val scrollView = activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
        val button = view.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn)
        scrollView.scrollTo(0, SelfCheckTools.topIn(scrollView, button))
    }
}
