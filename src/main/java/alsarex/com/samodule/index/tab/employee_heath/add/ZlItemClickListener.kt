/*
 * Handles a pick in the status popup: closes the popup, stores the row position as jobStatus and
 * shows that row's name in the status field.
 */
package alsarex.com.samodule.index.tab.employee_heath.add

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig

class ZlItemClickListener(val activity: SAEmployeeHeathAddActivity, private val dialog: ContentPopup): AdapterView.OnItemClickListener
{
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
    {
        dialog.dismiss()
        activity.jobStatus = position
        // Indexes the same list the popup adapter shows, so the position matches the chosen row's
        // name.
        activity.findViewById<TextView>(R.id.sa_employeeHeathAddZlTv).text = OptionConfig.OPTIONS.employmentNames()?.get(position)
    }
}
