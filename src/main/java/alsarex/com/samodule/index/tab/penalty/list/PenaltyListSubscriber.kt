/*
 * Receives penalty list responses and updates the activity's list, adapter and paging state.
 * requestType decides the path: AppConfig.typeTwo appends a page to the existing list, and any
 * other code replaces the list and installs a fresh adapter. Both success and error end the
 * XRecyclerView's refresh and load-more states, so neither indicator stays active after a
 * response.
 */
package alsarex.com.samodule.index.tab.penalty.list

import android.widget.TextView
import com.xy.commonlib.http.ResultCodes
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.penalty.list.dao.PenaltySideDao
import alsarex.com.samodule.index.tab.penalty.list.adapter.SAPenaltyListAdapter

class PenaltyListSubscriber(val activity: SAPenaltyListActivity, val requestType: Int) : RxSubscribe<PenaltySideDao>() {
    override fun onSuccess(t: PenaltySideDao) {
        activity.showContentLayout()

        // Fills the found-count label from total, so the response must carry a non-null total.
        activity.findViewById<TextView>(R.id.findCountsTv).text =
                String.format(CommonUtils.getString3(R.string.sa_found_counts_str), t.total!!.toString())
        if (requestType == AppConfig.typeTwo) {
            if (t.list == null || t.list?.size == 0) {
                // An empty appended page steps currentPage back by one, for example from 3 to 2.
                activity.currentPage -= 1
            } else {
                activity.list.addAll(t.list!!)
                if (activity.adapter != null) {
                    activity.adapter?.notifyDataSetChanged()
                }
            }
        } else {
            activity.list = ArrayList()
            activity.list = t.list!!
            activity.adapter = SAPenaltyListAdapter(activity, activity.list)
            activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).setAdapter(activity.adapter)
        }
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
    }

    override fun showError(code: Int, message: String?) {
        super.showError(code, message)
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
        // A failed append also steps currentPage back. Only a typeOne request that fails with
        // emptyDataCode switches to the empty layout, and that case needs a non-null message.
        if (requestType == AppConfig.typeTwo) {
            activity.currentPage -= 1
        } else {
            if (requestType == AppConfig.typeOne) {
                if (code == ResultCodes.emptyDataCode) {
                    activity.showEmptyLayout()
                    activity.setEmptyViewId(0, message!!)
                }
            }
        }
    }
}
