/*
 * Builds a date picker for the end date field, wired to EndDatePickCallback through this listener.
 */
package alsarex.com.samodule.index.tab.employee_heath.modify

import android.view.View
import com.xy.commonlib.popup.DatePickerDialog

class EndDateClickListener(val activity: SAEmployeeHeathModifyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        DatePickerDialog(activity).setDateListener(EndDatePickCallback(this))
    }
}
