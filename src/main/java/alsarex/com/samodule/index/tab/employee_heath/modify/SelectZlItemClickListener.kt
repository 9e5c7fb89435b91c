/*
 * Applies a job status chosen in the popup by closing the popup, storing the row position as
 * jobStatus and showing that row's name. For example, tapping row 2 sets jobStatus to 2.
 */
package alsarex.com.samodule.index.tab.employee_heath.modify

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig

class SelectZlItemClickListener(private val activity: SAEmployeeHeathModifyActivity, private val dialog: ContentPopup) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.dismiss()
        activity.jobStatus = position
        activity.findViewById<TextView>(R.id.sa_employeeHeathAddZlTv).text = OptionConfig.OPTIONS.employmentNames()?.get(position)
    }
}
