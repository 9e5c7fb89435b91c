/*
 * Checks the self-check form in a fixed order before collecting its data. First a canteen
 * (customerId) must be chosen, then an approver, then at least one entry in sa_cyzxzj_addLayout.
 * Only when all three pass does getAllLayoutData run; each failure shows a toast instead.
 */
package alsarex.com.samodule.index.tab.self_check.add

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class ApprovalCheckClickListener(private val activity: SASelfCheckAddActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // 1、校验选择餐厅设置
        val checkType = activity.customerId
        // customerId 0 means no canteen has been selected yet.
        if (checkType == 0) {
            ToastUtils.getInstance().showToast(AppConfig.selectCheckedCanteenText)
        } else {
            // All three must be set. For example, a name shown with nextOrgId 0 still fails, and
            // getApprovalRy is called to fetch the approver list again.
            if (TextUtils.isEmpty(activity.findViewById<TextView>(R.id.sa_applyRyTv).text)
                || activity.nextUserId == 0 || activity.nextOrgId == 0
            ) {
                ToastUtils.getInstance().showToast(R.string.sa_select_approval_ry_str)
                activity.getApprovalRy()
            } else {
                // 3、检测必填项
                val layout = activity.findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
                if (layout.childCount > 0) {
                    activity.getAllLayoutData()
                } else {
                    ToastUtils.getInstance().showToast(AppConfig.selectProblemText)
                }
            }
        }
    }
}
