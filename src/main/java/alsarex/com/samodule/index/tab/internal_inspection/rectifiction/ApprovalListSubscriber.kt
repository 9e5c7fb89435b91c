/*
 * Receives the approval-person list fetched for the rectification screen. When the list has
 * entries it opens the selection window through callShowApprovalRyWindow; an empty list only shows
 * a toast and opens nothing.
 */
package alsarex.com.samodule.index.tab.internal_inspection.rectifiction

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

class ApprovalListSubscriber(val activity: SAInternalInspectionDetailRectificationActivity, context: Context) : RxSubscribe<ArrayList<ApprovalRyListDao>>(context) {
    override fun onSuccess(data: java.util.ArrayList<ApprovalRyListDao>) {
        if (data.size > 0) {
            SAInternalInspectionDetailRectificationActivity.callShowApprovalRyWindow(activity, data)
        } else ToastUtils.getInstance().showToast(R.string.sa_wpbshry_str)
    }

}
