package alsarex.com.samodule.index.tab.penalty.modify

import android.widget.ScrollView
import com.xy.commonlib.views.LGridView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

internal class ScrollToGridRunnable(private val activity: SAPenaltyDetailModifyActivity, private val gridView: LGridView) : Runnable {


    override fun run() {
        // The grid's top is measured in the scroll content, however deep it is nested.
        this.activity.findViewById<ScrollView>(R.id.saPenaltyScrollView).let { it.scrollTo(0, SelfCheckTools.topIn(it, this.gridView)) }
    }

}
