/*
 * Writes the picked date string into the date field, reaching the activity through the listener,
 * and saves it under CHECKDATE.
 */
package alsarex.com.samodule.index.tab.self_check.add

import android.widget.TextView
import com.xy.commonlib.popup.DatePickerDialog
import alsarex.com.samodule.R
import alsarex.com.samodule.index.selfcheck.SelfCheckPrefs

class DateSelectedCallback(private val dateListener: DatePickerClickListener) :
    DatePickerDialog.DateListener {

    override fun onDateSelected(dateStr: String) {
        val dateTv = dateListener.activity.findViewById<TextView>(R.id.sa_cyzx_add_dateTv)
        dateTv.text = dateStr
        // SelfCheckDataLoadCallback reads CHECKDATE back and falls back to today's date when it is
        // empty.
        SelfCheckPrefs.saveString("CHECKDATE", dateStr)
    }
}
