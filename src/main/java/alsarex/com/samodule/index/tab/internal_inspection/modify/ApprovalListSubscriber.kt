/*
 * Takes the approver list from an RxSubscribe stream and passes it to the modify activity; the
 * context is handed to the RxSubscribe base.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

/** 审批人列表订阅者；有数据时展示审批人弹窗，否则提示 */
class ApprovalListSubscriber internal constructor(
    private val activity: SAInternalInspectionDetailModifyActivity,
    context: Context?
) : RxSubscribe<ArrayList<ApprovalRyListDao>>(context) {

    override fun _onNext(bean: ArrayList<ApprovalRyListDao>) {
        // An empty list shows the sa_wpbshry_str toast instead, so showApprovalRyWindow only
        // receives lists with at least one entry.
        if (bean.size > 0) {
            activity.showApprovalRyWindow(bean)
        } else {
            ToastUtils.getInstance().showToast(R.string.sa_wpbshry_str)
        }
    }
}
