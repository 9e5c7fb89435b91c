/*
 * Checks the modify form in a fixed order: customerId, round, the approval-type label, the
 * approver when approval is on, then at least one added problem view. The first failure shows a
 * toast, posts a scroll-to-top runnable and returns; passing every step calls getAllLayoutData.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

/** 提交前校验表单；校验通过后汇总表单数据 */
internal class SubmitValidationClickListener(
    val activity: SAInternalInspectionDetailModifyActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.customerId == 0) {
            ToastUtils.getInstance().showToast(AppConfig.selectCheckedCanteenText)
            val scrollView = activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
            // post queues the scroll on the UI thread rather than running it inside the click.
            scrollView.post(ScrollTopOnEmptyInspectionRunnable(this))
            return
        }
        if (activity.round == 0) {
            ToastUtils.getInstance().showToast(AppConfig.inspectionCountHint)
            val scrollView = activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
            scrollView.post(ScrollTopOnEmptyCheckRunnable(this))
            return
        }
        val applyTv = activity.findViewById<TextView>(R.id.sa_needSelectApplyRyTv)
        if (TextUtils.isEmpty(applyTv.text)) {
            ToastUtils.getInstance().showToast(AppConfig.needReviewHint)
            val scrollView = activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
            scrollView.post(ScrollTopOnEmptyApplyRunnable(this))
            // Besides the scroll, this failure also reopens the approval-type popup.
            activity.showNeedApprovalRy()
            return
        }
        // 需要审核但未选审核人时校验
        if (activity.submitStatusBool) {
            val approvalTv = activity.findViewById<TextView>(R.id.sa_applyRyTv)
            // The approver counts as set only if the label is non-empty and both nextUserId and
            // nextOrgId are non-zero; otherwise getApprovalRy fetches the list again.
            if (TextUtils.isEmpty(approvalTv.text) || activity.nextUserId == 0 || activity.nextOrgId == 0) {
                ToastUtils.getInstance().showToast(R.string.sa_select_approval_ry_str)
                val scrollView = activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
                scrollView.post(ScrollTopOnEmptyApprovalRunnable(this))
                activity.getApprovalRy()
                return
            }
        }
        val addLayout = activity.findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        // An empty sa_cyzxzj_addLayout shows the selectProblemText toast and does not scroll.
        if (addLayout.childCount > 0) {
            activity.getAllLayoutData()
        } else {
            ToastUtils.getInstance().showToast(AppConfig.selectProblemText)
        }
    }
}
