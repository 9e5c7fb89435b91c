/*
 * On a click of the start-date field, creates a date picker whose listener fills that same field.
 */
package alsarex.com.samodule.index.tab.employee_heath.add

import android.view.View
import com.xy.commonlib.popup.DatePickerDialog

class StartDateClickListener(val activity: SAEmployeeHeathAddActivity): View.OnClickListener
{
    override fun onClick(v: View?) {
        DatePickerDialog(activity).setDateListener(StartDatePickListener(this))
    }
}
