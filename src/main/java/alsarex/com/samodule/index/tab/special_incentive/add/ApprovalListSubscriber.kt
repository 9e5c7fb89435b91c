/*
 * Receives the approver list requested for the form. A non-empty list is handed to the activity to
 * display, and an empty one only shows a toast.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

/**
 * 审批人列表订阅者
 */
class ApprovalListSubscriber(
    private val activity: SASpecialIncentiveAddActivity,
    context: Context
) : RxSubscribe<ArrayList<ApprovalRyListDao>>(context) {

    override fun onSuccess(b: ArrayList<ApprovalRyListDao>) {
        // An empty list never reaches showApprovalList, so no empty popup is opened.
        if (b.size > 0) {
            activity.showApprovalList(b)
        } else {
            ToastUtils.getInstance().showToast(R.string.sa_wpbshry_str)
        }
    }

}
