/*
 * Receives the fetched approver list. A non-empty list opens the selection dialog on the activity;
 * an empty list only shows the sa_wpbshry_str toast.
 */
package alsarex.com.samodule.index.tab.self_check.rectification

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

class ApprovalListSubscriber(val activity: SASelfCheckDetailRectificationActivity, context: Context?) : RxSubscribe<ArrayList<ApprovalRyListDao>>(context) {
    override fun onSuccess(data: ArrayList<ApprovalRyListDao>) {
        if (data.size > 0) {
            activity.showApprovalRyDialog(data)
        } else {
            ToastUtils.getInstance().showToast(R.string.sa_wpbshry_str)
        }
    }
}
