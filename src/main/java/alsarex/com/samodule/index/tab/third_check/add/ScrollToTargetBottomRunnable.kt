/*
 * Scrolls the add-check scroll view so its top lands at the target view's bottom edge.
 */
package alsarex.com.samodule.index.tab.third_check.add

import android.view.View
import android.widget.ScrollView
import alsarex.com.samodule.R

/**
 * 滚动到目标 View 的底部
 */
internal class ScrollToTargetBottomRunnable(
        private val activity: SAThirdCheckAddActivity,
        private val targetView: View
) : Runnable {
    override fun run() {
        activity.findViewById<ScrollView>(R.id.saThirdCheckScrollView).apply {
            // bottom is measured in the parent's coordinates, so it matches the scroll offset when
            // the target sits directly in the scroll content.
            scrollTo(0, targetView.bottom)
        }
    }
}
