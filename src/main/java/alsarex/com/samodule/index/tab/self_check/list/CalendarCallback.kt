/*
 * Reacts to the calendar popup opened by DateFilterClickListener. Cancelling only turns the right
 * filter arrow back down. Resetting or picking a range updates the right filter label, stores the
 * range in the activity's date1 and date2, and reloads through getData(AppConfig.typeOne).
 */
package alsarex.com.samodule.index.tab.self_check.list

import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.DateFormatUtils
import com.xy.commonlib.views.calendar.CalendarView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig
import java.util.Date

class CalendarCallback(private val listener:DateFilterClickListener) : CalendarView.CalendarListener{
    /**
     * Cancelling leaves date1, date2 and the label as they were and does not reload.
     */
    override fun onCancel() {
        //筛选箭头向下
        listener.activity!!.findViewById<ImageView>(R.id.sa_rightFilterImageV)!!.setImageResource(R.mipmap.icon_sanjiao_to_bottom)
    }

    override fun onReset() {
        //重置时间
        listener.activity?.date1 = ""
        // Both bounds are emptied before getData is called, so they are already cleared when it
        // runs.
        listener.activity?.date2 = ""
        //设置时间筛选
        listener.activity?.findViewById<TextView>(R.id.sa_rightFilterTv)!!.setTextColor(CommonUtils.getColor1(R.color.color_454545))
        listener.activity?.findViewById<TextView>(R.id.sa_rightFilterTv)!!.setText(CommonUtils.getString1(R.string.sa_qbsj_str))

        listener.activity!!.getData(AppConfig.typeOne)
    }

    override fun onDatesSelected(d1: Date, d2: Date) {
        //设置时间筛选
        listener.activity?.findViewById<TextView>(R.id.sa_rightFilterTv)!!.setText(OptionConfig.formatDateRange(d1, d2))
        listener.activity?.findViewById<TextView>(R.id.sa_rightFilterTv)!!.setTextColor(CommonUtils.getColor1(R.color.color_ec7930))
        // Both dates go through the same format7 formatter, so date1 and date2 share one string
        // format. They are set before getData so that the call sees the new range.
        listener.activity?.date1 = DateFormatUtils.format7.format(d1)
        listener.activity?.date2 = DateFormatUtils.format7.format(d2)

        listener.activity!!.getData(AppConfig.typeOne)
    }
}
