package alsarex.com.samodule.index.tab.third_check.modify

import android.widget.ScrollView
import alsarex.com.samodule.AppResources

internal class ScrollToTopRunnable(val parent : SubmitClickListener) : Runnable {
    override fun run() {
        val detailScrollView = parent.activity.findViewById<ScrollView>(AppResources.IdRes.saThirdCheckScrollView)
        // Resets the detail scroll view to offset 0.
        detailScrollView.scrollTo(0, 0)
    }
}
