/*
 * Fills the start date field with the picked date string and sets its color to color_222222. It
 * reaches the activity through the click listener that created this callback.
 */
package alsarex.com.samodule.index.tab.employee_heath.modify

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.xy.commonlib.popup.DatePickerDialog
import alsarex.com.samodule.R

class StartDatePickCallback(private val parent: StartDateClickListener) : DatePickerDialog.DateListener {
    override fun onDateSelected(selectDate: String?) {
        parent.activity.findViewById<TextView>(R.id.sa_employeeHeathAddSelectStartDateTv).text = selectDate
        parent.activity.findViewById<TextView>(R.id.sa_employeeHeathAddSelectStartDateTv).setTextColor(ContextCompat.getColor(parent.activity, R.color.color_222222))
    }

}
