/*
 * Scrolls the add-check scroll view back to its top, reaching the activity through the owning
 * SubmitClickListener2.
 */
package alsarex.com.samodule.index.tab.third_check.add

import android.widget.ScrollView
import alsarex.com.samodule.R

/**
 * 滚动到顶部
 */
internal class ScrollToTopAfterAddRunnable(
        private val owner: SubmitClickListener2
) : Runnable {
    override fun run() {
        owner.activity.findViewById<ScrollView>(R.id.saThirdCheckScrollView).apply {
            // Offset 0 is the start of the content, whatever its height.
            scrollTo(0, 0)//滚动到首部
        }
    }
}
