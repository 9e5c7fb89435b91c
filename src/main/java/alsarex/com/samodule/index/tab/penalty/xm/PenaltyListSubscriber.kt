/*
 * Forwards the list fetched in the activity's onCreate to its setData, which shows it in the
 * recycler view.
 */
package alsarex.com.samodule.index.tab.penalty.xm

import com.xy.commonlib.http.RxSubscribe

import alsarex.com.samodule.index.tab.penalty.xm.dao.PenaltyXMDao

class PenaltyListSubscriber(private val activity: SAPenaltyJcxmListActivity) :
    RxSubscribe<ArrayList<PenaltyXMDao>>() {

    override fun onSuccess(t: ArrayList<PenaltyXMDao>) {
        activity.setData(t)
    }
}
