/*
 * Handles a successful delete response. It first posts the list-refresh action on the event bus,
 * then closes the detail screen.
 */
package alsarex.com.samodule.index.tab.employee_heath.detail

import android.content.Context

import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.http.RxSubscribe

import alsarex.com.samodule.AppConfig

class DeleteEmployeeSubscriber(private val activity: SAEmployeeHeathDetailActivity, context: Context) : RxSubscribe<String>(context) {

    override fun onSuccess(t: String?) {
        EventBusUtils.postEvent(AppConfig.employeeHealthListRefreshAction)
        activity.finish()
    }
}
