/*
 * Opens a date picker for the end date and passes the chosen date to EndDateSelectedCallback,
 * which reaches the activity through this listener.
 */
package alsarex.com.samodule.index.tab.foods_relieve.add

import android.view.View
import com.xy.commonlib.popup.DatePickerDialog

/**
 * 结束日期选择点击监听
 */
internal class EndDateClickListener(val activity: SAFoodsRelieveAddActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        DatePickerDialog(activity).setDateListener(EndDateSelectedCallback(this))
    }
}
