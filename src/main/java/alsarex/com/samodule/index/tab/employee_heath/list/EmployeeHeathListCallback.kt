/*
 * Handles the reply to one employee page request for the list screen. On success it updates the
 * found-count text, then either appends the rows to the activity's list (typeTwo, load-more) or
 * replaces the list and builds a new adapter (any other request type). On error it undoes the page
 * step taken for load-more, or shows the empty layout when a typeOne load gets the no-data code.
 * Both handlers end the refresh and load-more indicators so the recycler view can take the next
 * gesture.
 */
package alsarex.com.samodule.index.tab.employee_heath.list

import android.widget.TextView
import com.xy.commonlib.http.ResultCodes
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.employee_heath.adapter.SAEmployeeHeathListAdapter
import alsarex.com.samodule.index.tab.employee_heath.list.dao.EmployeeHeathSideDao

class EmployeeHeathListCallback(private val activity: SAEmployeeHeathListActivity, private val requestType: Int) : RxSubscribe<EmployeeHeathSideDao>() {

    override fun showError(code: Int, msg: String?) {
        super.showError(code, msg)
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()

        // A typeTwo failure subtracts one from the page, undoing the increment made by onLoadMore.
        // Only a typeOne request with the no-data code switches to the empty view. Any other
        // request type or code changes nothing on screen.
        if (requestType == AppConfig.typeTwo) {
            activity.page--
        } else if (requestType == AppConfig.typeOne && code == ResultCodes.noDataCode) {
            activity.showEmptyLayout()
            activity.setEmptyViewId(0, msg!!)
        }
    }

    override fun onSuccess(t: EmployeeHeathSideDao) {
        activity.showContentLayout()
        activity.findViewById<TextView>(R.id.findCountsTv).text = String.format(CommonUtils.getString3(R.string.sa_found_counts_str), "" + t.total)

        if (requestType == AppConfig.typeTwo) {
            if (t.list!!.isNotEmpty()) {
                activity.list.addAll(t.list!!)
                activity.mSAEmployeeHeathListAdapter?.notifyDataSetChanged()
            } else {
                // Nothing more to load: step back to the last loaded page
                activity.page--
            }
        } else {
            activity.list = ArrayList()
            activity.list = t.list!!
            // The adapter is given the same list object stored on the activity. Later load-more
            // replies call addAll on that object and then notifyDataSetChanged.
            activity.mSAEmployeeHeathListAdapter = SAEmployeeHeathListAdapter(activity, activity.list)
            activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter = activity.mSAEmployeeHeathListAdapter
        }

        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
    }
}
