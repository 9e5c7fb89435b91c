/*
 * Receives the menu list response and applies it to MenuListActivity, either appending a page or
 * replacing the list, then updates the status counts and stops the list's loading indicators.
 */
package alsarex.com.menumodule.menu.list

import com.xy.commonlib.LibConfig
import com.xy.commonlib.http.ResultCodes
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import alsarex.com.menumodule.R
import alsarex.com.menumodule.menu.list.adapter.MenuListHost
import alsarex.com.menumodule.menu.list.dao.MMenuSideDao

class MenuSideSubscriber(private val activity: MenuListActivity, private val requestType: Int) : RxSubscribe<MMenuSideDao>() {


    override fun onSuccess(dao: MMenuSideDao) {
        activity.showContentLayout()
        // loadingMode means a load-more request; any other request type is treated as a refresh.
        if (requestType == LibConfig.loadingMode) {
            if (dao.list==null||dao.list!!.size == 0) {
                // An empty page steps currentPage back by one, so page 3 returning nothing leaves
                // currentPage at 2.
                activity.currentPage = activity.currentPage - 1
            } else {

                // New items are added to the existing list and adapter; if listData is null,
                // nothing is appended.
                if (activity.listData != null) {
                    activity.listData!!.addAll(dao.list!!)
                }
                if (activity.adapter != null) {
                    activity.adapter?.notifyDataSetChanged()
                }
            }
        } else {
            // 刷新
            activity.listData = ArrayList()
            // A refresh replaces the list with a new MenuListHost adapter; dao.list must be
            // non-null here.
            activity.listData = dao.list!!
            activity.adapter = MenuListHost(activity, activity.listData!!)
            activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter = activity.adapter
        }
        // Counts are updated on both paths, and all five must be present in the response.
        activity.setCounts(dao.totalCount!!, dao.submitCount!!, dao.backCount!!, dao.passCount!!, dao.delayCount!!)
        // Both the refresh and load-more indicators are stopped, whichever request ran.
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()

    }


    /**
     * On failure, a load-more steps currentPage back. A defaultTab load shows the empty layout
     * only on a network error. Other cases only stop the indicators.
     */
    override fun showError(errorCode: Int, message: String?) {
        super.showError(errorCode, message)
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
        if (requestType == LibConfig.loadingMode) {
            activity.currentPage = activity.currentPage - 1
        } else if (requestType == LibConfig.defaultTab) {
            if (errorCode == ResultCodes.netError) {
                // 显示空布局
                activity.showEmptyLayout()
                // Here message must be non-null.
                activity.setEmptyViewId(0, message!!)
            }
        }
    }
}
