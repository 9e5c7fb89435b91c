/*
 * Confirms a commit on the approval screen: it shows a success toast, posts the
 * FINISH_THIRD_CHECK_DETAIL event and then finishes this activity; this listener makes no request
 * itself.
 */
package alsarex.com.samodule.index.tab.third_check.approval

import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity
import android.view.View
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R

internal class CommitClickListener(private val activity: SACommonApprovalActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ToastUtils.getInstance().showToast(R.string.sa_commit_success_str)

        // 通知详情页退出
        EventBusUtils.postEvent("FINISH_THIRD_CHECK_DETAIL")
        activity.finish()
    }
}
