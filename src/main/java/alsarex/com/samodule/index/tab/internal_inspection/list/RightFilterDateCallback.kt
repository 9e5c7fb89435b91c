/*
 * Handles the calendar popup's outcome through the owning listener's activity. Cancel only turns
 * the right arrow back down. Reset clears date1 and date2, restores the sa_qbsj_str label in
 * color_454545 and reloads with typeOne. A chosen range shows the range formatted by OptionConfig,
 * stores both dates formatted with DateFormatUtils.format7 and reloads with typeOne.
 */
package alsarex.com.samodule.index.tab.internal_inspection.list

import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.util.DateFormatUtils
import com.xy.commonlib.util.Tools
import com.xy.commonlib.views.calendar.CalendarView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig
import java.util.Date

class RightFilterDateCallback internal constructor(private val owner: RightFilterClickListener): CalendarView.CalendarListener {
    override fun onCancel() {
        owner.activity.findViewById<ImageView>(R.id.sa_rightFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_bottom)
    }

    override fun onReset() {
        owner.activity.date1 = ""
        owner.activity.date2 = ""
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv).setTextColor(Tools.getColor2(R.color.color_454545))
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv).text = Tools.getString(R.string.sa_qbsj_str)
        SAInternalInspectionListActivity.fetchDataFor(owner.activity, AppConfig.typeOne)
    }

    override fun onDatesSelected(d1: Date, d2: Date) {
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv).text = OptionConfig.OPTIONS.formatDateRange(d1, d2)
        owner.activity.findViewById<TextView>(R.id.sa_rightFilterTv).setTextColor(Tools.getColor2(R.color.color_ec7930))
        // The stored dates use format7, separate from the label's formatting, so changing one
        // format leaves the other unchanged.
        owner.activity.date1 = DateFormatUtils.format7.format(d1)
        owner.activity.date2 = DateFormatUtils.format7.format(d2)
        SAInternalInspectionListActivity.fetchDataFor(owner.activity, AppConfig.typeOne)
    }
}
