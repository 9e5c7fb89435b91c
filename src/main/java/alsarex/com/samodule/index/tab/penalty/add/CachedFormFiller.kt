/*
 * Answers the prompt shown when cached penalty form data exists. The right button refills the form
 * from PenaltyPrefs, and the left one clears every cached value. Type and approval keys are shared
 * constants of SASpecialIncentiveAddActivity. The rest are literal strings that must match, letter
 * for letter, those used when the values were saved.
 */
package alsarex.com.samodule.index.tab.penalty.add

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.xy.commonlib.views.popup.OptionDialogPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.penalty.prefs.PenaltyPrefs
import alsarex.com.samodule.index.tab.special_incentive.add.SASpecialIncentiveAddActivity

/**
 * 存在缓存数据时回填表单的监听器
 */
class CachedFormFiller(val activity: SAPenaltyAddActivity) : OptionDialogPopup.OptionListener {
    override fun onRightClick() {
        // A cached customer id of 0 counts as absent and leaves customerId and its label
        // untouched.
        if (PenaltyPrefs.getInt("CUSTOMERID", 0) != 0) {
            activity.customerId = PenaltyPrefs.getInt("CUSTOMERID", 0)
            val customerView =
                activity.findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv)
            customerView.text = PenaltyPrefs.getString("CUSTOMERNAME")
        }
        // The type id and label are restored only together, gated on the name being non-empty. A
        // missing id falls back to 0.
        if (!TextUtils.isEmpty(PenaltyPrefs.getString(SASpecialIncentiveAddActivity.typeNameKey))) {
            activity.incentiveItemType =
                PenaltyPrefs.getInt(SASpecialIncentiveAddActivity.typeIdKey, 0)
            val typeView = activity.findViewById<TextView>(R.id.sa_thirdcheck_add_lcxzTv)
            typeView.text = PenaltyPrefs.getString(SASpecialIncentiveAddActivity.typeNameKey)
        }
        if (!TextUtils.isEmpty(PenaltyPrefs.getString(SASpecialIncentiveAddActivity.approvalRyNameKey))) {
            val approvalRyView =
                activity.findViewById<TextView>(R.id.sa_needSelectApplyRy1Tv)
            approvalRyView.text =
                PenaltyPrefs.getString(SASpecialIncentiveAddActivity.approvalRyNameKey)
            val approvalFlag =
                PenaltyPrefs.getInt(SASpecialIncentiveAddActivity.approvalFlagKey, -1)
            if (approvalFlag == SASpecialIncentiveAddActivity.approvalRequiredValue) {
                activity.approvalVisible = true
                activity.findViewById<View>(R.id.approvallayout)
                    .setVisibility(View.VISIBLE)
            } else if (approvalFlag == SASpecialIncentiveAddActivity.approvalNotRequiredValue) {
                activity.approvalVisible = false
                activity.findViewById<View>(R.id.approvallayout)
                    .setVisibility(View.GONE)
            }
        }
        // The approver and its ids are restored only when approvalRequired is set and a name was
        // cached. Otherwise the next* fields keep their current values.
        if (activity.approvalRequired && !TextUtils.isEmpty(
                PenaltyPrefs.getString(
                    "APPROVAL_RY_NAME"
                )
            )
        ) {
            val applyRyView =
                activity.findViewById<TextView>(R.id.sa_applyRyTv)
            applyRyView.text = PenaltyPrefs.getString("APPROVAL_RY_NAME")
            activity.nextPositionKey = PenaltyPrefs.getString("NEXT_POSTITION_KEY")
            activity.nextUserId = PenaltyPrefs.getInt("NEXT_USER_ID", 0)
            activity.nextOrgId = PenaltyPrefs.getInt("NEXT_ORGID", 0)
        }
        val jlView = activity.findViewById<EditText>(R.id.sa_penaltyctjlEditTv)
        // Unlike the other fields, this text is always overwritten with the cached value, with no
        // emptiness check.
        jlView.setText(PenaltyPrefs.getString("CUSTOMER_JL"))
        // The item list is rebuilt only when ITEM_LIST holds something.
        if (!TextUtils.isEmpty(PenaltyPrefs.getString("ITEM_LIST"))) SAPenaltyAddActivity.restoreItemList(activity)

    }

    override fun onLeftClick() {
        PenaltyPrefs.clearAll()
    }

}
