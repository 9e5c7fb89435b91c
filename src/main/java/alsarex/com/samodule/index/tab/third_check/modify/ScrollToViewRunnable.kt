package alsarex.com.samodule.index.tab.third_check.modify

import android.view.View
import android.widget.ScrollView
import alsarex.com.samodule.R

/**
 * Scrolls the detail scroll view to wtView.top, which is an offset within wtView's parent.
 */
internal class ScrollToViewRunnable(val activity: SAThirdCheckDetailModifyActivity, val wtView: View) : Runnable {
    override fun run() {
        val detailScrollView = activity.findViewById<ScrollView>(R.id.saThirdCheckScrollView)
        detailScrollView.scrollTo(0, wtView.top)
    }
}
