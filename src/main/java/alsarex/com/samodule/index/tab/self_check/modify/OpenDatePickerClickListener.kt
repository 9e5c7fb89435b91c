/*
 * Creates a date picker for the activity on click and registers DateSelectCallback, which reads
 * activity back from this listener to fill the date field.
 */
package alsarex.com.samodule.index.tab.self_check.modify

import android.view.View
import com.xy.commonlib.popup.DatePickerDialog

/**
 * activity is public so DateSelectCallback can reach it.
 */
class OpenDatePickerClickListener(val activity: SASelfCheckModifyDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pickerDialog = DatePickerDialog(activity)
        pickerDialog.setDateListener(DateSelectCallback(this))
    }
}
