package alsarex.com.samodule.index.tab.penalty.modify

import android.widget.ScrollView
import com.xy.commonlib.views.LGridView
import alsarex.com.samodule.R

internal class ScrollToGridRunnable(private val activity: SAPenaltyDetailModifyActivity, private val gridView: LGridView) : Runnable {


    override fun run() {
        // gridView.top is relative to the grid's parent, so nesting shifts the target.
        this.activity.findViewById<ScrollView>(R.id.saPenaltyScrollView).scrollTo(0, this.gridView.top)
    }

}
