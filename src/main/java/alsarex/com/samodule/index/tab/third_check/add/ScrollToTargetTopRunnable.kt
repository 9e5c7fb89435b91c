package alsarex.com.samodule.index.tab.third_check.add

import android.view.View
import android.widget.ScrollView
import alsarex.com.samodule.R

/**
 * 滚动到目标 View 的顶部
 */
internal class ScrollToTargetTopRunnable(
        private val activity: SAThirdCheckAddActivity,
        private val targetView: View
) : Runnable {
    /**
     * Assumes targetView sits directly in the scroll content, since top is parent-relative.
     */
    override fun run() {
        activity.findViewById<ScrollView>(R.id.saThirdCheckScrollView).apply {
            scrollTo(0, targetView.top)
        }
    }
}
