/*
 * On a successful modify request, posts finishMenuDetailKey and refreshMenuListKey events, then
 * finishes the modify activity.
 */
package alsarex.com.menumodule.menu.modify

import android.content.Context
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.http.RxSubscribe
import alsarex.com.menumodule.MenuAppConfig

class MenuModifySubscriber(private val activity: MenuModifyActivity,
                           context: Context
) : RxSubscribe<Void>(context) {
    override fun onSuccess(t: Void?) {
        EventBusUtils.postEvent(MenuAppConfig.finishMenuDetailKey)
        EventBusUtils.postEvent(MenuAppConfig.refreshMenuListKey)
        activity.finish()
    }

}
