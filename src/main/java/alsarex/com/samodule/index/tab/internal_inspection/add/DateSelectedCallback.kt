/*
 * Writes the date picked in DatePickerDialog into the form's date text view, reaching the activity
 * through the DatePickClickListener that created this callback.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.widget.TextView
import com.xy.commonlib.popup.DatePickerDialog
import alsarex.com.samodule.R

internal class DateSelectedCallback(private val holder: DatePickClickListener) : DatePickerDialog.DateListener {

    override fun onDateSelected(date: String?) {
        val dateTv = holder.activity.findViewById<TextView>(R.id.sa_cyzx_add_dateTv)
        // A null date leaves the view with empty text.
        dateTv.text = date
    }
}
