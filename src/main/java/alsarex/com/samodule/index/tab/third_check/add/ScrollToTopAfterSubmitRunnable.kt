/*
 * Brings the add-check scroll view to its top through the activity of the owning
 * SubmitClickListener2.
 */
package alsarex.com.samodule.index.tab.third_check.add

import android.widget.ScrollView
import alsarex.com.samodule.R

/**
 * 滚动到顶部
 */
internal class ScrollToTopAfterSubmitRunnable(
        private val owner: SubmitClickListener2
) : Runnable {
    override fun run() {
        owner.activity.findViewById<ScrollView>(R.id.saThirdCheckScrollView).apply {
            // Scrolling to y 0 shows the start of the form.
            scrollTo(0, 0)//滚动到首部
        }
    }
}
