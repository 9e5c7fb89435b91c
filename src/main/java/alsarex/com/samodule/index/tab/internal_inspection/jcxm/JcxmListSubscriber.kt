/*
 * Stores the list an Rx request returned in the activity's resultList, then passes that same list
 * to the activity's static showResultList to display it.
 */
package alsarex.com.samodule.index.tab.internal_inspection.jcxm

import com.xy.commonlib.http.RxSubscribe
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ResultObject
import java.util.ArrayList

class JcxmListSubscriber(private val activity: SAInternalInspectionJcxmListActivity): RxSubscribe<ArrayList<ResultObject>>() {

    override fun onSuccess(t: ArrayList<ResultObject>) {
        activity.resultList = t
        SAInternalInspectionJcxmListActivity.showResultList(activity, t)
    }
}
