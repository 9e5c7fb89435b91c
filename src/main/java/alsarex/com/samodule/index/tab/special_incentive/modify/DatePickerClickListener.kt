/*
 * Creates a date picker dialog on click and sets DateSelectCallback, which holds this listener to
 * reach the activity.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

import android.view.View

import com.xy.commonlib.popup.DatePickerDialog

/**
 * 日期选择
 */
internal class DatePickerClickListener(val activity: SASpecialIncentiveModifyActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        DatePickerDialog(activity)
            .setDateListener(DateSelectCallback(this))
    }
}
