/*
 * Scrolls the check scroll view back to its top. SubmitClickListener posts this runnable when the
 * ctjl field is empty.
 */
package alsarex.com.samodule.index.tab.third_check.modify

import android.widget.ScrollView
import alsarex.com.samodule.R

internal class ScrollToTopRunnable(val parent : SubmitClickListener) : Runnable {
    override fun run() {
        val detailScrollView = parent.activity.findViewById<ScrollView>(R.id.saThirdCheckScrollView)
        detailScrollView.scrollTo(0, 0)
    }
}
