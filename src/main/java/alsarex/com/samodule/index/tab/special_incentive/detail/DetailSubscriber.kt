/*
 * Hands a loaded incentive detail to the detail activity, which renders it through bindDetail.
 */
package alsarex.com.samodule.index.tab.special_incentive.detail

import com.xy.commonlib.http.RxSubscribe

import alsarex.com.samodule.index.tab.special_incentive.detail.dao.IncentiveDetailDao

class DetailSubscriber(private val activity: SASpecialIncentiveDetailActivity) :
    RxSubscribe<IncentiveDetailDao>() {
    override fun onSuccess(dao: IncentiveDetailDao) {
        SASpecialIncentiveDetailActivity.bindDetail(activity, dao)
    }
}
