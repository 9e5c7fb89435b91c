/*
 * Clears the week filter set by CalendarSelectListener and reloads the menu list.
 */
package alsarex.com.menumodule.menu.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.LibConfig
import com.xy.commonlib.util.CommonUtils
import alsarex.com.menumodule.R

class RightFilterClearListener(private val activity: MenuListActivity) : View.OnClickListener {


    override fun onClick(v: View) {
        // Undoes the calendar selection: weekDates goes back to null and both dates are cleared.
        activity.weekDates = null
        activity.startDate = ""
        activity.endDate = ""
        // Restores the default label text and grey colour.
        activity.findViewById<TextView>(R.id.m_rightFilterTv).text =
            CommonUtils.getString3(R.string.m_riqiandzhouci_str)
        activity.findViewById<TextView>(R.id.m_rightFilterTv).setTextColor(CommonUtils.getColor2(R.color.color_666666_si))
        activity.findViewById<ImageView>(R.id.m_rightfilterClearImageV).visibility = View.GONE
        // The reload comes last, after the date state has been cleared.
        activity.requestData(LibConfig.defaultTab)
    }
}
