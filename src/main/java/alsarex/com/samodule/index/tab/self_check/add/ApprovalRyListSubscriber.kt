/*
 * Receives the approver list from a request and shows it in the approver popup when it has at
 * least one entry. An empty list shows a toast instead and opens no window.
 */
package alsarex.com.samodule.index.tab.self_check.add

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao
import java.util.ArrayList

class ApprovalRyListSubscriber(
    private val activity: SASelfCheckAddActivity,
    context: Context
) : RxSubscribe<ArrayList<ApprovalRyListDao>>(context) {

    override fun onSuccess(data: ArrayList<ApprovalRyListDao>) {
        if (data.size > 0) {
            activity.showApprovalRyWindow(data)
        } else {
            ToastUtils.getInstance().showToast(R.string.sa_wpbshry_str)
        }
    }
}
