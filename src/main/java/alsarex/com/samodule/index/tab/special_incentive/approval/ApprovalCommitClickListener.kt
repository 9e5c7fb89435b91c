/*
 * Confirms a commit on the common approval page: it shows a success toast, posts the string event
 * "1007" through EventBusUtils, and then finishes the activity.
 */
package alsarex.com.samodule.index.tab.special_incentive.approval

import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity
import android.view.View
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R

/**
 * desc:专项奖励提交
 */
internal class ApprovalCommitClickListener
//内部父对象引用
(val activity: SACommonApprovalActivity) : View.OnClickListener {


    override fun onClick(view: View?) {
        //提示提交成功，发送事件后关闭页面
        ToastUtils.getInstance().showToast(R.string.sa_commit_success_str)
        // The event is posted before finish() is called.
        EventBusUtils.postEvent("1007")
        activity.finish()
    }

}
