/*
 * Scrolls saPenaltyScrollView back to the top. SubmitClickListener posts it when its approver
 * check fails.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import android.widget.ScrollView
import alsarex.com.samodule.R

internal class ScrollTopAfterValidationRunnable(private val parent: SubmitClickListener) : Runnable {


    override fun run() {
        this.parent.activity.findViewById<ScrollView>(R.id.saPenaltyScrollView).scrollTo(0, 0)
    }

}
