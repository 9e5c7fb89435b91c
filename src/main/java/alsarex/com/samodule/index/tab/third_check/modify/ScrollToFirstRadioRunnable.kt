package alsarex.com.samodule.index.tab.third_check.modify

import android.view.View
import android.widget.RadioButton
import android.widget.ScrollView
import alsarex.com.samodule.R

internal class ScrollToFirstRadioRunnable(val activity: SAThirdCheckDetailModifyActivity, val wtView : View) : Runnable {
    override fun run() {
        val detailScrollView = activity.findViewById<ScrollView>(R.id.saThirdCheckScrollView)
        val rb = wtView.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn)
        // Uses the first radio button's top as the scroll offset; that value is measured within
        // the button's own parent.
        detailScrollView.scrollTo(0, rb.top)
    }
}
