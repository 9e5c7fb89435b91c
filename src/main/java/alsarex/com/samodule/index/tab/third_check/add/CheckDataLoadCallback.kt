/*
 * Answers a two-button dialog about stored draft data for the add-check screen: the right button
 * copies the values saved in ThirdCheckPrefs back into the activity's fields and views, and the
 * left button clears them all. Each optional group is restored only when its saved marker is
 * present, so a partly saved draft fills just its parts.
 */
package alsarex.com.samodule.index.tab.third_check.add

import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.xy.commonlib.views.popup.OptionDialogPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.thirdcheck.ThirdCheckPrefs

/**
 * 加载暂存信息提示框回调
 */
class CheckDataLoadCallback(
        private val activity: SAThirdCheckAddActivity
) : OptionDialogPopup.OptionListener {
    override fun onRightClick() {
        // A missing customer id falls back to 0.
        activity.setCustomerId(ThirdCheckPrefs.getInt("CUSTOMERID", 0))
        activity.findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).apply {
            text = ThirdCheckPrefs.getString("CUSTOMERNAME")
        }
        activity.findViewById<TextView>(R.id.sa_cyzx_add_dateTv).apply {
            text = ThirdCheckPrefs.getString("CHECKDATE")
        }
        activity.findViewById<EditText>(R.id.sa_ctjlEditTv).apply {
            setText(ThirdCheckPrefs.getString("CUSTOMER_JL"))
        }
        // Check mode is restored only when its display text was saved; the numeric mode then comes
        // from CHECK_FSInt, default 0.
        if (!TextUtils.isEmpty(ThirdCheckPrefs.getString("CHECK_FS"))) {
            activity.setCheckMode(ThirdCheckPrefs.getInt("CHECK_FSInt", 0))
            activity.findViewById<TextView>(R.id.sa_thirdcheck_add_jcfsTv).apply {
                text = ThirdCheckPrefs.getString("CHECK_FS")
            }
        }
        // Process type 0 means none saved; for example, a saved 2 sets type 2 and shows "2" in the
        // text view.
        if (ThirdCheckPrefs.getInt("LCXZ", 0) != 0) {
            activity.setProcessType(ThirdCheckPrefs.getInt("LCXZ", 0))
            activity.findViewById<TextView>(R.id.sa_thirdcheck_add_lcxzTv).apply {
                text = activity.getProcessType().toString()
            }
        }
        // The approver's org, position key and user id are only restored together with a non-empty
        // approver name.
        if (!TextUtils.isEmpty(ThirdCheckPrefs.getString("APPROVAL_RY_NAME"))) {
            activity.findViewById<TextView>(R.id.sa_applyRyTv).apply {
                text = ThirdCheckPrefs.getString("APPROVAL_RY_NAME")
            }
            activity.setOrgId(ThirdCheckPrefs.getInt("NEXT_ORGID", 0))
            activity.setPositionKey(ThirdCheckPrefs.getString("NEXT_POSTITION_KEY"))
            activity.setUserId(ThirdCheckPrefs.getInt("NEXT_USER_ID", 0))
        }
        if (!TextUtils.isEmpty(ThirdCheckPrefs.getString("ITEM_LIST"))) {
            SAThirdCheckAddActivity.showItemList(activity)
        }
    }

    override fun onLeftClick() {
        // Declining removes every stored draft value via clearAll.
        ThirdCheckPrefs.clearAll()
    }
}
