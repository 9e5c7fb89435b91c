/*
 * Scrolls the inspection form's ScrollView back to position 0,0, reaching the activity through the
 * held SubmitClickListener2.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.widget.ScrollView
import alsarex.com.samodule.R

internal class ScrollTopSecondRunnable(private val holder: SubmitClickListener2) : Runnable {

    override fun run() {
        holder.activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView).scrollTo(0, 0)
    }
}
