/*
 * Writes the date chosen in a DatePickerDialog into the add-date TextView, reaching the activity
 * through the listener that opened the picker.
 */
package alsarex.com.samodule.index.tab.self_check.modify

import android.widget.TextView
import com.xy.commonlib.popup.DatePickerDialog
import alsarex.com.samodule.R

class DateSelectCallback(private val parent: OpenDatePickerClickListener) : DatePickerDialog.DateListener {
    override fun onDateSelected(date: String?) {
        val dateTv = parent.activity!!.findViewById<TextView>(R.id.sa_cyzx_add_dateTv)
        // The date string is shown as given; a null date leaves the TextView empty.
        dateTv.text = date
    }
}
