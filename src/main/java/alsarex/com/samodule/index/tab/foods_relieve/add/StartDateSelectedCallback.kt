/*
 * Writes the date picked for the start date into its text view and sets the text to color_222222.
 */
package alsarex.com.samodule.index.tab.foods_relieve.add

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.xy.commonlib.popup.DatePickerDialog
import alsarex.com.samodule.R

/**
 * 开始日期选择的回调
 */
internal class StartDateSelectedCallback(private val owner: StartDateClickListener): DatePickerDialog.DateListener {
    /**
     * The date string is shown as the picker gives it. Nothing here parses it or checks it against
     * the end date.
     */
    override fun onDateSelected(date: String) {
        owner.activity.findViewById<TextView>(R.id.sa_GoodsRelieveAddSelectStartDateTv).text = date
        owner.activity.findViewById<TextView>(R.id.sa_GoodsRelieveAddSelectStartDateTv).setTextColor(ContextCompat.getColor(owner.activity, R.color.color_222222))
    }
}
