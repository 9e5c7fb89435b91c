package alsarex.com.samodule.index.tab.employee_heath.modify

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.xy.commonlib.popup.DatePickerDialog
import alsarex.com.samodule.AppResources

/**
 * Has the same effect as EndDatePickCallback but takes the activity directly, for the validation
 * path in saveData.
 */
class EndDateCallback(private val activity: SAEmployeeHeathModifyActivity) : DatePickerDialog.DateListener {
    override fun onDateSelected(date: String?) {
        activity.findViewById<TextView>(AppResources.IdRes.sa_employeeHeathAddSelectEndDateTv).text = date
        activity.findViewById<TextView>(AppResources.IdRes.sa_employeeHeathAddSelectEndDateTv).setTextColor(ContextCompat.getColor(activity, AppResources.ColorRes.color_222222))
    }

}
