/*
 * Receives the loaded ThirdCheckDetailDao and passes it to SAThirdCheckDetailActivity.setDataOf
 * with the activity given at construction; only success is handled here.
 */
package alsarex.com.samodule.index.tab.third_check.detail

import com.xy.commonlib.http.RxSubscribe
import alsarex.com.samodule.index.tab.third_check.detail.dao.ThirdCheckDetailDao

class DetailSubscriber internal constructor(private val activity: SAThirdCheckDetailActivity) : RxSubscribe<ThirdCheckDetailDao>() {
    override fun onSuccess(t: ThirdCheckDetailDao) {
        SAThirdCheckDetailActivity.setDataOf(activity, t)
    }
}
