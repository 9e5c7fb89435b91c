package alsarex.com.samodule.index.tab.third_check.modify

import android.view.View
import android.widget.RadioButton
import android.widget.ScrollView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

internal class ScrollToFirstRadioRunnable(val activity: SAThirdCheckDetailModifyActivity, val wtView : View) : Runnable {
    override fun run() {
        val detailScrollView = activity.findViewById<ScrollView>(R.id.saThirdCheckScrollView)
        val rb = wtView.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn)
        // Uses the first radio button's top in the scroll content as the scroll offset.
        detailScrollView.scrollTo(0, SelfCheckTools.topIn(detailScrollView, rb))
    }
}
