/*
 * Forwards a click on the status field to the activity's popup for choosing employment status.
 */
package alsarex.com.samodule.index.tab.employee_heath.add

import android.view.View

class ZlClickListener(private val activity: SAEmployeeHeathAddActivity): View.OnClickListener
{
    override fun onClick(v: View?)
    {
        SAEmployeeHeathAddActivity.onSelectZlClick(activity)
    }
}
