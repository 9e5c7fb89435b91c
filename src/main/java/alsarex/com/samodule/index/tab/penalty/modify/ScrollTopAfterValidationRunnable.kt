package alsarex.com.samodule.index.tab.penalty.modify

import android.widget.ScrollView
import alsarex.com.samodule.AppResources

internal class ScrollTopAfterValidationRunnable(private val parent: SubmitClickListener) : Runnable {


    override fun run() {
        // Returns the form to the top after the approver checks fail.
        this.parent.activity.findViewById<ScrollView>(AppResources.IdRes.saPenaltyScrollView).scrollTo(0, 0)
    }

}
