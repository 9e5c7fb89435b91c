/*
 * A date-range popup callback that feeds the chosen range back into the list activity and reloads
 * it. Selecting dates stores them in `date1`/`date2` in the request format and shows a readable
 * range in the orange active color. Reset clears both dates and restores the default label. Either
 * way it then calls `getData(AppConfig.typeOne)`, which resets paging to the first page. Cancel
 * only flips the arrow back down.
 */
package alsarex.com.samodule.index.tab.foods_relieve.list

import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.utils.DateFormatUtils
import com.xy.commonlib.utils.Tools
import com.xy.commonlib.views.calendar.CalendarView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig
import java.util.Date

class DateRangeChangeListener(val owner:RightFilterClickListener) : CalendarView.CalendarListener {

    override fun onCancel() {
        // The arrow was flipped up when the popup opened, so cancelling must restore it, because
        // no reload happens here.
        owner.activity.findViewById<ImageView>(R.id.sa_rightFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_bottom)
    }

    override fun onReset() {
        //date
        owner.activity.date1 = ""
        owner.activity.date2 = ""
        //view
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv).setTextColor(Tools.getColor2(R.color.color_454545))
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv).text = Tools.getString(R.string.sa_qbsj_str)

        owner.activity.getData(AppConfig.typeOne)
    }

    /**
     * The label uses `OptionConfig.formatDateRange`, while the request values use
     * `DateFormatUtils.format7`, so what is shown and what is sent can differ in format.
     */
    override fun onDatesSelected(d1: Date, d2: Date) {
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv).text =
                "${OptionConfig.formatDateRange(d1, d2)}"
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv).setTextColor(Tools.getColor2(R.color.color_ec7930))

        owner.activity.date1 = DateFormatUtils.format7.format(d1)
        owner.activity.date2 = DateFormatUtils.format7.format(d2)

        owner.activity.getData(AppConfig.typeOne)
    }
}
