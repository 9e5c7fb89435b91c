/*
 * Builds a date picker for the start date field, wired to StartDatePickCallback through this
 * listener.
 */
package alsarex.com.samodule.index.tab.employee_heath.modify

import android.view.View
import com.xy.commonlib.popup.DatePickerDialog

class StartDateClickListener(val activity: SAEmployeeHeathModifyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        DatePickerDialog(activity).setDateListener(StartDatePickCallback(this))
    }
}
