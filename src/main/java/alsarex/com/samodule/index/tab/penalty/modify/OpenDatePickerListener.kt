/*
 * On click, creates a DatePickerDialog on the activity and registers DateSelectedCallback, which
 * reads this listener's public activity field.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import android.view.View
import com.xy.commonlib.popup.DatePickerDialog

internal class OpenDatePickerListener(val activity: SAPenaltyDetailModifyActivity) : View.OnClickListener {


    override fun onClick(v: View?) {
        val dialog = DatePickerDialog(this.activity)
        dialog.setDateListener(DateSelectedCallback(this))
    }
}
