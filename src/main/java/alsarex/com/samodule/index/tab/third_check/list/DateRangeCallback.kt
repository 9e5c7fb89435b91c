/*
 * Applies the result of the calendar opened by RightFilterClickListener. A cancel only turns the
 * right arrow back down. A reset clears the range, and a pick stores both dates and relabels the
 * right filter. Both reset and pick write activity.date1 and date2 before calling
 * goWithCode(AppConfig.typeOne), so that call sees the new range.
 */
package alsarex.com.samodule.index.tab.third_check.list

import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.util.DateFormatUtils
import com.xy.commonlib.util.Tools
import com.xy.commonlib.views.calendar.CalendarView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig
import java.util.Date

/**
 * 日期范围回调。
 * 通过 [owner] 引用 RightFilterClickListener，再通过其 activity 访问外部控件。
 */
class DateRangeCallback(
    private val owner: RightFilterClickListener
) : CalendarView.CalendarListener {

    override fun onCancel() {
        owner.activity.findViewById<ImageView>(R.id.sa_rightFilterImageV)
            .setImageResource(R.mipmap.icon_sanjiao_to_bottom)
    }

    override fun onReset() {
        // Empty strings mean there is no date bound. The label goes back to sa_qbsj_str in the
        // neutral colour.
        owner.activity.date1 = ""
        owner.activity.date2 = ""
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv)
            .setTextColor(Tools.getColor(R.color.color_454545))
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv)
            .text = Tools.getString(R.string.sa_qbsj_str)
        owner.activity.goWithCode(AppConfig.typeOne)
    }

    override fun onDatesSelected(date1: Date, date2: Date) {
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv)
            .text = OptionConfig.OPTIONS.formatDateRange(date1, date2)
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv)
            .setTextColor(Tools.getColor(R.color.color_ec7930))
        // The label uses OptionConfig's display form, but the stored dates use
        // DateFormatUtils.format7.
        owner.activity.date1 = DateFormatUtils.format7.format(date1)
        owner.activity.date2 = DateFormatUtils.format7.format(date2)
        owner.activity.goWithCode(AppConfig.typeOne)
    }
}
