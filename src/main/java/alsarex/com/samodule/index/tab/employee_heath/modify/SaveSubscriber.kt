/*
 * Handles a successful update. It shows a toast, posts employeeHealthDetailFinishAction and
 * employeeHealthListRefreshAction, then finishes the modify screen. The activity serves as both
 * the target and the base class context.
 */
package alsarex.com.samodule.index.tab.employee_heath.modify

import android.content.Context
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class SaveSubscriber(private val activity: SAEmployeeHeathModifyActivity, context: Context) : RxSubscribe<String>(context) {
    override fun onSuccess(data: String?) {
        ToastUtils.getInstance().showToast(R.string.sa_commit_success_str)
        EventBusUtils.postEvent(AppConfig.employeeHealthDetailFinishAction)
        EventBusUtils.postEvent(AppConfig.employeeHealthListRefreshAction)
        activity.finish()
    }
}
