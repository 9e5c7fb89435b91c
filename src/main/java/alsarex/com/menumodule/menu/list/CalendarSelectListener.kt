/*
 * Reacts to a date picked in the list screen's calendar popup by turning it into a week filter,
 * updating the right-hand filter label, and reloading the list.
 */
package alsarex.com.menumodule.menu.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.LibConfig
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.DateFormats
import com.xy.commonlib.util.DateUtils
import com.xy.commonlib.views.calendar.csinglecv.SingleCalendarView
import alsarex.com.menumodule.R
import java.util.Date

class CalendarSelectListener(private val owner:FilterPopupClickListener): SingleCalendarView.CalendarViewListener {


    override fun onDateSelected(v: SingleCalendarView, calendar: Date) {
        // Every value comes from the week containing the picked date, so picking any day of a week
        // selects that same whole week.
        owner.activity.weekDates = DateUtils.getWeekDates(DateUtils.getWeekStart(calendar))
        owner.activity.startDate = DateFormats.isoDate.format(DateUtils.getWeekStart(calendar))
        owner.activity.endDate = DateFormats.isoDate.format(DateUtils.getWeekEnd(calendar))
        // The label shows the week's start and end dates in isoDate format on two lines.
        owner.activity.findViewById<TextView>(R.id.m_rightFilterTv).text = DateFormats.isoDate
            .format(DateUtils.getWeekStart(calendar)) + "\n" + DateFormats.isoDate.format(DateUtils.getWeekEnd(calendar))

        owner.activity.findViewById<TextView>(R.id.m_rightFilterTv).setTextColor(CommonUtils.getColor2(R.color.m_color_58AF4E))
        // Showing the clear icon lets RightFilterClearListener undo this filter.
        owner.activity.findViewById<ImageView>(R.id.m_rightfilterClearImageV).visibility = View.VISIBLE

        // Reloads in the defaultTab mode, as the other filter listeners do after changing a
        // filter.
        owner.activity.requestData(LibConfig.defaultTab)
    }

    /**
     * Selection alone drives the reload, so refresh has nothing to do.
     */
    override fun onRefresh() {

    }
}
