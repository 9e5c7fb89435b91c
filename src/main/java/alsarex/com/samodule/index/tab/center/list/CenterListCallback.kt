/*
 * Receives the result of a list request through RxSubscribe: on success it switches the activity
 * to its content layout and hands over the list, while errors keep the base handling.
 */
package alsarex.com.samodule.index.tab.center.list

import com.xy.commonlib.http.RxSubscribe
import alsarex.com.samodule.index.tab.center.list.dao.X

class CenterListCallback : RxSubscribe<ArrayList<X>> {

    private var activity: SACenterListActivity

    constructor(activity: SACenterListActivity) {
        this.activity = activity
    }

    override fun onSuccess(t: ArrayList<X>) {
        activity.showContentLayout()
        activity.list = t
    }

    override fun showError(code: Int, msg: String?) {
        super.showError(code, msg)
    }

}
