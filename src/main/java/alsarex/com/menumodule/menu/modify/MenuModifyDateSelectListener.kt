/*
 * Switches the modify screen to the week of the date picked in the calendar. It rebuilds the week
 * tab adapter for that week, empties every day's food list in menuAddList, disables the commit
 * button and refreshes the menu.
 */
package alsarex.com.menumodule.menu.modify

import com.xy.commonlib.util.DateUtils
import com.xy.commonlib.views.LGridView
import com.xy.commonlib.views.RoundCornerButton
import com.xy.commonlib.views.calendar.csinglecv.SingleCalendarView
import java.util.Date
import alsarex.com.menumodule.R
import alsarex.com.menumodule.menu.add.adapter.WeekTabAdapter

class MenuModifyDateSelectListener(
        private val parent: MenuModifyDateClickListener
) : SingleCalendarView.CalendarViewListener {

    override fun onDateSelected(view: SingleCalendarView, date: Date) {

        // Nothing changes when a day of the already selected week is picked
        if (parent.activity.selectedDates != null) {
            if (parent.activity.selectedDates == null) {
                return
            }
            if (DateUtils.isSameDay(parent.activity.selectedDates!![0], DateUtils.getWeekStart(date))) {
                return
            }
        }
        parent.activity.selectedDates = DateUtils.getWeekDates(DateUtils.getWeekStart(date))
        parent.activity.weekTabAdapter = WeekTabAdapter(parent.activity.selectedDates, parent.activity)
        parent.activity.findViewById<LGridView>(R.id.m_menu_add_dateView).adapter = parent.activity.weekTabAdapter
        // This is the last index, not a count: with 7 days it is 6, and an empty menuAddList gives
        // -1, so the loop does not run.
        val size = parent.activity.menuAddList!!.size - 1
        for (i in 0..size) {
            parent.activity.menuAddList!![i].wclist!!.clear()
        }
        parent.activity.findViewById<RoundCornerButton>(R.id.m_addmenu_commitBtn).isEnabled = false
        parent.activity.refreshMenu()
    }

    override fun onRefresh() {

    }

}
