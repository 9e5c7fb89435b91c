/*
 * Receives the list from the request started in SASpecialIncentiveXmListActivity.onCreate and, on
 * success, hands it to that activity through pushData, which builds the list adapter.
 */
package alsarex.com.samodule.index.tab.special_incentive.xm

import com.xy.commonlib.http.RxSubscribe

import java.util.ArrayList

import alsarex.com.samodule.index.tab.special_incentive.xm.dao.IncentiveXmDao

class IncentiveListSubscriber:RxSubscribe<ArrayList<IncentiveXmDao>>{
    private val activity: SASpecialIncentiveXmListActivity
    constructor(activity: SASpecialIncentiveXmListActivity) {
        this.activity = activity
    }

    override fun onSuccess(result: ArrayList<IncentiveXmDao>) {
        SASpecialIncentiveXmListActivity.pushData(activity,result)
    }

}
