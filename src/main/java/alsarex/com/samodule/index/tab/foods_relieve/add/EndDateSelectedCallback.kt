/*
 * Writes the date picked for the end date into its text view and sets the text to color_222222.
 */
package alsarex.com.samodule.index.tab.foods_relieve.add

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.xy.commonlib.popup.DatePickerDialog
import alsarex.com.samodule.R

/**
 * 结束日期选择的回调
 */
internal class EndDateSelectedCallback(private val owner: EndDateClickListener): DatePickerDialog.DateListener {
    /**
     * The date string is shown as the picker gives it. Nothing here parses it or checks it against
     * the start date.
     */
    override fun onDateSelected(date: String) {
        owner.activity.findViewById<TextView>(R.id.sa_GoodsRelieveAddSelectEndDateTv).text = date
        owner.activity.findViewById<TextView>(R.id.sa_GoodsRelieveAddSelectEndDateTv).setTextColor(ContextCompat.getColor(owner.activity, R.color.color_222222))
    }
}
