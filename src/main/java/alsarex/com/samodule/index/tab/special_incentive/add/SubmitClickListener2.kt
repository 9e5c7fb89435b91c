/*
 * Click handler for the add page's submit button that runs a fixed chain of checks and calls
 * activity.submit() only when every check passes. The checks run in order: canteen, assessed
 * department, first-tier text, apply-selection text, approvers when needsApprovalPersons() is
 * true, sa_specialctjlEditTv text, and finally at least one row in sa_incentive_addLayout. The
 * first failure shows a toast and returns, so later fields are not checked on that click. Most
 * failures post a Runnable to the scroll view, so the scroll runs after the current click has been
 * handled; the apply-selection failure instead asks the page to show its selector.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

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
 * desc:专项奖励添加按钮的点击监听，逐项校验后提交
 */
internal class SubmitClickListener2
//所属页面
(val activity: SASpecialIncentiveAddActivity) : View.OnClickListener {


    override fun onClick(view: View?) {

        // Only the value 0 counts as no canteen chosen; any other id passes this check.
        when(activity.selectedCanteenId()) {
            0 -> {
                //食堂未选择
                ToastUtils.getInstance().showToast(AppConfig.selectCheckedCanteenText)
                val scrollView = activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
                scrollView.post(ResetScrollRunnable(this))
                return
            }
        }

        // 验证被考核部门
        val bmName = activity.findViewById<TextView>(R.id.sa_incentive_add_bmTv)
        if (bmName.text.toString().isEmpty()) {
            ToastUtils.getInstance().showToast(AppConfig.selectDeptText)
            val scrollView = activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
            scrollView.post(ScrollToBmError(this))
            return
        }
        val firstTier = activity.findViewById<TextView>(R.id.sa_incentive_add_DownToFirstTv)
        if (firstTier.text.toString().isEmpty()) {
            ToastUtils.getInstance().showToast(AppConfig.reverseFirstHint)
            val scrollView = activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
            scrollView.post(ScrollToFirstTierError(this))
            return
        }
        //该项为空时提示并交由页面处理
        val selectApply = activity.findViewById<TextView>(R.id.sa_needSelectApplyRyTv)
        // TextUtils.isEmpty treats both null text and zero-length text as empty.
        if (TextUtils.isEmpty(selectApply.text)) {
            ToastUtils.getInstance().showToast(AppConfig.needReviewHint)
            activity.showNeedApplyRySelector()
            return
        }
        //根据是否需要选择审批人进行判断
        if (activity.needsApprovalPersons()) {
            val applyText = activity.findViewById<TextView>(R.id.sa_applyRyTv)
            // The check fails if any one of the three is missing; for example, an approver id of
            // 12 with a department id of 0 still shows the toast.
            if (TextUtils.isEmpty(applyText.text) || activity.selectedApproverId() == 0 || activity.selectedApproverDeptId() == 0) {
                ToastUtils.getInstance().showToast(R.string.sa_select_approval_ry_str)
                val scrollView = activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
                scrollView.post(ScrollToApplyError(this))
                // As well as scrolling to the top, the page shows the approver selector so the
                // user can pick again.
                activity.showApprovalRySelector()
                return
            }
        }
        val transText = activity.findViewById<EditText>(R.id.sa_specialctjlEditTv)
        if (TextUtils.isEmpty(transText.text)) {
            ToastUtils.getInstance().showToast(R.string.sa_input_ctjl_str)
            val scrollView = activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
            scrollView.post(ScrollToCtjlError(this))
            return
        }
        val addLayout = activity.findViewById<LinearLayout>(R.id.sa_incentive_addLayout)
        // A childCount below 1 means the layout holds no rows at all.
        if (addLayout.childCount < 1) {
            ToastUtils.getInstance().showToast(AppConfig.foundProblemHint)
            val scrollView = activity.findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView)
            scrollView.post(ScrollToLayoutError(this))
            return
        }

        //全部通过则进行提交
        activity.submit()
    }

}
