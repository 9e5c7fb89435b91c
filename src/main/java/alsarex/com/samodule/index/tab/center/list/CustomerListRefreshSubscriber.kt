/*
 * Handles a customer list response for SASideCenterListActivity by writing into the activity's
 * shared state: xlist, page, saSideCenterListAdapter and filterBool. With requestType
 * AppConfig.typeTwo the rows are appended to the current list; any other value replaces the list
 * and builds a fresh adapter. Success and error paths both end the XRecyclerView refresh and
 * load-more indicators and clear filterBool, which SearchTextWatcher checks before scheduling
 * another search.
 */
package alsarex.com.samodule.index.tab.center.list

import com.xy.commonlib.http.ResultCodes
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.center.list.adapter.SASideCenterListAdapter
import alsarex.com.samodule.index.tab.center.list.dao.TopCustomerDao

class CustomerListRefreshSubscriber(private val activity: SASideCenterListActivity, private val requestType: Int) : RxSubscribe<TopCustomerDao>() {
    override fun onSuccess(t: TopCustomerDao) {
        activity.showContentLayout()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).pullRefreshEnabled = true
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadingMoreEnabled = true
        if (requestType == AppConfig.typeTwo) {
            if (t.list == null || t.list!!.size == 0) {
                // An empty extra page moves page back by one and keeps the rows already shown.
                activity.page--
                ToastUtils.getInstance().showToast(AppConfig.noDataText)
            } else {
                // Appending works because the adapter was built on this same xlist object, so
                // notifyDataSetChanged sees the new rows.
                activity.xlist.addAll(t.list!!)
                activity.saSideCenterListAdapter?.notifyDataSetChanged()
            }
        } else {
            activity.xlist = ArrayList()
            activity.xlist = t.list!!
            if (activity.xlist == null || activity.xlist.isEmpty()) {
                ToastUtils.getInstance().showToast(AppConfig.noDataText)
            }
            activity.saSideCenterListAdapter = SASideCenterListAdapter(activity, activity.xlist)
            activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter = activity.saSideCenterListAdapter
        }
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
        activity.filterBool = false
    }

    override fun showError(code: Int, message: String?) {
        super.showError(code, message)
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
        if (requestType == AppConfig.typeTwo) {
            activity.page--
        } else if (requestType == AppConfig.typeOne) {
            // Only a first load failing with ResultCodes.errorCode switches to the empty layout
            // showing the message; a failed load-more just steps page back.
            if (code == ResultCodes.errorCode) {
                activity.showEmptyLayout()
                activity.setEmptyViewId(0, message!!)
            }
        }
        activity.filterBool = false
    }
}
