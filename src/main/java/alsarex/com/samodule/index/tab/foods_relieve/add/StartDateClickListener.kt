/*
 * Opens a date picker for the start date and passes the chosen date to StartDateSelectedCallback,
 * which reaches the activity through this listener.
 */
package alsarex.com.samodule.index.tab.foods_relieve.add

import android.view.View
import com.xy.commonlib.popup.DatePickerDialog

/**
 * 开始日期选择点击监听
 */
internal class StartDateClickListener(val activity: SAFoodsRelieveAddActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        DatePickerDialog(activity).setDateListener(StartDateSelectedCallback(this))
    }
}
