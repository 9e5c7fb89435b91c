/*
 * Opens the calendar popup that sets the menu list's week filter.
 */
package alsarex.com.menumodule.menu.list

import android.view.View
import android.widget.LinearLayout
import com.xy.commonlib.popup.SingleCalendarPopup
import alsarex.com.menumodule.R

/**
 * 弹出日历
 */
class FilterPopupClickListener(val activity: MenuListActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Passing this listener, rather than the activity, lets CalendarSelectListener reach the
        // activity through owner.activity.
        SingleCalendarPopup(
            activity, activity.findViewById<LinearLayout>(R.id.menulistParentLayout),
            activity.popupData, CalendarSelectListener(this)
        )
    }
}
