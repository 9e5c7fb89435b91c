/*
 * Receives the loaded detail record and hands it to the activity's setData, which fills the views
 * from it.
 */
package alsarex.com.samodule.index.tab.employee_heath.detail

import com.xy.commonlib.http.RxSubscribe

import alsarex.com.samodule.index.tab.employee_heath.detail.dao.EmployeeHeathDetailDao

class DetailSubscriber(private val activity: SAEmployeeHeathDetailActivity) : RxSubscribe<EmployeeHeathDetailDao>() {
    override fun onSuccess(t: EmployeeHeathDetailDao) {

        activity.setData(t)
    }
}
