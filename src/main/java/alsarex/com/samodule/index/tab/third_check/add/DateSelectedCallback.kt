/*
 * Writes the date text chosen in the picker into the activity's check-date view.
 */
package alsarex.com.samodule.index.tab.third_check.add

import android.widget.TextView
import com.xy.commonlib.popup.DatePickerDialog
import alsarex.com.samodule.R

/**
 * 日期选中回调
 */
internal class DateSelectedCallback(
        private val owner: DatePickerClickListener
) : DatePickerDialog.DateListener {
    override fun onDateSelected(textDate: String?) {
        owner.activity.findViewById<TextView>(R.id.sa_cyzx_add_dateTv).apply {
            // The text is shown as delivered, without parsing; a null date leaves the view blank.
            text = textDate
        }
    }
}
