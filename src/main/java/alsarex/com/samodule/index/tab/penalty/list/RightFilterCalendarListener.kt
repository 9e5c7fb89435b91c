/*
 * Applies calendar choices to the right (date) filter. Choosing or resetting writes date1 and
 * date2 on the activity, relabels sa_rightFilterTv and reloads with AppConfig.typeOne, while
 * cancelling only restores the icon_sanjiao_to_bottom image. The owner is used only to reach its
 * activity.
 */
package alsarex.com.samodule.index.tab.penalty.list

import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.DateFormats
import com.xy.commonlib.views.calendar.CalendarView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig
import java.util.Date

class RightFilterCalendarListener(val owner: RightFilterClickListener) : CalendarView.CalendarListener {
    override fun onReset() {
        // Reset clears both dates to empty strings and returns the label to the sa_qbsj_str text
        // in color_454545.
        owner.activity.date1 = ""
        owner.activity.date2 = ""
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv).setTextColor(CommonUtils.getColor2(R.color.color_454545))
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv).text = CommonUtils.getString3(R.string.sa_qbsj_str)
        owner.activity.goWithCode(AppConfig.typeOne)
    }

    override fun onDatesSelected(d1: Date, d2: Date) {
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv).text = OptionConfig.formatDateRange(d1, d2)
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv).setTextColor(CommonUtils.getColor2(R.color.color_ec7930))
        // Dates are stored as isoDate-formatted strings, while the label uses
        // OptionConfig.formatDateRange.
        owner.activity.date1 = DateFormats.isoDate.format(d1)
        owner.activity.date2 = DateFormats.isoDate.format(d2)
        owner.activity.goWithCode(AppConfig.typeOne)
    }

    override fun onCancel() {
        owner.activity.findViewById<ImageView>(R.id.sa_rightFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_bottom)
    }
}
