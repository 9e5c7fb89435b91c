/*
 * Opens a date picker on click, and DateSelectCallback writes the chosen date into the date field.
 */
package alsarex.com.samodule.index.tab.third_check.modify

import android.view.View
import com.xy.commonlib.popup.DatePickerDialog

internal class DatePickerClickListener(val activity : SAThirdCheckDetailModifyActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        DatePickerDialog(activity)
                .setDateListener(DateSelectCallback(this))
    }

}
