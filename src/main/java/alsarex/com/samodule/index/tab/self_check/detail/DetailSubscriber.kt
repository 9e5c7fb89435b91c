/*
 * Receives the self-check detail loaded through an RxSubscribe stream and, on success, passes it
 * to the detail activity's static setData for display.
 */
package alsarex.com.samodule.index.tab.self_check.detail

import com.xy.commonlib.http.RxSubscribe
import alsarex.com.samodule.index.tab.self_check.detail.dao.SelfCheckDetailDao

/**
 * 详情-订阅者
 */
 class DetailSubscriber(private val activity: SASelfCheckDetailActivity) : RxSubscribe<SelfCheckDetailDao>() {
    override fun onSuccess(t: SelfCheckDetailDao) {
        SASelfCheckDetailActivity.setData(activity, t)
    }
}
