/*
 * Posted by SubmitClickListener2 when sa_specialctjlEditTv is empty, it scrolls the page's scroll
 * view back to position 0, 0.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.widget.ScrollView
import alsarex.com.samodule.R

/**
*desc:sa_specialctjlEditTv 为空时，将界面滚动至顶部
*/
internal class ScrollToCtjlError
//所属点击监听
(private val owner: SubmitClickListener2) : Runnable {

    override fun run() {
        val scrollView = owner.activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
        scrollView.scrollTo(0, 0)
    }
}
