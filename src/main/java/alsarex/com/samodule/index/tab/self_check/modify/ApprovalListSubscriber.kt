/*
 * Receives the approver list loaded over HTTP. A non-empty list opens the approver picker through
 * showApprovalList; an empty one shows a toast instead, so this path never opens an empty picker.
 */
package alsarex.com.samodule.index.tab.self_check.modify

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

class ApprovalListSubscriber(private val activity: SASelfCheckModifyDetailActivity, context: Context) : RxSubscribe<ArrayList<ApprovalRyListDao>>(context) {
    override fun onSuccess(data: ArrayList<ApprovalRyListDao>) {
        if (data.size > 0) {
            SASelfCheckModifyDetailActivity.showApprovalList(activity, data)
        } else {
            ToastUtils.getInstance().showToast(R.string.sa_wpbshry_str)
        }
    }
}
