/*
 * Guards the rectification submit button: images are uploaded only after an approver is chosen and
 * a rectify state is set.
 */
package alsarex.com.samodule.index.tab.self_check.rectification

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class SubmitClickListener(val activity: SASelfCheckDetailRectificationActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val applyTvString = activity.findViewById<TextView>(R.id.sa_applyRyTv).text
        // An approver counts as missing if the label is empty or either stored id is still 0. In
        // that case the list is fetched again so the user can pick one.
        if (TextUtils.isEmpty(applyTvString) || activity.getApprovalUserId() == 0 || activity.getApprovalOrgId() == 0) {
            ToastUtils.getInstance().showToast(R.string.sa_select_approval_ry_str)
            activity.getApprovalRyData()
        } else {
            // A rectify state of 0 blocks the upload and shows the content hint instead.
            if (activity.getRectifyState() != 0) {
                activity.uploadImages()
            } else {
                ToastUtils.getInstance().showToast(AppConfig.rectifyContentHint)
            }
        }
    }
}
