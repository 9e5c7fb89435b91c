/*
 * Opens a CalendarPopup anchored on the filter bar for choosing a date range. It passes a
 * FilterDateRangeCallback that reaches the activity through this listener, then flips the right
 * arrow icon.
 */
package alsarex.com.samodule.index.tab.special_incentive.list

import android.view.View
import android.widget.ImageView

import com.xy.commonlib.popup.CalendarPopup

import alsarex.com.samodule.R

class RightFilterClickListener(val activity: SASpecialIncentiveListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        CalendarPopup(activity, activity.findViewById(R.id.sa_filterParentLayout), FilterDateRangeCallback(this))
        activity.findViewById<ImageView>(R.id.sa_rightFilterImageV)
                .setImageResource(R.mipmap.icon_sanjiao_to_top)
    }
}
