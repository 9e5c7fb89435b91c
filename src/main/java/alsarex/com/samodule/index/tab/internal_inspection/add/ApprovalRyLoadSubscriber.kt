/*
 * Receives the approver list loaded through RxSubscribe. A non-empty list is shown in the
 * activity's selection window; an empty list shows the R.string.sa_wpbshry_str toast and never
 * opens the window.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

class ApprovalRyLoadSubscriber internal constructor(private val activity: SAInternalInspectionAddActivity, context: Context) : RxSubscribe<ArrayList<ApprovalRyListDao>>(context) {

    override fun onSuccess(dataList: ArrayList<ApprovalRyListDao>) {
        if (dataList.size > 0) {
            activity.showApprovalRyWindow(dataList)
        } else {
            ToastUtils.getInstance().showToast(R.string.sa_wpbshry_str)
        }
    }
}
