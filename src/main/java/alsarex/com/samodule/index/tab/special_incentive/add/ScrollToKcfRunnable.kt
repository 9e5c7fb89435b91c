/*
 * Scrolls the form so the kcf EditText inside innerView sits at the offset SelfCheckTools.topIn
 * computes within the scroll view.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

/**
 * 滚动到扣酬分Runnable处理类
 */
class ScrollToKcfRunnable(
    private val activity: SASpecialIncentiveAddActivity,
    private val innerView: View
) : Runnable {

    override fun run() {
        val scrollView = activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
        val editText = innerView.findViewById<EditText>(R.id.saIncentiveKcfEditText)
        // Horizontal scroll is reset to 0. Only the vertical offset comes from topIn.
        scrollView.scrollTo(0, SelfCheckTools.topIn(scrollView, editText))
    }
}
