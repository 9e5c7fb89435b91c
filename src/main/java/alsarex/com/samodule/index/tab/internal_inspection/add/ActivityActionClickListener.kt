/*
 * Forwards a click to the add activity's showNeedApprovalRy and keeps no state of its own.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.view.View

internal class ActivityActionClickListener(private val activity: SAInternalInspectionAddActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.showNeedApprovalRy()
    }
}
