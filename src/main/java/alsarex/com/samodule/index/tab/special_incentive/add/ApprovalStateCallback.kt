/*
 * Applies the choice made in the approval-state bottom list. Positions are compared with the
 * activity's approvalNoneCode and approvalRequiredCode. The result sets the need-approval flag and
 * hides or shows the approver layout to match.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.view.View
import android.widget.TextView
import com.xy.commonlib.views.popup.BottomListPopup
import alsarex.com.samodule.R

/**
 * 审批状态选择回调
 */
class ApprovalStateCallback(
    private val activity: SASpecialIncentiveAddActivity
) : BottomListPopup.ItemSelectListener {

    override fun onItemSelected(position: Int, text: String) {
        // With approval not needed, the approver section is hidden with GONE so it takes no space.
        if (position == SASpecialIncentiveAddActivity.approvalNoneCode) {
            activity.setNeedApproval(false)
            val approvalLayout = activity.findViewById<View>(R.id.specialApprovallayout)
            approvalLayout.visibility = View.GONE
        } else if (position == SASpecialIncentiveAddActivity.approvalRequiredCode) {
            activity.setNeedApproval(true)

            val approvalLayout = activity.findViewById<View>(R.id.specialApprovallayout)
            approvalLayout.visibility = View.VISIBLE
        }
        // The label is updated for every position, even one matching neither code, which leaves
        // the flag and layout unchanged.
        val needSelectApplyRyTv = activity.findViewById<TextView>(R.id.sa_needSelectApplyRyTv)
        needSelectApplyRyTv.text = text
    }
}
