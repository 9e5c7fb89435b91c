/*
 * Handles a successful rapid test submission by showing a success toast, posting two event bus
 * messages and finishing the form.
 */
package alsarex.com.samodule.index.tab.rapid_test.add

import android.content.Context
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.R

class RapidTestCommitSubscriber(
    private val activity: SARapidTestAddActivity,
    context: Context
) : RxSubscribe<Void>(context) {

    /**
     * The Void result carries no data, so only success itself is acted on.
     */
    override fun onSuccess(result: Void?) {
        ToastUtils.getInstance().showToast(R.string.sa_commit_success_str)
        EventBusUtils.postEvent("FINISH_RAPID_TEST_DETAIL")
        EventBusUtils.postEvent("FAST_LIST_REFRESH")
        activity.finish()
    }
}
