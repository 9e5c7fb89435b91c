/*
 * Passes the fetched food-release detail straight to the detail activity's showDetail. Unlike the
 * approval subscribers, it is built without a context.
 */
package alsarex.com.samodule.index.tab.foods_relieve.detail

import com.xy.commonlib.http.RxSubscribe

import alsarex.com.samodule.index.tab.foods_relieve.detail.dao.FoodReleaseDetailDao

class FoodReleaseDetailSubscriber constructor(val activity: SAFoodsRelieveDetailActivity) : RxSubscribe<FoodReleaseDetailDao>()
{
    override fun onSuccess(t: FoodReleaseDetailDao)
    {
        activity.showDetail(t)
    }
}
