/*
 * Checks approver and content before submitting. A blank applicant name, or zero approverCount or
 * itemCount, triggers a prompt and reopens the picker. Otherwise the rectification is submitted
 * only when rectifyCount is nonzero.
 */
package alsarex.com.samodule.index.tab.third_check.rectification

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.xy.commonlib.util.ToastUtils

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

// 提交
internal class SubmitClickListener(private val activity: SAThirdCheckDetailRectificationActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val applyRyTv = activity.findViewById<TextView>(R.id.sa_applyRyTv)
        if (TextUtils.isEmpty(applyRyTv.text) || activity.approverCount == 0 || activity.itemCount == 0) {
            ToastUtils.getInstance().showToast(R.string.sa_select_approval_ry_str)
            // Returning here keeps submitRectification from running until an approver is chosen.
            activity.showApprovalDialog()
            return
        }

        if (activity.rectifyCount != 0) {
            activity.submitRectification()
        } else {
            ToastUtils.getInstance().showToast(AppConfig.rectifyContentHint)
        }
    }
}
