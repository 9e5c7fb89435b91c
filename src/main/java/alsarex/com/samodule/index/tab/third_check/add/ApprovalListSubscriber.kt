/*
 * Takes the approver list returned by a request and either shows it through the add-check activity
 * or, when the list is empty, shows a toast instead.
 */
package alsarex.com.samodule.index.tab.third_check.add

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

/**
 * 审批人列表回调
 */
class ApprovalListSubscriber(
        private val activity: SAThirdCheckAddActivity,
        context: Context
) : RxSubscribe<ArrayList<ApprovalRyListDao>>(context) {
    override fun onSuccess(data: ArrayList<ApprovalRyListDao>) {
        // Only a non-empty list reaches showApprovalList; with zero entries the string resource
        // sa_wpbshry_str is toasted.
        if (data.size > 0) {
            SAThirdCheckAddActivity.showApprovalList(activity, data)
        } else {
            ToastUtils.getInstance().showToast(R.string.sa_wpbshry_str)
        }
    }
}
