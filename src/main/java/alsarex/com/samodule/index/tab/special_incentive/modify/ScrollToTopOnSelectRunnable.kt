package alsarex.com.samodule.index.tab.special_incentive.modify

import android.widget.ScrollView

import alsarex.com.samodule.R

/**
 * Returns the form to the top after SubmitValidationClickListener rejects a submit type of 0,
 * running once posted.
 */
internal class ScrollToTopOnSelectRunnable(private val validator: SubmitValidationClickListener) : Runnable {
    override fun run() {
        validator.activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView).scrollTo(0, 0)
    }
}
