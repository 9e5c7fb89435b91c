/*
 * Writes the date chosen in a DatePickerDialog into the form's date label as an unchanged string.
 * It reaches the activity through the DatePickerClickListener that created it.
 */
package alsarex.com.samodule.index.tab.penalty.add

import android.widget.TextView
import com.xy.commonlib.popup.DatePickerDialog
import alsarex.com.samodule.R

internal class DatePickedCallback : DatePickerDialog.DateListener {
    private val host: DatePickerClickListener
    constructor(host: DatePickerClickListener) {
        this.host = host
    }

    override fun onDateSelected(date: String) {
        val dateView = host.activity.findViewById<TextView>(R.id.sa_cyzx_add_dateTv)
        dateView.text = date
    }
}
