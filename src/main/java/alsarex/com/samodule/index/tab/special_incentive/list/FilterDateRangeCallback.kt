/*
 * Handles the date range calendar opened by RightFilterClickListener. Picking a range or resetting
 * updates the right filter label and the activity's date1 and date2, then reloads the list as a
 * typeOne request. Cancel only puts the arrow icon back.
 */
package alsarex.com.samodule.index.tab.special_incentive.list

import android.widget.ImageView
import android.widget.TextView

import com.xy.commonlib.util.DateFormatUtils
import com.xy.commonlib.util.Tools
import com.xy.commonlib.views.calendar.CalendarView

import java.util.Date

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig

class FilterDateRangeCallback(private val owner: RightFilterClickListener) : CalendarView.CalendarListener {
    override fun onDatesSelected(d1: Date, d2: Date) {
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv).text = OptionConfig.formatDateRange(d1, d2)
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv).setTextColor(Tools.getColor2(R.color.color_ec7930))
        // Both ends are stored as strings in DateFormatUtils.format7 form, while the label above
        // uses the OptionConfig range text.
        owner.activity.date1 = DateFormatUtils.format7.format(d1)
        owner.activity.date2 = DateFormatUtils.format7.format(d2)
        owner.activity.getData(AppConfig.typeOne)
    }

    override fun onCancel() {
        owner.activity.findViewById<ImageView>(R.id.sa_rightFilterImageV)
                .setImageResource(R.mipmap.icon_sanjiao_to_bottom)
    }

    override fun onReset() {
        // Empty strings clear both bounds, and the label goes back to its default text and neutral
        // color before the reload.
        owner.activity.date1 = ""
        owner.activity.date2 = ""
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv).setTextColor(Tools.getColor2(R.color.color_454545))
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv).text = Tools.getString(R.string.sa_qbsj_str)
        owner.activity.getData(AppConfig.typeOne)
    }
}
