/*
 * Handles a successful submit. It shows a success toast, posts the list-refresh event and then
 * closes the add screen.
 */
package alsarex.com.samodule.index.tab.foods_relieve.add

import com.xy.commonlib.event.EventBusUtils
import alsarex.com.samodule.index.config.OptionConfig
import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R

/**
 * 提交的观察者，成功后关闭页面
 */
class SubmitSubscriber(private val activity: SAFoodsRelieveAddActivity, context: Context): RxSubscribe<Void>(context) {
    /**
     * The response body is ignored. The refresh event is posted before finish, so the list is told
     * to reload as this screen closes.
     */
    override fun onSuccess(data: Void?) {
        ToastUtils.getInstance().showToast(R.string.sa_commit_success_str)
        EventBusUtils.postEvent(OptionConfig.EVENT_FOOD_RELEASE_LIST_REFRESH)
        activity.finish()
    }
}
