/*
 * Scrolls the form to the top, reaching the activity through the ValidateClickListener that posts
 * it.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.widget.ScrollView
import alsarex.com.samodule.R

/**
 * 滚动到顶部Runnable处理类
 */
class ScrollTopRunnable(
    val owner: ValidateClickListener
) : Runnable {

    override fun run() {
        val scrollView = owner.activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
        scrollView.scrollTo(0, 0)
    }
}
