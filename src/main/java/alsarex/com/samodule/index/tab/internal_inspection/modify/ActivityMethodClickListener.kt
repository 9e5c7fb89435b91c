/*
 * Sends every click to the activity's showNeedApprovalRy, whichever view was clicked.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.view.View

internal class ActivityMethodClickListener(
    private val activity: SAInternalInspectionDetailModifyActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.showNeedApprovalRy()
    }
}
