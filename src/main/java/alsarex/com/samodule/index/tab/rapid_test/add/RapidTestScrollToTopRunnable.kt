/*
 * Scrolls the rapid test form's scroll view so the given view's top edge sits at the top; view.top
 * is only valid after layout.
 */
package alsarex.com.samodule.index.tab.rapid_test.add

import android.view.View
import android.widget.ScrollView
import alsarex.com.samodule.R

class RapidTestScrollToTopRunnable(private val activity: SARapidTestAddActivity,
                                   private val mCarView: View) : Runnable {
    override fun run() {
        val scrollView = activity.findViewById<ScrollView>(R.id.saRapidTestScrollV)
        scrollView.scrollTo(0, mCarView.top)
    }
}
