/*
 * Opens the date-range calendar popup under the filter bar and flips the right arrow upward.
 * DateFilterCallback reaches the activity through this listener's activity property.
 */
package alsarex.com.samodule.index.tab.rapid_test.list

import android.view.View
import android.widget.ImageView

import com.xy.commonlib.popup.CalendarPopup

import alsarex.com.samodule.R

class RightFilterClickListener(val activity: SARapidTestListActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        CalendarPopup(activity, activity.findViewById(R.id.sa_filterParentLayout), DateFilterCallback(this))
        activity.findViewById<ImageView>(R.id.sa_rightFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_top)
    }

}
