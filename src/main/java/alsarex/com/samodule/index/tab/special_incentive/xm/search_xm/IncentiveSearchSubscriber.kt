/*
 * Forwards each successful search result list straight to the search activity for display.
 */
package alsarex.com.samodule.index.tab.special_incentive.xm.search_xm

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import alsarex.com.samodule.index.tab.special_incentive.xm.dao.IncentiveXmDao

/**
 * 搜索结果回调
 */
class IncentiveSearchSubscriber(
        private val activity: SASearchIncentiveXMActivity,
        context: Context
) : RxSubscribe<ArrayList<IncentiveXmDao>>(context) {
    override fun onSuccess(daoList: ArrayList<IncentiveXmDao>) {
        // The list is passed as is; an empty list is forwarded too, with no check here.
        activity.showList(daoList)
    }
}
