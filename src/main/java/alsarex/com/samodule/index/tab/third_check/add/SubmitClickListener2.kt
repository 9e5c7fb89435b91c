/*
 * Checks the third-party check entry before submitting it, stopping at the first failure in a
 * fixed order: canteen count, problem count, approver text with penalty and rectify counts,
 * content text, then the child count of the added-items layout. Each of the first four failures
 * shows a toast and posts a runnable to the saThirdCheckScrollView; only when every check passes
 * is SAThirdCheckAddActivity.submit called.
 */
package alsarex.com.samodule.index.tab.third_check.add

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
 * 第三方检查 - 提交
 */
internal class SubmitClickListener2(val activity: SAThirdCheckAddActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.getCanteenCount() == 0) {
            ToastUtils.getInstance().showToast(AppConfig.selectCheckedCanteenText)
            activity.findViewById<ScrollView>(R.id.saThirdCheckScrollView).post(ScrollToTopAfterLoadRunnable(this))
            return
        }
        if (activity.getProblemCount() == 0) {
            ToastUtils.getInstance().showToast(AppConfig.roundHint)
            activity.findViewById<ScrollView>(R.id.saThirdCheckScrollView).post(ScrollToTopAfterSubmitRunnable(this))
            return
        }
        val approverTv = activity.findViewById<TextView>(R.id.sa_applyRyTv)
        // An empty approver text or a zero penalty or rectify count all lead here, and this branch
        // also opens the approver picker through showApproverSelect.
        if (TextUtils.isEmpty(approverTv.text)
                || activity.getPenaltyCount() == 0
                || activity.getRectifyCount() == 0) {
            ToastUtils.getInstance().showToast(R.string.sa_select_approval_ry_str)
            activity.findViewById<ScrollView>(R.id.saThirdCheckScrollView).post(ScrollToTopAfterAddRunnable(this))
            SAThirdCheckAddActivity.showApproverSelect(activity)
            return
        }
        val content = activity.findViewById<EditText>(R.id.sa_ctjlEditTv)
        if (TextUtils.isEmpty(content.text)) {
            ToastUtils.getInstance().showToast(R.string.sa_input_ctjl_str)
            activity.findViewById<ScrollView>(R.id.saThirdCheckScrollView).post(ScrollToTopAfterRemoveRunnable(this))
            return
        }
        val addLayout = activity.findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        // Checked last; with no children nothing is submitted and only a toast is shown, with no
        // scroll runnable posted.
        if (addLayout.childCount > 0) {
            SAThirdCheckAddActivity.submit(activity)
        } else {
            ToastUtils.getInstance().showToast(AppConfig.selectProblemText)
        }
    }

}
