/*
 * Asks the rectification activity to fetch the approver list when the view is clicked.
 */
package alsarex.com.samodule.index.tab.self_check.rectification

import android.view.View

class ShowApprovalClickListener(val activity: SASelfCheckDetailRectificationActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.getApprovalRyData()
    }
}
