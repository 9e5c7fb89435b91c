/*
 * Forwards a successfully loaded inspection detail to the detail activity's setData; no failure
 * handling is overridden here.
 */
package alsarex.com.samodule.index.tab.internal_inspection.detail

import com.xy.commonlib.http.RxSubscribe
import alsarex.com.samodule.index.tab.internal_inspection.detail.dao.InternalInspectionDetailDao

class InspectionDetailSubscriber(private val activity: SAInternalInspectionDetailActivity) : RxSubscribe<InternalInspectionDetailDao>(){
    override fun onSuccess(t: InternalInspectionDetailDao) {
        activity.setData(t)
    }
}
