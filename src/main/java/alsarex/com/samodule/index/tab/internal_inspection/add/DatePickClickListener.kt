/*
 * Creates a DatePickerDialog on click and gives it a DateSelectedCallback that holds this
 * listener.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.view.View
import com.xy.commonlib.popup.DatePickerDialog

/**
 * activity is internal so that DateSelectedCallback can reach it through this listener.
 */
internal class DatePickClickListener(internal val activity: SAInternalInspectionAddActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val datePickerDialog = DatePickerDialog(activity)
        datePickerDialog.setDateListener(DateSelectedCallback(this))
    }
}
