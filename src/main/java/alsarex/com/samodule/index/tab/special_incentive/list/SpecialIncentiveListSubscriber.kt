/*
 * Receives the incentive list response, where requestType tells a page append (typeTwo) from a
 * full refresh. On success it updates the found-count label and either appends to activity.list or
 * replaces it. On error it lowers the page counter or shows the empty layout. Both paths then stop
 * the XRecyclerView's refresh and load-more indicators, whichever one was running.
 */
package alsarex.com.samodule.index.tab.special_incentive.list

import android.widget.TextView

import com.xy.commonlib.http.RC
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.Tools
import com.xy.commonlib.views.xrecyclerview.XRecyclerView

import java.util.ArrayList

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.special_incentive.list.adapter.SASpecialIncentiveListAdapter
import alsarex.com.samodule.index.tab.special_incentive.list.dao.Data
import alsarex.com.samodule.index.tab.special_incentive.list.dao.IncentiveListDao

class SpecialIncentiveListSubscriber(private val activity: SASpecialIncentiveListActivity, private val requestType: Int) : RxSubscribe<IncentiveListDao>() {
    override fun onSuccess(dao: IncentiveListDao) {
        activity.showContentLayout()
        activity.findViewById<TextView>(R.id.findCountsTv)
                .text = String.format(Tools.getString(R.string.sa_found_counts_str), dao.total!!.toString())
        if (requestType == AppConfig.typeTwo) {//加载
            if (dao.list == null || dao.list!!.size == 0) {
                // An empty page lowers typeNum by one, the same step a failed load takes in
                // showError.
                activity.typeNum -= 1
            } else {
                activity.list.addAll(dao.list!!)
                activity.mSASpecialIncentiveListAdapter?.notifyDataSetChanged()
            }
        } else {//刷新
            activity.list = ArrayList<Data>()
            activity.list = dao.list!!
            // A refresh builds a new adapter over the new list, so dao.list must be non-null on
            // this path.
            activity.mSASpecialIncentiveListAdapter = SASpecialIncentiveListAdapter(activity, activity.list)
            activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter = activity.mSASpecialIncentiveListAdapter
        }
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
    }

    override fun showError(code:Int,msg: String?) {
        super.showError(code, msg)
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
        if (requestType == AppConfig.typeTwo) {
            activity.typeNum -= 1
        } else if (requestType == AppConfig.typeOne) {
            // Only NO_DATA on a refresh shows the empty layout, and that case needs a non-null
            // msg. Other refresh errors leave the current list on screen.
            if (code == RC.NO_DATA.code) {
                activity.showEmptyLayout()
                activity.setEmptyViewId(0, msg!!)
            }
        }
    }
}
