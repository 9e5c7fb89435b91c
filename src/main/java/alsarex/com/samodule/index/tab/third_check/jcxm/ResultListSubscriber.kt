/*
 * Hands a successful list of ResultObject values to the given activity, both by storing it and by
 * calling the activity's static showResultList.
 */
package alsarex.com.samodule.index.tab.third_check.jcxm

import com.xy.commonlib.http.RxSubscribe
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ResultObject

class ResultListSubscriber internal constructor(private val activity: SAThirdCheckJcxmListActivity) : RxSubscribe<ArrayList<ResultObject>>() {

    override fun onSuccess(t: ArrayList<ResultObject>) {
        activity.setResultList(t)
        SAThirdCheckJcxmListActivity.showResultList(activity,t)
    }
}
