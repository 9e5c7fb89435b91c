/*
 * Handles a successful internal-inspection change request by calling the approval screen's shared
 * success handler.
 */
package alsarex.com.samodule.index.tab.self_check.approval

import android.content.Context
import com.xy.commonlib.http.RxSubscribe

class ChangeApprovalSecondSubscriber(
    private val activity: SACommonApprovalActivity,
    context: Context
) : RxSubscribe<Any>(context) {
    override fun onSuccess(data: Any?) {
        activity.approvalSuccess()
    }
}
