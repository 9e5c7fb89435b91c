/*
 * Writes the date string from the picker, unchanged, into sa_inventive_add_dateTv, reaching the
 * activity through the DatePickerClickListener that created this callback.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

import android.widget.TextView

import com.xy.commonlib.popup.DatePickerDialog

import alsarex.com.samodule.R

/**
 * 选择日期回调
 */
internal class DateSelectCallback(private val parent: DatePickerClickListener) : DatePickerDialog.DateListener {

    override fun onDateSelected(date: String) {
        val tv = parent.activity.findViewById<TextView>(R.id.sa_inventive_add_dateTv)

        tv.text = date
    }
}
