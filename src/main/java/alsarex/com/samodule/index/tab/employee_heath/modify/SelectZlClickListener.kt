/*
 * Click handler for the job status field that builds the selection popup through the companion
 * bridge.
 */
package alsarex.com.samodule.index.tab.employee_heath.modify

import android.view.View

class SelectZlClickListener(private val activity: SAEmployeeHeathModifyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        SAEmployeeHeathModifyActivity.onSelectZlClick(activity)
    }
}
