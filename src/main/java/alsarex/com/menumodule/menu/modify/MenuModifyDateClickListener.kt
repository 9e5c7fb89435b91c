/*
 * Opens a single-date calendar popup anchored on the date layout and seeded with selectedDates.
 * The picked date goes to a MenuModifyDateSelectListener, which reaches the activity through this
 * listener.
 */
package alsarex.com.menumodule.menu.modify

import android.view.View
import android.widget.LinearLayout
import com.xy.commonlib.popup.SingleCalendarPopup
import alsarex.com.menumodule.R

class MenuModifyDateClickListener(val activity: MenuModifyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        SingleCalendarPopup(activity,
                activity.findViewById<LinearLayout>(R.id.m_menu_add_datelayout),
                activity.selectedDates,
                MenuModifyDateSelectListener(this)
        )
    }
}
