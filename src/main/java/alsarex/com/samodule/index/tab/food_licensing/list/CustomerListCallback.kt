/*
 * Handles one page of licensing records for the activity: typeTwo loads append to activity.list,
 * and any other load replaces the list and installs a new adapter. Success and error both end the
 * recycler view's refresh and load-more states, and an empty or failed append steps activity.page
 * back by one.
 */
package alsarex.com.samodule.index.tab.food_licensing.list

import android.widget.TextView
import com.xy.commonlib.http.ResultCodes
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.food_licensing.list.adapter.SAFoodLicensingListAdapter
import alsarex.com.samodule.index.tab.food_licensing.list.dao.CustomerSideDao

/**
 * Title:餐饮许可证列表回调
 */
class CustomerListCallback(private val activity: SAFoodLicensingListActivity, private val loadType: Int)  : RxSubscribe<CustomerSideDao>() {
    override fun onSuccess(t: CustomerSideDao) {
        activity.showContentLayout()
        // total must be non-null or this throws; the count label is updated even when an appended
        // page is empty.
        this.activity.findViewById<TextView>(R.id.findCountsTv).text = String.format(CommonUtils.getString(R.string.sa_found_counts_str), t.total!!.toString())
        if (loadType == AppConfig.typeTwo) {//-------加载更多循环赋值
            if (t.list == null || t.list?.size == 0) {
                activity.page--
            } else {
                activity.list.addAll(t.list!!)
                activity.mSAFoodLicensingListAdapter?.notifyDataSetChanged()
            }
        } else {//-------第一次请求网络获取回调
            // The list must be non-null here; the adapter is rebuilt because the list reference
            // changes.
            activity.list = ArrayList()
            activity.list = t.list!!
            activity.mSAFoodLicensingListAdapter = SAFoodLicensingListAdapter(activity, activity.list)
            activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).setAdapter(activity.mSAFoodLicensingListAdapter)
        }
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
    }

    override fun showError(code: Int, message: String?) {
        super.showError(code, message)
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
        if (loadType == AppConfig.typeTwo) {
            activity.page--
        } else if (loadType == AppConfig.typeOne) {
            // On a first load only the NO_DATA code switches to the empty layout; other codes get
            // just the base handling.
            if (code == ResultCodes.NO_DATA.code){
                activity.showEmptyLayout()
                activity.setEmptyViewId(0, message!!)
            }
        }
    }
}
