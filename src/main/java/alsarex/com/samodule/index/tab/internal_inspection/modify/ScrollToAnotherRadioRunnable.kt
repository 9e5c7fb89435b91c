package alsarex.com.samodule.index.tab.internal_inspection.modify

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
     * view must contain this button, or .top throws. Its top is measured from the button's parent,
     * not the scroll content.
     */
    override fun run() {
        activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
            .scrollTo(
                0,
                view.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn).top
            )
    }
}
