/*
 * Handles search responses for SACenterListSearchActivity, with requestType telling a first load
 * apart from a load-more. A first load replaces the activity's list and installs a new adapter,
 * while a load-more appends to the list and notifies the existing adapter. After every success and
 * every error, the recycler's refresh and load-more indicators are stopped. Failed or empty
 * load-mores step the activity's page counter back.
 */
package alsarex.com.samodule.index.tab.center.list

import com.xy.commonlib.http.ResultCodes
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import kotlinx.android.synthetic.main.sa_activity_center_search_layout.*
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.center.list.adapter.SACenterListAdapter
import alsarex.com.samodule.index.tab.center.list.dao.CenterSideDao

class CenterSearchCallback : RxSubscribe<CenterSideDao> {

    private var activity: SACenterListSearchActivity

    private var requestType: Int = 0

    constructor(activity: SACenterListSearchActivity, requestType: Int) {
        this.activity = activity
        this.requestType = requestType
    }

    override fun onSuccess(t: CenterSideDao) {
        activity.showContentLayout()

        if (requestType == AppConfig.typeTwo) {

            // An empty or missing page on load-more takes the page counter back by one, e.g. from
            // 3 to 2, so page stays at the last page that returned data.
            if (t.list == null || t.list?.size == 0) {
                activity.page = activity.page - 1
                ToastUtils.getInstance().showToast(AppConfig.noDataText)
            } else {
                activity.list.addAll(t.list!!)
                if (activity.saCenterListAdapter != null) {
                    activity.saCenterListAdapter?.notifyDataSetChanged()
                }
            }

        } else {
            activity.list = ArrayList()
            // A first load requires a non-null list; the !! throws otherwise.
            activity.list = t.list!!
            activity.saCenterListAdapter = SACenterListAdapter(activity, activity.list)
            activity.mXRecyclerView.adapter = activity.saCenterListAdapter
        }

        activity.mXRecyclerView.refreshComplete()
        activity.mXRecyclerView.loadMoreComplete()

    }

    override fun showError(code: Int, msg: String?) {
        super.showError(code, msg)
        activity.mXRecyclerView.refreshComplete()
        activity.mXRecyclerView.loadMoreComplete()
        // A failed load-more also steps the page back. A failed first load shows the empty layout,
        // with the server message, only for the NO_DATA code, and that message must be non-null.
        if (requestType == AppConfig.typeTwo) {
            activity.page = activity.page - 1
        } else if (requestType == AppConfig.typeOne && code == ResultCodes.NO_DATA.code) {
            activity.showEmptyLayout()
            activity.setEmptyViewId(0, msg!!)
        }
    }

}
