/*
 * On a successful commit, shows a success toast, posts the "1006" and list-refresh events to
 * event-bus subscribers, then finishes the approval activity.
 */
package alsarex.com.samodule.index.tab.foods_relieve.approval

import android.content.Context

import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils

import alsarex.com.samodule.R

class ApprovalCommitSubscriber constructor(val activity: SAFoodsRelieveApprovalActivity,context: Context?) : RxSubscribe<Void>(context)
{
    override fun onSuccess(t: Void?)
    {
        ToastUtils.getInstance().showToast(R.string.sa_commit_success_str)
        EventBusUtils.postEvent("1006")
        EventBusUtils.postEvent("FOOD_RELEASE_LIST_REFRESH")
        activity.finish()
    }
}
