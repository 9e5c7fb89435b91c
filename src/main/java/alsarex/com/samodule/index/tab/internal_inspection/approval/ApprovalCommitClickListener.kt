/*
 * Handles the commit button on the shared approval screen. It shows a success toast, posts event
 * "1003" through EventBusUtils and closes the activity; it sends no request itself.
 */
package alsarex.com.samodule.index.tab.internal_inspection.approval

import android.view.View
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity

class ApprovalCommitClickListener(private val activity: SACommonApprovalActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        ToastUtils.getInstance().showToast(R.string.sa_commit_success_str)
        EventBusUtils.postEvent("1003")
        activity.finish()
    }
}
