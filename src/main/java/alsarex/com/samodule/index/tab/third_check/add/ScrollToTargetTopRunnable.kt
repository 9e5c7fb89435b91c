package alsarex.com.samodule.index.tab.third_check.add

import android.view.View
import android.widget.ScrollView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

/**
 * 滚动到目标 View 的顶部
 */
internal class ScrollToTargetTopRunnable(
        private val activity: SAThirdCheckAddActivity,
        private val targetView: View
) : Runnable {
    /**
     * targetView may sit at any depth in the scroll content.
     */
    override fun run() {
        activity.findViewById<ScrollView>(R.id.saThirdCheckScrollView).apply {
            scrollTo(0, SelfCheckTools.topIn(this, targetView))
        }
    }
}
