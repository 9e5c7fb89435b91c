/*
 * Writes the date string picked in the DatePickerDialog into the sa_cyzx_add_dateTv field. It
 * reaches the activity through the listener that opened the dialog.
 */
package alsarex.com.samodule.index.tab.third_check.modify

import android.widget.TextView
import com.xy.commonlib.popup.DatePickerDialog
import alsarex.com.samodule.R

internal class DateSelectCallback(val parent : DatePickerClickListener) : DatePickerDialog.DateListener {
    override fun onDateSelected(date: String?) {
        val dateTv = parent.activity.findViewById<TextView>(R.id.sa_cyzx_add_dateTv)
        dateTv.text = date
    }
}
