/*
 * Writes a date chosen from the start-date field's own picker into that field and recolors it; it
 * reaches the activity through the click listener that created it.
 */
package alsarex.com.samodule.index.tab.employee_heath.add

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.xy.commonlib.popup.DatePickerDialog
import alsarex.com.samodule.R

class StartDatePickListener(val listener: StartDateClickListener): DatePickerDialog.DateListener
{
    override fun onDateSelected(date: String?)
    {
        listener.activity.findViewById<TextView>(R.id.sa_employeeHeathAddSelectStartDateTv).text = date
        listener.activity.findViewById<TextView>(R.id.sa_employeeHeathAddSelectStartDateTv)
                .setTextColor(ContextCompat.getColor(listener.activity, R.color.color_222222))
    }
}
