/*
 * Reacts to the calendar popup opened by RightFilterClickListener by writing the chosen date range
 * into the list activity and reloading it. Selecting or resetting updates the filter label and the
 * stored date strings. It then calls getData with typeOne, so the list restarts at page one.
 * Cancelling only turns the arrow back down.
 */
package alsarex.com.samodule.index.tab.rapid_test.list

import android.widget.ImageView
import android.widget.TextView

import com.xy.commonlib.utils.DateFormatUtils
import com.xy.commonlib.utils.Tools
import com.xy.commonlib.views.calendar.CalendarView

import java.util.Date

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig

class DateFilterCallback(private val filter: RightFilterClickListener):CalendarView.CalendarListener{
    override fun onCancel() {
        // Undoes the upward arrow that was set when the popup opened.
        filter.activity.findViewById<ImageView>(R.id.sa_rightFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_bottom)
    }

    override fun onReset() {
        // Empty strings make getData leave out startTime and endTime.
        filter.activity.date1=""
        filter.activity.date2=""
        filter.activity.findViewById<TextView>(R.id.sa_rightFilterTv).setTextColor(Tools.getColor2(R.color.color_454545))
        filter.activity.findViewById<TextView>(R.id.sa_rightFilterTv).text=Tools.getString(R.string.sa_qbsj_str)
        filter.activity.getData(AppConfig.typeOne)
    }

    override fun onDatesSelected(d1: Date, d2: Date) {
        filter.activity.findViewById<TextView>(R.id.sa_rightFilterTv).text=OptionConfig.OPTIONS.formatDateRange(d1,d2)
        filter.activity.findViewById<TextView>(R.id.sa_rightFilterTv).setTextColor(Tools.getColor2(R.color.color_ec7930))
        filter.activity.date1=DateFormatUtils.format7.format(d1)
        filter.activity.date2=DateFormatUtils.format7.format(d2)
        filter.activity.getData(AppConfig.typeOne)
    }

}
