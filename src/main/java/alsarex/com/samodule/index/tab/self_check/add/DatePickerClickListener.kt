/*
 * On click, creates a DatePickerDialog for the activity and registers a DateSelectedCallback that
 * reaches the activity through this listener.
 */
package alsarex.com.samodule.index.tab.self_check.add

import android.view.View
import com.xy.commonlib.popup.DatePickerDialog

class DatePickerClickListener(val activity: SASelfCheckAddActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val dialog = DatePickerDialog(activity)
        dialog.setDateListener(DateSelectedCallback(this))
    }
}
