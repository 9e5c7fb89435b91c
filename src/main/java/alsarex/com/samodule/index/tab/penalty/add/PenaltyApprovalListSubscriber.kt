/*
 * Receives the approval-person list for the penalty form and shows it through showApprovalRy when
 * it is non-empty. An empty list gets a toast instead, and only the success path is overridden
 * here.
 */
package alsarex.com.samodule.index.tab.penalty.add

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

class PenaltyApprovalListSubscriber(val activity: SAPenaltyAddActivity, context: Context) : RxSubscribe<ArrayList<ApprovalRyListDao>>(context) {
    override fun onSuccess(data: java.util.ArrayList<ApprovalRyListDao>) {
        if (data.size > 0) {
            SAPenaltyAddActivity.showApprovalRy(activity, data)
        } else ToastUtils.getInstance().showToast(R.string.sa_wpbshry_str)
    }

}
