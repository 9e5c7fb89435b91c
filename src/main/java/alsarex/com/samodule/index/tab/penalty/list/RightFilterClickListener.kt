/*
 * Right filter click handler that builds a CalendarPopup on the filter parent layout with a
 * RightFilterCalendarListener bound to this object, then sets the right icon to
 * icon_sanjiao_to_top.
 */
package alsarex.com.samodule.index.tab.penalty.list

import android.view.View
import android.widget.ImageView
import com.xy.commonlib.popup.CalendarPopup
import alsarex.com.samodule.R

class RightFilterClickListener(val activity: SAPenaltyListActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        CalendarPopup(activity, activity.findViewById(R.id.sa_filterParentLayout), RightFilterCalendarListener(this))
        activity.findViewById<ImageView>(R.id.sa_rightFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_top)
    }


}
