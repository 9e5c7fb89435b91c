package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.view.View
import android.widget.RadioButton
import android.widget.ScrollView
import alsarex.com.samodule.R

/** 滚动到 [view] 中的 innerQuestionTopFirstRadioBtn */
internal class ScrollToFirstRadioRunnable(
    private val activity: SAInternalInspectionDetailModifyActivity,
    private val view: View
) : Runnable {
    /**
     * view must contain the button, or .top throws. The button's top is relative to its own
     * parent.
     */
    override fun run() {
        activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
            .scrollTo(
                0,
                view.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn).top
            )
    }
}
