/*
 * Forwards a click on the commit button to the activity's validate-and-save routine.
 */
package alsarex.com.samodule.index.tab.employee_heath.add

import android.view.View

class CommitClickListener(val activity: SAEmployeeHeathAddActivity): View.OnClickListener
{
    override fun onClick(v: View?) {
        SAEmployeeHeathAddActivity.onSaveClick(activity)
    }
}
