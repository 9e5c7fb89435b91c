/*
 * Checks the penalty form in a fixed order before submitting it. The checks are: mode, the lcxz
 * field, the approval choice, the approver when one is required, the ctjl text, and at least one
 * cyzxzj entry. The first failed check shows a toast and returns, so later checks are never
 * reached. Some failures also scroll to the top or reopen a selector.
 */
package alsarex.com.samodule.index.tab.penalty.add

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import com.xy.commonlib.util.ToastUtils

/**
 * 提交点击监听器
 */
internal class SubmitClickListener(private val activity: SAPenaltyAddActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A mode of 0 stops the whole submission before any field is read.
        if (activity.mode == 0) {
            ToastUtils.getInstance().showToast(AppConfig.selectCheckedCanteenText)
            val scrollView = activity.findViewCached(R.id.saPenaltyScrollView) as ScrollView
            scrollView.post(Runnable {
                (activity.findViewCached(R.id.saPenaltyScrollView) as ScrollView)
                        .scrollTo(0, 0);
            })
            return;
        }

        val select_lcxzView = activity.findViewCached(R.id.sa_thirdcheck_add_lcxzTv) as TextView
        val lcxzStr = select_lcxzView.text.toString()
        if (lcxzStr.isEmpty()) {
            ToastUtils.getInstance().showToast(AppConfig.selectDeptText);
            val scrollView = activity.findViewCached(R.id.saPenaltyScrollView) as ScrollView;
            scrollView.post(Runnable {
                (activity.findViewCached(R.id.saPenaltyScrollView) as ScrollView)
                        .scrollTo(0, 0);
            })
            return;
        }

        val select_approvalRyTv = activity.findViewCached(R.id.sa_needSelectApplyRy1Tv) as TextView
        // This label is filled by ApprovalSelectCallback, so an empty label means the approval
        // choice was never made, and the selector is reopened.
        if (TextUtils.isEmpty(select_approvalRyTv.text)) {
            ToastUtils.getInstance().showToast(AppConfig.needReviewHint)
            SAPenaltyAddActivity.showApprovalSelector(activity)
            return;
        }

        if (activity.isApprovalRequired) {
            val applyRyTv = activity.findViewCached(R.id.sa_applyRyTv) as TextView
            // The approver name shown in sa_applyRyTv is not enough on its own. For example, a
            // visible name with approverId 0 still fails and reopens the approver dialog.
            if (TextUtils.isEmpty(applyRyTv.text) || activity.approverId == 0 || activity.positionId == 0) {
                ToastUtils.getInstance().showToast(R.string.sa_select_approval_ry_str);
                val scrollView = activity.findViewCached(R.id.saPenaltyScrollView) as ScrollView;
                scrollView.post(Runnable {
                    (activity.findViewCached(R.id.saPenaltyScrollView) as ScrollView)
                            .scrollTo(0, 0);
                })
                SAPenaltyAddActivity.showApproverDialog(activity)
                return;
            }
        }

        val sa_penaltyctjlEt = activity.findViewCached(R.id.sa_penaltyctjlEditTv) as EditText
        // Unlike the other checks, a missing ctjl entry does not scroll the form.
        if (TextUtils.isEmpty(sa_penaltyctjlEt.text)) {
            ToastUtils.getInstance().showToast(R.string.sa_input_ctjl_str);
            return;
        }

        val cyzxzjLL = activity.findViewCached(R.id.sa_cyzxzj_addLayout) as LinearLayout
        // The child count of this layout is used as the number of entries added, so an empty
        // layout blocks submission.
        if (cyzxzjLL.childCount < 1) {
            ToastUtils.getInstance().showToast(AppConfig.foundProblemHint)
            val scrollView = activity.findViewCached(R.id.saPenaltyScrollView) as ScrollView
            scrollView.post(Runnable {
                (activity.findViewCached(R.id.saPenaltyScrollView) as ScrollView)
                        .scrollTo(0, 0);
            })
            return;
        }
        // This point is reached only when every check above has passed.
        SAPenaltyAddActivity.submitPenalty(activity);
    }
}
