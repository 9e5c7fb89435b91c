/*
 * Opens a CalendarPopup below sa_filterParentLayout and turns the right arrow up.
 * DateRangeCallback is given this listener so it can reach activity, which is why activity is
 * public here.
 */
package alsarex.com.samodule.index.tab.third_check.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.xy.commonlib.popup.CalendarPopup
import alsarex.com.samodule.R

/**
 * 右侧筛选点击监听器。
 */
class RightFilterClickListener(
    val activity: SAThirdCheckListActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        CalendarPopup(activity,
            activity.findViewById<LinearLayout>(R.id.sa_filterParentLayout),
            DateRangeCallback(this)
        )
        activity.findViewById<ImageView>(R.id.sa_rightFilterImageV)
            .setImageResource(R.mipmap.icon_sanjiao_to_top)
    }
}
