/*
 * Handles a customer list response for SASideCenterListActivity by updating its xlist, page and
 * saSideCenterListAdapter. With requestType AppConfig.typeTwo the new rows are appended to the
 * list the adapter already holds; any other type replaces xlist and binds a new adapter to it.
 * Both outcomes end the XRecyclerView refresh and load-more indicators. Unlike
 * CustomerListRefreshSubscriber it never resets filterBool, and an empty appended page shows
 * AppConfig.noDataMessage rather than noDataText.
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

class CustomerListSubscriber(private val activity: SASideCenterListActivity, private val requestType: Int) : RxSubscribe<TopCustomerDao>() {
    override fun onSuccess(t: TopCustomerDao) {
        activity.showContentLayout()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).pullRefreshEnabled = true
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadingMoreEnabled = true
        if (requestType == AppConfig.typeTwo) {
            if (t.list == null || t.list!!.size == 0) {
                activity.page--
                ToastUtils.getInstance().showToast(AppConfig.noDataMessage)
            } else {
                activity.xlist.addAll(t.list!!)
                activity.saSideCenterListAdapter?.notifyDataSetChanged()
            }
        } else {
            activity.xlist = ArrayList()
            activity.xlist = t.list!!
            if (activity.xlist == null || activity.xlist.isEmpty()) {
                ToastUtils.getInstance().showToast(AppConfig.noDataText)
            }
            // A new adapter is needed because the old one still holds the replaced list object.
            activity.saSideCenterListAdapter = SASideCenterListAdapter(activity, activity.xlist)
            activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter = activity.saSideCenterListAdapter
        }
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
    }

    override fun showError(code: Int, message: String?) {
        super.showError(code, message)
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
        // On error a load-more rolls page back by one; a first load shows the empty layout with
        // the message only when code equals ResultCodes.errorCode.
        if (requestType == AppConfig.typeTwo) {
            activity.page--
        } else if (requestType == AppConfig.typeOne) {
            if (code == ResultCodes.errorCode) {
                activity.showEmptyLayout()
                activity.setEmptyViewId(0, message!!)
            }
        }
    }
}
