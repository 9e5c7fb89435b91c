/*
 * Receives organisation search results from an Rx request and writes them into the activity's list
 * state. In typeTwo mode results are appended to orgList and the existing adapter is notified; in
 * any other mode orgList is replaced and a new adapter is put on mSearchThinkXRecyclerView.
 * Success and error both reset the activity's filterBool, which SearchOrgTextWatcher checks before
 * posting another request, and both end the list's refresh and load-more states.
 */
package alsarex.com.samodule.index.tab.self_check.search

import android.content.Context
import com.xy.commonlib.http.ResultCodes
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.search.dao.SearchOrgSideDao
import alsarex.com.samodule.index.tab.self_check.search.listeners.SASearchStringListAdapter

class SearchOrgSideSubscriber(private val activity: SASearchOrgActivity,private val mode:Int, context: Context): RxSubscribe<SearchOrgSideDao>(context){
    override fun onSuccess(t: SearchOrgSideDao) {
        // Resetting filterBool lets the next text change schedule a new request.
        activity.filterBool = false
        if(mode == AppConfig.typeTwo){
            // append the next page, or step the page back when it came back empty
            if (t.list?.size == 0){
                // For example, if page 3 comes back empty, page returns to 2, the last page that
                // held data.
                activity.page -= 1
                ToastUtils.getInstance().showToast(AppConfig.noDataMessage)
            } else {
                // The adapter was built over this same orgList object, so appending in place and
                // notifying is enough to show the new rows.
                activity.orgList.addAll(t.list!!)
                activity.orgAdapter?.notifyDataSetChanged()
            }
        } else {
            activity.orgList = ArrayList()
            // The response list becomes orgList and is the list the new adapter is given.
            activity.orgList = t.list!!
            activity.orgAdapter = SASearchStringListAdapter(activity,activity.orgList,0)
            val mSearchThinkXRecyclerView = activity.findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView)
            mSearchThinkXRecyclerView.adapter = activity.orgAdapter
        }
        // These two calls run in both modes, so neither the refresh nor the load-more indicator is
        // left running.
        activity.findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView).loadMoreComplete()
    }

    /**
     * On failure, a typeTwo load rolls the page back. A typeOne search that fails with
     * emptyDataCode shows the empty layout with the returned message.
     */
    override fun showError(code: Int, msg: String?) {
        super.showError(code, msg)
        activity.filterBool = false
        activity.findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView).loadMoreComplete()
        if (mode == AppConfig.typeTwo){
            activity.page -= 1
        } else if (mode == AppConfig.typeOne && code == ResultCodes.emptyDataCode) {
            activity.showEmptyLayout()
            activity.setEmptyViewId(0,msg!!)
        }
    }

}
