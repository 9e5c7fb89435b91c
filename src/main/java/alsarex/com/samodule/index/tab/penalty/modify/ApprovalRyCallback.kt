/*
 * Handles the approver list reply. A non-empty list is shown for picking through
 * SAPenaltyDetailModifyActivity.showApprovalList, and an empty one only shows the sa_wpbshry_str
 * toast.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

class ApprovalRyCallback(private val activity: SAPenaltyDetailModifyActivity, context: Context) : RxSubscribe<ArrayList<ApprovalRyListDao>>(context) {

    override fun onSuccess(items: ArrayList<ApprovalRyListDao>) {
        if (items.size > 0) {
            SAPenaltyDetailModifyActivity.showApprovalList(this.activity, items)
        } else {
            ToastUtils.getInstance().showToast(R.string.sa_wpbshry_str)
        }
    }

}
