/*
 * Checks the form before a modified self-check is submitted. An approver must be chosen first:
 * when the approver text is empty or deptId or userId is 0, a toast is shown and the approval
 * dialog opens again. Then at least one problem view must exist in the add container before submit
 * runs.
 */
package alsarex.com.samodule.index.tab.self_check.modify

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class ApplyValidateClickListener(private val activity: SASelfCheckModifyDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val applyView = activity.findViewById<TextView>(R.id.sa_applyRyTv)
        // A userId or deptId of 0 means no approver has been set; ApprovalItemClickListener is
        // what fills userId.
        if (TextUtils.isEmpty(applyView.text) || activity.deptId === 0 || activity.userId === 0) {
            ToastUtils.getInstance().showToast(R.string.sa_select_approval_ry_str)
            SASelfCheckModifyDetailActivity.openApprovalDialog(activity)
            return
        }
        val addContainer = activity.findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        // The child count of the add container stands for the number of problems added, so zero
        // blocks submission with a toast.
        if (addContainer.childCount > 0) {
            SASelfCheckModifyDetailActivity.submit(activity)
        } else {
            ToastUtils.getInstance().showToast(AppConfig.selectProblemText)
        }
    }
}
