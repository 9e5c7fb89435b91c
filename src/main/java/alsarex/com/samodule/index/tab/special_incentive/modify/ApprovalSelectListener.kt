/*
 * Applies the answer from the popup that asks whether approval is needed. The position is matched
 * against SASpecialIncentiveAddActivity's approval type constants to set the activity's
 * need-approval flag and to show or hide specialApprovallayout. The chosen label then goes into
 * sa_needSelectApplyRyTv, which SubmitValidationClickListener checks for emptiness.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

import android.view.View
import android.widget.TextView

import com.xy.commonlib.views.popup.BottomListPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.special_incentive.add.SASpecialIncentiveAddActivity

/**
 * 是否需要审核选择
 */
internal class ApprovalSelectListener(private val activity: SASpecialIncentiveModifyActivity) :
    BottomListPopup.ItemSelectListener {
    override fun onItemSelected(position: Int, text: String) {
        when (position) {
            SASpecialIncentiveAddActivity.approvalNotNeededType -> {
                activity.setNeedApproval(false)
                activity.findViewById<View>(
                    R.id.specialApprovallayout
                ).visibility =
                    View.GONE
            }

            SASpecialIncentiveAddActivity.approvalNeededType -> {
                activity.setNeedApproval(true)
                activity.findViewById<View>(
                    R.id.specialApprovallayout
                ).visibility =
                    View.VISIBLE
            }
        }

        // The label is written even when the position matches neither constant; the flag and the
        // section's visibility then stay as they were.
        val tv = activity.findViewById<TextView>(R.id.sa_needSelectApplyRyTv)

        tv.text = text
    }
}
