package alsarex.com.samodule.index.tab.special_incentive.modify

import android.widget.ScrollView

import alsarex.com.samodule.R

/**
 * Returns the form to the top after CheckApplyCountClickListener rejects a click made with submit
 * type 0.
 */
internal class ScrollTopRunnable(private val parent: CheckApplyCountClickListener) : Runnable {
    override fun run() {
        parent.activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView).scrollTo(0, 0)
    }
}
