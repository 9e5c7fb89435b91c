/*
 * On click, asks the rectification activity to fetch its approval-person list through
 * callGetApprovalRy, with no validation first.
 */
package alsarex.com.samodule.index.tab.internal_inspection.rectifiction

import android.view.View

internal class SubmitClickListener(val activity: SAInternalInspectionDetailRectificationActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        SAInternalInspectionDetailRectificationActivity.callGetApprovalRy(activity)
    }

}
