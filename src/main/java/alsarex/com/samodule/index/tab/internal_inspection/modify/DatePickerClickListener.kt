/*
 * Each click builds a DatePickerDialog and registers a DateSelectCallback, which reaches the
 * activity through this listener's public activity field.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.view.View
import com.xy.commonlib.popup.DatePickerDialog

/** 巡查日期选择点击监听 */
internal class DatePickerClickListener(
    val activity: SAInternalInspectionDetailModifyActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        DatePickerDialog(activity).setDateListener(DateSelectCallback(this))
    }
}
