/*
 * Opens the approver picker through the activity whenever the bound view is clicked.
 */
package alsarex.com.samodule.index.tab.third_check.rectification

import android.view.View

// 审批人列表
internal class ApproverListClickListener(private val activity: SAThirdCheckDetailRectificationActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.showApprovalDialog()
    }
}
