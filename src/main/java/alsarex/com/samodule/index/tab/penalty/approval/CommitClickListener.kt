/*
 * On click, shows a success toast, posts the "1004" event through EventBusUtils, and finishes the
 * activity.
 */
package alsarex.com.samodule.index.tab.penalty.approval

import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity
import android.view.View
import alsarex.com.samodule.R
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.util.ToastUtils

/**
 * 提交点击监听器
 */
internal class CommitClickListener(private val activity: SACommonApprovalActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ToastUtils.getInstance().showToast(R.string.sa_commit_success_str)
        // The event is posted before finish, so subscribers are notified while this screen is
        // still open.
        EventBusUtils.postEvent("1004")
        activity.finish()
    }
}
