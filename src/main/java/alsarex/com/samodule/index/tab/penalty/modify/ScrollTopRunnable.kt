package alsarex.com.samodule.index.tab.penalty.modify

import android.widget.ScrollView
import alsarex.com.samodule.AppResources

internal class ScrollTopRunnable(private val parent: ValidateClickListener) : Runnable {


    override fun run() {
        // Returns the form to the top after the type check fails.
        this.parent.activity.findViewById<ScrollView>(AppResources.IdRes.saPenaltyScrollView).scrollTo(0, 0)
    }

}
