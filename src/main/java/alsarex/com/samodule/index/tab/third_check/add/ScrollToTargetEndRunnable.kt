/*
 * Scrolls the add-check scroll view down until the target view's bottom edge is at its top.
 */
package alsarex.com.samodule.index.tab.third_check.add

import android.view.View
import android.widget.ScrollView
import alsarex.com.samodule.R

/**
 * 滚动到目标 View 的底部
 */
internal class ScrollToTargetEndRunnable(
        private val activity: SAThirdCheckAddActivity,
        private val targetView: View
) : Runnable {
    override fun run() {
        activity.findViewById<ScrollView>(R.id.saThirdCheckScrollView).apply {
            // The target's bottom is parent-relative, so it equals a scroll offset when the target
            // is a direct child of the content.
            scrollTo(0, targetView.bottom)//滚动到尾部
        }
    }
}
