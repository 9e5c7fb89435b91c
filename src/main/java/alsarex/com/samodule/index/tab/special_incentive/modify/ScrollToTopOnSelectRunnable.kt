package alsarex.com.samodule.index.tab.special_incentive.modify

import android.widget.ScrollView

import alsarex.com.samodule.AppResources

internal class ScrollToTopOnSelectRunnable(private val validator: SubmitValidationClickListener) : Runnable {
    /**
     * Scrolls to the top after a submit type of 0 stops validation.
     */
    override fun run() {
        validator.activity.findViewById<ScrollView>(AppResources.IdRes.saSpecialIncentiveScrollView).scrollTo(0, 0)
    }
}
