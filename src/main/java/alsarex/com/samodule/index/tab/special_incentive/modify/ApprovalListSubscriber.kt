/*
 * Receives the approver list fetched through RxSubscribe and passes it on to the modify screen's
 * picker.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

import android.content.Context

import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils

import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

/**
 * 获取审批人员列表
 */
class ApprovalListSubscriber(private val activity: SASpecialIncentiveModifyActivity, context: Context) :
    RxSubscribe<ArrayList<ApprovalRyListDao>>(context) {
    override fun onSuccess(data: ArrayList<ApprovalRyListDao>) {
        // An empty list shows the sa_wpbshry_str toast instead, so showApprovalList is called only
        // with at least one entry.
        if (data.size > 0) {
            activity.showApprovalList(data)
        } else {
            ToastUtils.getInstance()
                .showToast(R.string.sa_wpbshry_str)
        }
    }
}
