/*
 * Answers the prompt about reusing values saved in SpecialPrefs. The left button discards them
 * all. The right button copies them back into the form's views and into the activity's fields for
 * customer, date, department, down-to-first type, approval settings, remark text and item list.
 * Each restored field sets both the visible text and the matching activity value, so the two stay
 * consistent.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.xy.commonlib.views.popup.OptionDialogPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.special.SpecialPrefs

/**
 * 预填充选项回调
 */
class PrefillCallback(
    private val activity: SASpecialIncentiveAddActivity
) : OptionDialogPopup.OptionListener {

    override fun onLeftClick() {
        // Clearing everything means no later prefill can find these values.
        SpecialPrefs.clearAll()
    }

    override fun onRightClick() {
        // The customer is restored only when a non-zero id and a non-empty name are both stored.
        // Otherwise the customer view and id stay as they were.
        if (SpecialPrefs.getInt("CUSTOMERID", 0) != 0 && !TextUtils.isEmpty(SpecialPrefs.getString("CUSTOMERNAME"))) {
            activity.setCustomerId(SpecialPrefs.getInt("CUSTOMERID", 0))
            val jcdjTv = activity.findViewById<TextView>(R.id.sa_incentive_add_jcdjTv)
            jcdjTv.text = SpecialPrefs.getString("CUSTOMERNAME")
        }
        // Date, department and down-to-first values are written without checks. Missing ints fall
        // back to 0.
        val dateTv = activity.findViewById<TextView>(R.id.sa_inventive_add_dateTv)
        dateTv.text = SpecialPrefs.getString("CHECKDATE")
        val bmTv = activity.findViewById<TextView>(R.id.sa_incentive_add_bmTv)
        bmTv.text = SpecialPrefs.getString(SASpecialIncentiveAddActivity.deptNameKey)
        activity.setDeptId(SpecialPrefs.getInt(SASpecialIncentiveAddActivity.deptIdKey, 0))
        val downToFirstTv = activity.findViewById<TextView>(R.id.sa_incentive_add_DownToFirstTv)
        downToFirstTv.text = SpecialPrefs.getString(SASpecialIncentiveAddActivity.downToFirstNameKey)
        activity.setDownToFirstType(SpecialPrefs.getInt(SASpecialIncentiveAddActivity.downToFirstTypeKey, 0))
        // The approval section is restored only when an approver name was saved.
        if (!TextUtils.isEmpty(SpecialPrefs.getString(SASpecialIncentiveAddActivity.applyRyNameKey))) {
            val needSelectApplyRyTv = activity.findViewById<TextView>(R.id.sa_needSelectApplyRyTv)
            needSelectApplyRyTv.text = SpecialPrefs.getString(SASpecialIncentiveAddActivity.applyRyNameKey)
            // If no type was saved, it defaults to -1. When the value matches neither code, the
            // flag and layout are left untouched.
            val approvalType = SpecialPrefs.getInt(SASpecialIncentiveAddActivity.applyTypeKey, -1)
            if (approvalType == SASpecialIncentiveAddActivity.approvalNoneCode) {
                activity.setNeedApproval(false)
                val applyLayout = activity.findViewById<View>(R.id.specialApprovallayout)
                applyLayout.visibility = View.GONE
            } else if (approvalType == SASpecialIncentiveAddActivity.approvalRequiredCode) {
                activity.setNeedApproval(true)
                val applyLayout = activity.findViewById<View>(R.id.specialApprovallayout)
                applyLayout.visibility = View.VISIBLE
                // The approver's name, user id, org id and position key are restored only in the
                // approval-required branch, the same fields ApplyRyItemClickListener sets.
                val applyRyTv = activity.findViewById<TextView>(R.id.sa_applyRyTv)
                applyRyTv.text = SpecialPrefs.getString("APPROVAL_RY_NAME")
                activity.setApprovalUserId(SpecialPrefs.getInt("NEXT_USER_ID", 0))
                activity.setApprovalOrgId(SpecialPrefs.getInt("NEXT_ORGID", 0))
                activity.setPositionKey(SpecialPrefs.getString("NEXT_POSTITION_KEY"))
            }
        }
        activity.findViewById<EditText>(R.id.sa_specialctjlEditTv).setText(SpecialPrefs.getString("CUSTOMER_JL"))
        // loadItemList is called only when ITEM_LIST holds text.
        if (!TextUtils.isEmpty(SpecialPrefs.getString("ITEM_LIST"))) {
            activity.loadItemList()
        }
    }
}
