/*
 * Fills the start date field with the picked date and sets its color to color_222222. saveData
 * uses this callback when the start date is empty.
 */
package alsarex.com.samodule.index.tab.employee_heath.modify

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.xy.commonlib.popup.DatePickerDialog
import alsarex.com.samodule.R

class StartDateCallback(private val activity: SAEmployeeHeathModifyActivity) : DatePickerDialog.DateListener {
    override fun onDateSelected(date: String?) {
        activity.findViewById<TextView>(R.id.sa_employeeHeathAddSelectStartDateTv).text = date
        activity.findViewById<TextView>(R.id.sa_employeeHeathAddSelectStartDateTv).setTextColor(ContextCompat.getColor(activity, R.color.color_222222))
    }

}
