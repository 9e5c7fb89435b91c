package alsarex.com.samodule.index.tab.penalty.modify

import android.widget.ScrollView
import com.xy.commonlib.views.LGridView
import alsarex.com.samodule.R

internal class ScrollToGridCopyRunnable(private val activity: SAPenaltyDetailModifyActivity, private val gridView: LGridView) : Runnable {


    override fun run() {
        // Scrolls to the grid's top, which is measured from its direct parent.
        this.activity.findViewById<ScrollView>(R.id.saPenaltyScrollView).scrollTo(0, this.gridView.top)
    }

}
