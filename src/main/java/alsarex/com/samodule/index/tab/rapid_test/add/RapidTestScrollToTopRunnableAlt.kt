/*
 * Scrolls the rapid test scroll view to the given view's top edge, which is meaningful only once
 * layout has run.
 */
package alsarex.com.samodule.index.tab.rapid_test.add

import android.view.View
import android.widget.ScrollView
import alsarex.com.samodule.R

class RapidTestScrollToTopRunnableAlt(private val activity: SARapidTestAddActivity,
                                      private val mCarView: View) : Runnable {
    override fun run() {
        val scrollView = activity.findViewById<ScrollView>(R.id.saRapidTestScrollV)
        scrollView.scrollTo(0, mCarView.top)
    }
}
