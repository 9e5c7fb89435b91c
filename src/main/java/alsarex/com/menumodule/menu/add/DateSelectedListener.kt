/*
 * Switches the add-menu screen to the week of a date picked in the calendar popup. If that week's
 * start matches the first current week date nothing changes; otherwise weekDates and a new
 * WeekTabAdapter replace the old ones, every day's food list is cleared, the commit button is
 * disabled and the food list is redrawn.
 */
package alsarex.com.menumodule.menu.add

import com.xy.commonlib.util.DateUtils
import com.xy.commonlib.views.LGridView
import com.xy.commonlib.views.RoundCornerButton
import com.xy.commonlib.views.calendar.csinglecv.SingleCalendarView
import java.util.Date
import alsarex.com.menumodule.R
import alsarex.com.menumodule.menu.add.adapter.WeekTabAdapter

//日期点击相关
class DateSelectedListener internal constructor(private val holder: DatePickerClickListener) : SingleCalendarView.CalendarViewListener {

    override fun onRefresh() {

    }

    override fun onDateSelected(view: SingleCalendarView, date: Date) {
        // Normalising to the week start lets any pick inside the shown week match weekDates[0]
        // when those dates came from getWeekDates.
        val clickDate = DateUtils.getWeekStart(date)

        if (holder.activity.weekDates != null) {
            if (holder.activity.weekDates == null) {
                return
            }
            val lastDate = holder.activity.weekDates!![0]
            if (DateUtils.isSameDay(lastDate, clickDate)) {
                return
            }
        }
        val wkts = DateUtils.getWeekDates(clickDate)
        holder.activity.weekDates = wkts
        holder.activity.weekTabAdapter = WeekTabAdapter(holder.activity.weekDates, holder.activity)
        val mdateView = holder.activity.findViewById<LGridView>(R.id.m_menu_add_dateView)
        mdateView.adapter = holder.activity.weekTabAdapter

        // Foods chosen for the old week are emptied so none carry over to the new dates.
        for (i in holder.activity.menuAddList!!.indices) {
            val wclist2 = holder.activity.menuAddList!![i].wclist
            wclist2!!.clear()
        }
        val commitBtn = holder.activity.findViewById<RoundCornerButton>(R.id.m_addmenu_commitBtn)
        // Commit stays off until foods are added again.
        commitBtn.isEnabled = false
        MenuAddActivity.refreshFoodList(holder.activity)
    }
}
