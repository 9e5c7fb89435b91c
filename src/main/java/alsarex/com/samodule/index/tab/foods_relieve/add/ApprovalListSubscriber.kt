/*
 * Receives the approver list from a request and passes it to the add screen, which shows the
 * choices.
 */
package alsarex.com.samodule.index.tab.foods_relieve.add

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

/**
 * 选择审批人的观察者
 */
class ApprovalListSubscriber(private val activity: SAFoodsRelieveAddActivity, context: Context): RxSubscribe<ArrayList<ApprovalRyListDao>>(context) {
    override fun onSuccess(data: ArrayList<ApprovalRyListDao>) {
        // An empty list shows a toast instead, so showApprovalList is only called with at least
        // one entry.
        if (data.size > 0) {
            activity.showApprovalList(data)
        } else {
            ToastUtils.getInstance().showToast(R.string.sa_wpbshry_str)
        }
    }
}
