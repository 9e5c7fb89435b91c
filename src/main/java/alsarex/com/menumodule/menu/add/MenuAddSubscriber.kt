/*
 * Receives the add-menu request result; only success is handled, and with a Void body it posts
 * refreshMenuListKey and finishes MenuAddActivity without reading response data.
 */
package alsarex.com.menumodule.menu.add

import android.content.Context
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.http.RxSubscribe
import alsarex.com.menumodule.MenuAppConfig

// 添加菜单请求成功后通知刷新列表并关闭页面
class MenuAddSubscriber(val activity : MenuAddActivity, context: Context) : RxSubscribe<Void>(context){
    override fun onSuccess(t: Void?) {
        EventBusUtils.postEvent(MenuAppConfig.refreshMenuListKey)
        activity.finish()
    }
}
