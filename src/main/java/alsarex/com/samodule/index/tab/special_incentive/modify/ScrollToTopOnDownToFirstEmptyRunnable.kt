package alsarex.com.samodule.index.tab.special_incentive.modify

import android.widget.ScrollView

import alsarex.com.samodule.R

/**
 * Returns the form to the top after SubmitValidationClickListener rejects an empty down-to-first
 * choice; it is posted, so it runs after the current UI work.
 */
internal class ScrollToTopOnDownToFirstEmptyRunnable(private val validator: SubmitValidationClickListener) : Runnable {
    override fun run() {
        val scrollView =
            validator.activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)

        scrollView.scrollTo(0, 0)
    }
}
