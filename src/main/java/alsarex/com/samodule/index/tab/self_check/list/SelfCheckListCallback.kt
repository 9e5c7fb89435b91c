/*
 * Receives a CateringCenterDao result from an Rx request and updates the list screen, with
 * requestType choosing the path. AppConfig.typeTwo appends to dataList and notifies the existing
 * adapter, stepping page back by one when nothing came back. Any other type replaces dataList and
 * sets a new SASelfCheckListAdapter on the XRecyclerView. Success and error both end with
 * refreshComplete and loadMoreComplete, so either gesture on the view is finished.
 */
package alsarex.com.samodule.index.tab.self_check.list

import com.xy.commonlib.http.ResultCodes
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.list.click.SASelfCheckListAdapter
import alsarex.com.samodule.index.tab.self_check.list.dao.CateringCenterDao

class SelfCheckListCallback(private val activity: SASelfCheckListActivity, private val requestType : Int) : RxSubscribe<CateringCenterDao>(){
    override fun onSuccess(t: CateringCenterDao) {
        //展示数据
        activity.showContentLayout()
        // total must be non-null, or the !! throws before any list change.
        activity.setFoundResultCounts(t.total!!)
        if(requestType == AppConfig.typeTwo){
            if(t.list==null||t.list!!.size==0){
                // With page 3 and an empty answer, page drops back to 2, so a later load-more that
                // adds one again asks for page 3 once more.
                activity.page = activity.page - 1
            }else{
                activity.dataList.addAll(t.list!!)
                activity.adapter?.notifyDataSetChanged()
            }
        }else{
            //重新加载数据
            activity?.dataList = ArrayList()
            // The response list replaces the empty ArrayList assigned just above, so t.list must
            // be non-null here.
            activity?.dataList = t.list!!
            // A new adapter bound to the replaced dataList is set on the recycler view instead of
            // notifying the old one.
            activity?.adapter = SASelfCheckListAdapter(activity,activity.dataList)
            val mXRecyclerView: XRecyclerView = activity?.findViewById(R.id.mXRecyclerView)!!
            mXRecyclerView?.setAdapter( activity?.adapter)
        }
        //重置
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView)!!.refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView)!!.loadMoreComplete()
    }

    override fun showError(code: Int, msg: String?) {
        super.showError(code, msg)
        //重置
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView)!!.refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView)!!.loadMoreComplete()
        // A failed load-more keeps the list already shown; a first load or refresh with no
        // records shows the no-record view.
        if(requestType == AppConfig.typeTwo){
            //加载更多失败，恢复页数
            activity.page = activity.page - 1
        }else if (code == ResultCodes.getNoRecordCode()) {
            //展示无记录view
            activity.showEmptyLayout()
            // msg must be non-null in the no-record case, because the !! would throw here.
            activity.setEmptyViewId(0, msg!!)
        }
    }
}
