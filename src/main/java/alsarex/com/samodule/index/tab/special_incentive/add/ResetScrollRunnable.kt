/*
 * Scrolls the form's scroll view back to the top, reaching the activity through its owner.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.widget.ScrollView
import alsarex.com.samodule.R

/**
 * 重置滚动Runnable处理类
 */
internal class ResetScrollRunnable(
    val owner: SubmitClickListener2
) : Runnable {

    override fun run() {
        val scrollView = owner.activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
        scrollView.scrollTo(0, 0)
    }
}
