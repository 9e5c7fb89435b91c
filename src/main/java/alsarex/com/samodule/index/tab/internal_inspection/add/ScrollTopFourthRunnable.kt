package alsarex.com.samodule.index.tab.internal_inspection.add

import android.widget.ScrollView
import alsarex.com.samodule.AppResources

/**
 * Moves the form scroll position back to the top.
 */
internal class ScrollTopFourthRunnable(private val holder: SubmitClickListener2) : Runnable {

    override fun run() {
        holder.activity.findViewById<ScrollView>(AppResources.IdRes.saInternalInspectionScrollView).scrollTo(0, 0)
    }
}
