/*
 * On click, creates a DatePickerDialog for the activity and attaches a DatePickedCallback that
 * reaches the activity through this listener.
 */
package alsarex.com.samodule.index.tab.penalty.add

import android.view.View
import com.xy.commonlib.popup.DatePickerDialog

/**
 * 设置日期选择监听器
 */
internal class DatePickerClickListener(val activity: SAPenaltyAddActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = DatePickerDialog(activity)
        dialog.setDateListener(DatePickedCallback(this))
    }

}
