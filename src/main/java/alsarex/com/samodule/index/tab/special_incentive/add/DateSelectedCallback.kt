/*
 * Writes the date chosen in the picker into the form's date view. The activity is reached through
 * the owning DatePickClickListener.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.widget.TextView
import com.xy.commonlib.popup.DatePickerDialog
import alsarex.com.samodule.R

/**
 * 日期选择回调
 */
class DateSelectedCallback(
    private val owner: DatePickClickListener
) : DatePickerDialog.DateListener {

    override fun onDateSelected(date: String) {
        val dateTv = owner.activity.findViewById<TextView>(R.id.sa_inventive_add_dateTv)
        // The string is shown exactly as the picker supplies it, with no parsing or reformatting.
        dateTv.text = date
    }
}
