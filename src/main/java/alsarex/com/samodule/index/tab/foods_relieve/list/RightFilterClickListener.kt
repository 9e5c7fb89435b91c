/*
 * Opens a new calendar popup anchored to the filter bar on each tap of the right filter. The
 * `DateRangeChangeListener` it creates reaches the activity through this listener's `activity`.
 */
package alsarex.com.samodule.index.tab.foods_relieve.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.xy.commonlib.popup.CalendarPopup
import alsarex.com.samodule.R

/**
 * 功能模块说明：右边时间筛选
 */
class RightFilterClickListener(val activity: SAFoodsRelieveListActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A new popup and a new callback are created on every click. No state is kept between
        // openings.
        CalendarPopup(activity, activity.findViewById<LinearLayout>(R.id.sa_filterParentLayout), DateRangeChangeListener(this))
        activity.findViewById<ImageView>(R.id.sa_rightFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_top)
    }
}
