package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.graphics.Rect
import android.view.View
import android.widget.RadioButton
import android.widget.ScrollView
import alsarex.com.samodule.R

/** 滚动到 [view] 中的 innerQuestionAnotherFirstRadioBtn */
internal class ScrollToAnotherRadioRunnable(
    private val activity: SAInternalInspectionDetailModifyActivity,
    private val view: View
) : Runnable {
    /**
     * view must contain this button, or .top throws. Its top is measured from the scroll content.
     */
    override fun run() {
        val scrollView = activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
        val button = view.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn)
        val rect = Rect()
        scrollView.offsetDescendantRectToMyCoords(button, rect)
        scrollView.scrollTo(0, rect.top)
    }
}
