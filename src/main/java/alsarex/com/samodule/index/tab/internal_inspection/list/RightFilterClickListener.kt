/*
 * Opens a CalendarPopup anchored to the filter parent layout and turns the right arrow upward. The
 * popup's RightFilterDateCallback reaches the activity through this listener, and its onCancel
 * turns the arrow back down.
 */
package alsarex.com.samodule.index.tab.internal_inspection.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.xy.commonlib.popup.CalendarPopup
import alsarex.com.samodule.R

internal class RightFilterClickListener(val activity: SAInternalInspectionListActivity): View.OnClickListener {
    override fun onClick(v: View) {
        CalendarPopup(activity, activity.findViewById<LinearLayout>(R.id.sa_filterParentLayout), RightFilterDateCallback(this))
        activity.findViewById<ImageView>(R.id.sa_rightFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_top)
    }
}
