/*
 * Handles a search response for MSearchCenterActivity, and requestType decides how. With
 * LibConfig.loadingMode the results extend the current list; any other type replaces the list with
 * a new adapter. It writes the activity's page, list and searchCenterAdapter directly, stepping
 * page back by one when a load-more brings nothing or fails. Success and error both end the
 * XRecyclerView's refresh and load-more states.
 */
package alsarex.com.menumodule.menu.search

import android.support.v7.widget.RecyclerView
import com.xy.commonlib.LibConfig
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.http.ResultCodes
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import alsarex.com.menumodule.R
import alsarex.com.menumodule.menu.search.adapter.CustomerSearchAdapter
import alsarex.com.menumodule.menu.search.dao.MCustomerDao
import alsarex.com.menumodule.menu.search.dao.MCustomerSideDao

class SearchResultSubscriber(private val activity: MSearchCenterActivity,private val requestType :Int):RxSubscribe<MCustomerSideDao>(){
    override fun onSuccess(t: MCustomerSideDao) {
        activity.showContentLayout()
        if(requestType==LibConfig.loadingMode)
        {
            // An empty page while loading more adds nothing, steps page back by one and shows
            // a no-data toast.
            if(t.list==null||t.list!!.size==0)
            {
                activity.page = activity.page-1
                ToastUtils.getInstance().showToast(R.string.m_no_data_str)
            }
            else
            {
                activity.list.addAll(t.list!!)
                activity.searchCenterAdapter?.notifyDataSetChanged()
            }
        }
        else{
            // Any request type other than loadingMode replaces the list and builds a fresh
            // adapter, so the view shows only this response.
            activity.list= arrayListOf()
            activity.list = t.list!!
            activity.searchCenterAdapter= CustomerSearchAdapter(activity,activity.list)
            activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter=activity.searchCenterAdapter
        }
        // Both calls run on every success, so whichever of refresh or load-more is pending stops
        // its indicator.
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()

    }

    override fun showError(errorCode: Int, msg: String?) {
        super.showError(errorCode, msg)
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
        if(requestType==LibConfig.loadingMode)
        {
            // A failed load-more steps page back by one, the same as an empty load-more result.
            activity.page = activity.page-1
        }
        else if(requestType==LibConfig.defaultTab)
        {
            // For the default tab, only the empty-data code switches to the empty layout, using
            // the server message as its text. Other errors are left to the base showError.
            if(errorCode==ResultCodes.emptyDataCode)
            {
                activity.showEmptyLayout()
                activity.setEmptyViewId(0,msg!!)
            }
        }

    }
}
