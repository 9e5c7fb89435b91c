/*
 * Checks the edit form in a fixed order before submitting. An approver must be chosen, the ctjl
 * text must be filled, and at least one inspection item must be added. Each failed check shows a
 * toast and returns, so only the first failure is reported and later checks are skipped.
 */
package alsarex.com.samodule.index.tab.third_check.modify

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
 * 提交数据
 */
internal class SubmitClickListener(val activity : SAThirdCheckDetailModifyActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        val applyTv = activity.findViewById<TextView>(R.id.sa_applyRyTv)

        // An approver counts as chosen only if the name field is non-empty and both userId and
        // orgId are non-zero. A name alone is not enough.
        if (TextUtils.isEmpty(applyTv.text) || activity.userId == 0 || activity.orgId == 0) {
            ToastUtils.getInstance().showToast(R.string.sa_select_approval_ry_str)

            SAThirdCheckDetailModifyActivity.showApproverList(activity)

            return
        }
        val ctjlEditTv = activity.findViewById<EditText>(R.id.sa_ctjlEditTv)
        if (TextUtils.isEmpty(ctjlEditTv.text)) {

            ToastUtils.getInstance().showToast(R.string.sa_input_ctjl_str)
            // post puts the scroll on the view's message queue, so it runs after this click
            // handler returns.
            activity.findViewById<ScrollView>(R.id.saThirdCheckScrollView).post(
                    ScrollToTopRunnable(this)
            )
            return
        }

        val inspectionItemsLayout = activity.findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        // The number of children in sa_cyzxzj_addLayout stands for the number of added items, and
        // zero blocks submission.
        if (inspectionItemsLayout.childCount > 0) {

            SAThirdCheckDetailModifyActivity.submitUpdate(activity)
        } else {
            ToastUtils.getInstance().showToast(AppConfig.selectProblemText)
        }

    }
}
