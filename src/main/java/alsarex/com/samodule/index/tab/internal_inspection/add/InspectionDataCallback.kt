/*
 * Answers the prompt that offers to restore a saved inspection form. The left button clears
 * InspectionPrefs. The right button copies the saved customer, canteen text, date, round, approval
 * choice and approver data back into the activity's fields and text views. The saved approval type
 * decides whether submitStatusBool is set and the approval layout is shown, and the approver
 * fields are read only when submitStatusBool is true. The saved item list is rebuilt last, and
 * only when ITEM_LIST is non-empty.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.xy.commonlib.views.popup.OptionDialogPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.inspection.prefs.InspectionPrefs
import alsarex.com.samodule.index.tab.special_incentive.add.SASpecialIncentiveAddActivity

class InspectionDataCallback internal constructor(private val activity: SAInternalInspectionAddActivity) : OptionDialogPopup.OptionListener {

    // Discards the kept form values
    override fun onLeftClick() {
        InspectionPrefs.clearAll()
    }

    // Fills the form with the values kept in InspectionPrefs
    override fun onRightClick() {
        // 0 is the fallback when no customer id was saved, and SubmitClickListener refuses to
        // submit while customerId is 0.
        activity.customerId = InspectionPrefs.getInt("CUSTOMERID", 0)

        val jcdjTv = activity.findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv)
        jcdjTv.text = InspectionPrefs.getString("CUSTOMERNAME")

        val ctjlTv = activity.findViewById<TextView>(R.id.sa_ctjlTv)
        ctjlTv.text = InspectionPrefs.getString(SAInternalInspectionAddActivity.CTJL)

        val dateTv = activity.findViewById<TextView>(R.id.sa_cyzx_add_dateTv)
        dateTv.text = InspectionPrefs.getString("CHECKDATE")

        // The saved round must be a numeric string for toInt to succeed.
        activity.round = InspectionPrefs.getString(SAInternalInspectionAddActivity.XJCS).toInt()

        val levelTv = activity.findViewById<TextView>(R.id.sa_internalInspection_add_lcxzTv)
        // Round 0 is shown as empty text; for example, a saved round of 3 shows "3".
        levelTv.text = if (activity.round != 0) activity.round.toString() else ""

        val needSelectApplyRyTv = activity.findViewById<TextView>(R.id.sa_needSelectApplyRyTv)
        needSelectApplyRyTv.text = InspectionPrefs.getString(SASpecialIncentiveAddActivity.APPROVAL_RY_KEY)

        // If the saved value matches neither constant, submitStatusBool and the approval layout
        // keep whatever state they already had.
        val approvalType = InspectionPrefs.getInt(SASpecialIncentiveAddActivity.APPROVAL_TYPE_KEY, -1)
        if (approvalType == SAInternalInspectionAddActivity.needApprovaler) {
            activity.submitStatusBool = true
            val approvalLayout = activity.findViewById<LinearLayout>(R.id.saInspectionApprovalLayout)
            approvalLayout.visibility = View.VISIBLE
        } else if (approvalType == SAInternalInspectionAddActivity.unApproval) {
            activity.submitStatusBool = false
            val approvalLayout = activity.findViewById<LinearLayout>(R.id.saInspectionApprovalLayout)
            approvalLayout.visibility = View.GONE
        }

        val applyRyTv = activity.findViewById<TextView>(R.id.sa_applyRyTv)
        // When submitStatusBool is false, the approver name and next-step values are set to empty
        // text and 0 instead of being read from prefs.
        applyRyTv.text = if (activity.submitStatusBool) InspectionPrefs.getString("APPROVAL_RY_NAME") else ""

        activity.nextPositionKey = if (activity.submitStatusBool) InspectionPrefs.getString("NEXT_POSTITION_KEY") else ""
        activity.nextUserId = if (activity.submitStatusBool) InspectionPrefs.getInt("NEXT_USER_ID", 0) else 0
        activity.nextOrgId = if (activity.submitStatusBool) InspectionPrefs.getInt("NEXT_ORGID", 0) else 0

        // restoreItemList runs after the round and approval state are already restored.
        if (!TextUtils.isEmpty(InspectionPrefs.getString("ITEM_LIST"))) {
            activity.restoreItemList()
        }
    }
}
