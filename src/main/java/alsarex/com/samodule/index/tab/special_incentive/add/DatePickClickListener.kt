/*
 * Opens a new date picker on each click, with a DateSelectedCallback that reaches the activity
 * through this listener.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.view.View
import com.xy.commonlib.popup.DatePickerDialog

/**
 * 日期选择点击监听器
 */
class DatePickClickListener(
    val activity: SASpecialIncentiveAddActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        DatePickerDialog(activity).setDateListener(DateSelectedCallback(this))
    }
}
