/*
 * Handles a successful approval submission by posting events that close the menu detail screen and
 * refresh the menu list, then finishing the approval screen.
 */
package alsarex.com.menumodule.menu.approval

import android.content.Context
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.http.RxSubscribe
import alsarex.com.menumodule.MenuAppConfig

class ApprovalSubscriber(private val activity: MMenuApprovalActivity, context: Context): RxSubscribe<Void>(context) {
    override fun onSuccess(model: Void?) {
        EventBusUtils.postEvent(MenuAppConfig.finishMenuDetailKey)
        EventBusUtils.postEvent(MenuAppConfig.refreshMenuListKey)
        activity.finish()
    }
}
