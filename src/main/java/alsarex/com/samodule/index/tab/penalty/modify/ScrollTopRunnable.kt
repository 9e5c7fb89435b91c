/*
 * Scrolls saPenaltyScrollView back to the top. ValidateClickListener posts it when no type is
 * selected.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import android.widget.ScrollView
import alsarex.com.samodule.R

internal class ScrollTopRunnable(private val parent: ValidateClickListener) : Runnable {


    override fun run() {
        this.parent.activity.findViewById<ScrollView>(R.id.saPenaltyScrollView).scrollTo(0, 0)
    }

}
