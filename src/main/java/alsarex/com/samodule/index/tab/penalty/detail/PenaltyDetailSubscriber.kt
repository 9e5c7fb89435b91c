/*
 * Receives the loaded penalty record from the RxSubscribe request and, on success, passes it with
 * the activity to SAPenaltyDetailActivity.setData.
 */
package alsarex.com.samodule.index.tab.penalty.detail

import com.xy.commonlib.http.RxSubscribe
import alsarex.com.samodule.index.tab.penalty.detail.dao.PenaltyDetailDao

/**
 * 获取数据观察者
 */
class PenaltyDetailSubscriber (private val activity: SAPenaltyDetailActivity) : RxSubscribe<PenaltyDetailDao>()
{
    override fun onSuccess(t: PenaltyDetailDao)
    {
        SAPenaltyDetailActivity.setData(activity, t)
    }
}
