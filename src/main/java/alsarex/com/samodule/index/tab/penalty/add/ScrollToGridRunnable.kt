/*
 * Scrolls the penalty screen's ScrollView vertically to the offset that SelfCheckTools.topIn gives
 * for gridView, with x kept at 0.
 */
package alsarex.com.samodule.index.tab.penalty.add

import android.widget.ScrollView
import com.xy.commonlib.views.LGridView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

internal class ScrollToGridRunnable(val activity: SAPenaltyAddActivity, val gridView: LGridView) :
    Runnable {

    override fun run() {
        // The offset is computed when run, not at construction, so it reflects the layout at that
        // moment.
        activity.findViewById<ScrollView>(R.id.saPenaltyScrollView)
            .let { it.scrollTo(0, SelfCheckTools.topIn(it, gridView)) }
    }
}
