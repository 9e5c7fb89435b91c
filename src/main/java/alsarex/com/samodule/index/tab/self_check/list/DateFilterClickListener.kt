/*
 * Opens a CalendarPopup anchored on the filter bar and turns the right arrow up. The listener
 * passes itself to CalendarCallback, which reaches the activity through the public activity
 * property.
 */
package alsarex.com.samodule.index.tab.self_check.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.xy.commonlib.popup.CalendarPopup
import alsarex.com.samodule.R

class DateFilterClickListener (public val activity: SASelfCheckListActivity?) : View.OnClickListener{
    override fun onClick(v: View?) {
        //日期筛选框
        CalendarPopup(activity!!,
                activity?.findViewById<LinearLayout>(R.id.sa_filterParentLayout)!!,
                CalendarCallback(this))
        //筛选箭头向上
        activity?.findViewById<ImageView>(R.id.sa_rightFilterImageV)!!.setImageResource(R.mipmap.icon_sanjiao_to_top)
    }
}
