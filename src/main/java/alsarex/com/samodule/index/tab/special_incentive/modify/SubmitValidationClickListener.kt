/*
 * Checks the modify form one field at a time when submit is tapped and calls activity.saveData
 * only if every check passes. The checks run in a fixed order: submit type, department,
 * down-to-first level, approval choice and approver, ctjl text, and then at least one Xm row. The
 * first failure shows a toast, in most cases posts a scroll to the top, and returns, so each tap
 * reports only one problem.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.xy.commonlib.util.ToastUtils

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

/**
 * 提交时数据校验
 */
internal class SubmitValidationClickListener(val activity: SASpecialIncentiveModifyActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // A submit type of 0 is rejected before any field is read.
        if (activity.getSubmitType() == 0) {
            ToastUtils.getInstance().showToast(AppConfig.selectCheckedCanteenText)

            activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
                .post(ScrollToTopOnSelectRunnable(this))

            return
        }

        val departTv = activity.findViewById<TextView>(R.id.sa_incentive_add_bmTv)

        // Only the label text is checked here, not the stored department id.
        if (departTv.text.toString().isEmpty()) {
            // 未选择部门
            ToastUtils.getInstance().showToast(AppConfig.selectDeptText)

            activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
                .post(ScrollToTopOnBmEmptyRunnable(this))

            return
        }

        // 未选择下发到第几级
        val downToFirstTv =
            activity.findViewById<TextView>(R.id.sa_incentive_add_DownToFirstTv)
                .text.toString()

        // An empty label here means DownToFirstSelectCallback never ran for this form.
        if (downToFirstTv.isEmpty()) {
            ToastUtils.getInstance().showToast(AppConfig.reverseFirstHint)

            activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
                .post(ScrollToTopOnDownToFirstEmptyRunnable(this))

            return
        }

        // 未选择是否需要审核人
        val needApprovalTv =
            activity.findViewById<TextView>(R.id.sa_needSelectApplyRyTv)

        // This failure reopens the approval-choice popup and does no scroll, so the user answers
        // it at once.
        if (TextUtils.isEmpty(needApprovalTv.text)) {
            ToastUtils.getInstance().showToast(AppConfig.needReviewHint)
            activity.showNeedApplyRySelector()
            return
        } else {
            // 选择为需要审核
            if (activity.getNeedApproval()) {
                // 未选择审核人
                val applyTv =
                    activity.findViewById<TextView>(R.id.sa_applyRyTv)
                // An approver id or approver org id of 0 counts as unset even if the label has text.
                // The picker reopens after the scroll is posted.
                if (TextUtils.isEmpty(applyTv.text)
                    || activity.getApprovalId() == 0
                    || activity.orgId == 0
                ) {
                    ToastUtils.getInstance()
                        .showToast(R.string.sa_select_approval_ry_str)
                    activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
                        .post(ScrollToTopOnApprovalEmptyRunnable(this))

                    activity.showApprovalPicker()
                    return
                }
            }
        }

        val ctjlEt = activity.findViewById<EditText>(R.id.sa_specialctjlEditTv)

        // An input of only spaces is not empty and passes this check.
        if (TextUtils.isEmpty(ctjlEt.text)) {
            // 未填写ctjl输入框
            ToastUtils.getInstance().showToast(R.string.sa_input_ctjl_str)

            activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
                .post(ScrollToTopOnCtjlEmptyRunnable(this))

            return
        }

        // 未添加问题点
        val xmLayout =
            activity.findViewById<LinearLayout>(R.id.sa_incentive_addLayout)

        // Each child of sa_incentive_addLayout counts as one added row, so a container with no
        // children blocks saving.
        if (xmLayout.childCount < 1) {
            ToastUtils.getInstance().showToast(AppConfig.foundProblemHint)

            activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
                .post(ScrollToTopOnXmEmptyRunnable(this))

            return
        }

        // 通过校验，保存数据
        activity.saveData()
    }
}
