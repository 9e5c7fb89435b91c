/*
 * Takes the date picked when saving finds the start date empty, writes it into the start-date text
 * view and switches that text to the color_222222 color resource.
 */
package alsarex.com.samodule.index.tab.employee_heath.add

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.xy.commonlib.popup.DatePickerDialog
import alsarex.com.samodule.R

class StartDateCallback(val activity: SAEmployeeHeathAddActivity): DatePickerDialog.DateListener
{
    override fun onDateSelected(date: String?) {
        activity.findViewById<TextView>(R.id.sa_employeeHeathAddSelectStartDateTv).text = date
        activity.findViewById<TextView>(R.id.sa_employeeHeathAddSelectStartDateTv).setTextColor(ContextCompat.getColor(activity, R.color.color_222222))
    }
}
