/*
 * Delivers the search request's result list to the search activity's showResults; the context goes
 * to the base RxSubscribe.
 */
package alsarex.com.samodule.index.tab.penalty.xm.search_xm

import android.content.Context

import com.xy.commonlib.http.RxSubscribe

import alsarex.com.samodule.index.tab.penalty.xm.dao.PenaltyXMDao

class SearchResultSubscriber(private val activity: SASearchPenaltyXMActivity, context: Context) : RxSubscribe<ArrayList<PenaltyXMDao>>(context) {

    override fun onSuccess(daoList: ArrayList<PenaltyXMDao>) {
        activity.showResults(daoList)
    }

}
