/*
 * Validates the add form on submit and starts the upload only when every check passes. The checks
 * run in order: canteen, round, approval type, then the approver if approval is needed. The first
 * failure shows a toast, posts a runnable to the scroll view and returns. When all checks pass,
 * getAllLayoutData runs if at least one problem row exists.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R
import alsarex.com.samodule.AppConfig

class SubmitClickListener2(internal val activity: SAInternalInspectionAddActivity) : View.OnClickListener{
    override fun onClick(v: View?) {

        when{
            activity.customerId == 0 -> {
                ToastUtils.getInstance().showToast(AppConfig.selectCheckedCanteenText)
                activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView).post(ScrollTopFirstRunnable(this))
                return
            }
            activity.round == 0 -> {
                ToastUtils.getInstance().showToast(AppConfig.inspectionCountHint)
                activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView).post(ScrollTopSecondRunnable(this))
                return
            }
            // An empty approval-type text means no type was picked yet, so showNeedApprovalRy is
            // also called.
            TextUtils.isEmpty(activity.findViewById<TextView>(R.id.sa_needSelectApplyRyTv).text) -> {
                ToastUtils.getInstance().showToast(AppConfig.needReviewHint)
                activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView).post(ScrollTopThirdRunnable(this))
                activity.showNeedApprovalRy()
                return
            }
            activity.submitStatusBool -> {
                // The approver is checked only when submitStatusBool is true. A shown name still
                // fails if nextUserId or nextOrgId is 0, and getApprovalRy is then called again.
                if (TextUtils.isEmpty(activity.findViewById<TextView>(R.id.sa_applyRyTv).text) || activity.nextUserId == 0 || activity.nextOrgId == 0){
                    ToastUtils.getInstance().showToast(R.string.sa_select_approval_ry_str)
                    activity.findViewById<ScrollView>(R.id.saInternalInspectionScrollView).post(ScrollTopFourthRunnable(this))
                    activity.getApprovalRy()
                    return
                }
            }
        }
        // Reached only when no branch above returned. With zero rows under sa_cyzxzj_addLayout
        // there is only a toast and no upload.
        if (activity.findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout).childCount > 0){
            activity.getAllLayoutData()
        } else {
            ToastUtils.getInstance().showToast(AppConfig.selectProblemText)
        }
    }
}
