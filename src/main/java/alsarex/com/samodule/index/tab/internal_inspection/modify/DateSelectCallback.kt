/*
 * Puts the picked date string, unchanged, into sa_cyzx_add_dateTv on the activity it reaches
 * through the DatePickerClickListener that created it.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.widget.TextView
import com.xy.commonlib.popup.DatePickerDialog
import alsarex.com.samodule.R

internal class DateSelectCallback(
    private val picker: DatePickerClickListener
) : DatePickerDialog.DateListener {
    override fun onDateSelected(date: String?) {
        picker.activity.findViewById<TextView>(R.id.sa_cyzx_add_dateTv).text = date
    }
}
