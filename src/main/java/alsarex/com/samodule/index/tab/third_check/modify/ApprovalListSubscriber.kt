/*
 * Handles the result of an approver-list request. A non-empty list is shown through
 * SAThirdCheckDetailModifyActivity.showApprovers, and an empty list only raises a toast.
 */
package alsarex.com.samodule.index.tab.third_check.modify

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

class ApprovalListSubscriber(val activity: SAThirdCheckDetailModifyActivity, context: Context) : RxSubscribe<ArrayList<ApprovalRyListDao>>(context) {
    override fun onSuccess(b: ArrayList<ApprovalRyListDao>) {
        if (b.size > 0) {
            SAThirdCheckDetailModifyActivity.showApprovers(activity, b)
        } else {
            ToastUtils.getInstance().showToast(R.string.sa_wpbshry_str)
        }
    }
}
