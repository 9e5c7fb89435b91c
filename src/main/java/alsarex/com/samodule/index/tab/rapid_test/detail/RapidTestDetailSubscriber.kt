/*
 * Receives the loaded rapid test detail and passes it to the detail activity's static updateDetail
 * to fill the screen.
 */
package alsarex.com.samodule.index.tab.rapid_test.detail

import com.xy.commonlib.http.RxSubscribe
import alsarex.com.samodule.index.tab.rapid_test.detail.dao.RapidTestDetailDao

class RapidTestDetailSubscriber(
    private val activity: SARapidTestDetailActivity
) : RxSubscribe<RapidTestDetailDao>() {

    override fun onSuccess(result: RapidTestDetailDao) {
        SARapidTestDetailActivity.updateDetail(activity, result)
    }
}
