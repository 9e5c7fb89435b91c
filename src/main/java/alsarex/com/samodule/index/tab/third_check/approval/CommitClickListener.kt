package alsarex.com.samodule.index.tab.third_check.approval

import android.view.View
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.AppResources

internal class CommitClickListener(private val activity: SAThirdCheckApprovalActivity) : View.OnClickListener {
    /**
     * Posts the finish event before closing this screen, so the detail page closes too.
     */
    override fun onClick(v: View?) {
        ToastUtils.getInstance().showToast(AppResources.StringIds.sa_commit_success_str)

        // 通知详情页退出
        EventBusUtils.postEvent("FINISH_THIRD_CHECK_DETAIL")
        activity.finish()
    }
}
