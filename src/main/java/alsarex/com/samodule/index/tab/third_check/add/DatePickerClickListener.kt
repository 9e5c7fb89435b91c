/*
 * Opens a date picker on click and hands the picked date to DateSelectedCallback.
 */
package alsarex.com.samodule.index.tab.third_check.add

import android.view.View
import com.xy.commonlib.popup.DatePickerDialog

/**
 * 检查日期选择监听
 */
internal class DatePickerClickListener(
        val activity: SAThirdCheckAddActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A new dialog is created for every click.
        DatePickerDialog(activity).setDateListener(DateSelectedCallback(this))
    }
}
