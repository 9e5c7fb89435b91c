/*
 * Writes the date picked in the dialog opened by OpenDatePickerListener into sa_cyzx_add_dateTv,
 * reaching the activity through that listener.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import android.widget.TextView
import com.xy.commonlib.popup.DatePickerDialog
import alsarex.com.samodule.R

internal class DateSelectedCallback(private val parent: OpenDatePickerListener) : DatePickerDialog.DateListener {


    override fun onDateSelected(date: String?) {
        parent.activity.findViewById<TextView>(R.id.sa_cyzx_add_dateTv).setText(date)
    }
}
