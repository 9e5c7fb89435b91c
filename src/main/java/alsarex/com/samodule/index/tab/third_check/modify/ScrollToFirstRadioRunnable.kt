package alsarex.com.samodule.index.tab.third_check.modify

import android.view.View
import android.widget.RadioButton
import android.widget.ScrollView
import alsarex.com.samodule.AppResources

internal class ScrollToFirstRadioRunnable(val activity: SAThirdCheckDetailModifyActivity, val wtView : View) : Runnable {
    override fun run() {
        val detailScrollView = activity.findViewById<ScrollView>(AppResources.IdRes.saThirdCheckScrollView)
        val rb = wtView.findViewById<RadioButton>(AppResources.IdRes.innerQuestionTopFirstRadioBtn)
        // Uses the first radio button's top as the scroll offset; that value is measured within
        // the button's own parent.
        detailScrollView.scrollTo(0, rb.top)
    }
}
