/*
 * Creates a single-date calendar popup anchored on the date layout and seeded with the current
 * weekDates; picks reach DateSelectedListener, which reads the activity through this holder.
 */
package alsarex.com.menumodule.menu.add

import android.view.View
import android.widget.LinearLayout
import com.xy.commonlib.popup.SingleCalendarPopup
import alsarex.com.menumodule.R

// 选择日期监听
internal class DatePickerClickListener(val activity : MenuAddActivity) : View.OnClickListener {
    override fun onClick(view : View?) {

        val dateTimeR = SingleCalendarPopup(activity, activity.findViewById<LinearLayout>(R.id.m_menu_add_datelayout), activity.weekDates, DateSelectedListener(this))
    }
}
