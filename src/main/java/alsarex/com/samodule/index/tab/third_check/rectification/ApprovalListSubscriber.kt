/*
 * Handles the approver-list response: a non-empty list goes to the activity for display, and an
 * empty one only shows a toast.
 */
package alsarex.com.samodule.index.tab.third_check.rectification

import android.content.Context

import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils

import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

internal class ApprovalListSubscriber(private val activity: SAThirdCheckDetailRectificationActivity, context: Context) : RxSubscribe<ArrayList<ApprovalRyListDao>>(context) {
    override fun onSuccess(list: ArrayList<ApprovalRyListDao>) {
        // Zero entries never reach showApprovalList, so the picker only opens with people to
        // choose.
        if (list.size > 0) {
            activity.showApprovalList(list)
        } else {
            ToastUtils.getInstance().showToast(R.string.sa_wpbshry_str)
        }
    }
}
