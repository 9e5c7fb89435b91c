package alsarex.com.samodule.index.tab.third_check.modify

import android.view.View
import android.widget.ScrollView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

/**
 * Scrolls the detail scroll view to wtView's top in the scroll content.
 */
internal class ScrollToViewRunnable(val activity: SAThirdCheckDetailModifyActivity, val wtView: View) : Runnable {
    override fun run() {
        val detailScrollView = activity.findViewById<ScrollView>(R.id.saThirdCheckScrollView)
        detailScrollView.scrollTo(0, SelfCheckTools.topIn(detailScrollView, wtView))
    }
}
