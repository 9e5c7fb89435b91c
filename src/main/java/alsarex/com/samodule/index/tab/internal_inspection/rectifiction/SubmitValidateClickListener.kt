/*
 * Checks the rectification form before submitting. An approver must be chosen and rectification
 * content must be present, or else a toast says what is missing and nothing is sent.
 */
package alsarex.com.samodule.index.tab.internal_inspection.rectifiction

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

internal class SubmitValidateClickListener(val activity: SAInternalInspectionDetailRectificationActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val applyRyView = activity.findViewById<TextView>(R.id.sa_applyRyTv)
        // An empty label, a nextOrgId of 0 or a nextUserId of 0 each counts as no approver. The
        // list is then fetched again so the user can pick one.
        if (TextUtils.isEmpty(applyRyView.text) || activity.nextOrgId == 0 || activity.nextUserId == 0) {
            ToastUtils.getInstance().showToast(R.string.sa_select_approval_ry_str)
            SAInternalInspectionDetailRectificationActivity.callGetApprovalRy(activity)
            return
        }
        // rectifyCount 0 means no rectification text has been entered yet.
        if (activity.rectifyCount == 0) {
            ToastUtils.getInstance().showToast(AppConfig.rectifyContentHint)
            return
        }

        SAInternalInspectionDetailRectificationActivity.callSubmit(activity)
    }

}
