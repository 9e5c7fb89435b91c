/*
 * Handles a successful save reply: shows the commit-success toast, posts the
 * employeeHealthListRefreshAction event, then finishes the activity, so the event goes out while
 * the screen still exists.
 */
package alsarex.com.samodule.index.tab.employee_heath.add

import com.xy.commonlib.event.EventBusUtils
import alsarex.com.samodule.AppConfig
import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R

class SubmitSubscriber(val activity: SAEmployeeHeathAddActivity, context: Context): RxSubscribe<String>(context)
{
    override fun onSuccess(t: String?)
    {
        ToastUtils.getInstance().showToast(R.string.sa_commit_success_str)
        EventBusUtils.postEvent(AppConfig.employeeHealthListRefreshAction)
        activity.finish()
    }
}
