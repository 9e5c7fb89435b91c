/*
 * Handles the reply to the paged release-list request that `getData` starts. `loadType` picks
 * between appending to `activity.list` for load-more (`typeTwo`) and replacing the list and
 * adapter for any other type. It writes results straight into the activity's `list`, `page` and
 * `mSAGoodsRelieveListAdapter`. On an empty load-more page or any load-more error it decrements
 * `page`, undoing the increment from `onLoadMore`. Both refresh indicators are closed on success
 * and on error.
 */
package alsarex.com.samodule.index.tab.foods_relieve.list

import android.widget.TextView
import com.xy.commonlib.http.ResultCodes
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.utils.Tools
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.list.adapter.SAGoodsRelieveListAdapter
import alsarex.com.samodule.index.tab.foods_relieve.list.dao.FoodReleaseListDao
import alsarex.com.samodule.index.tab.foods_relieve.list.dao.FoodReleaseSideDao

class FoodsRelieveListSubscriber(val activity: SAFoodsRelieveListActivity,private val loadType: Int) : RxSubscribe<FoodReleaseSideDao>() {

    override fun onSuccess(info: FoodReleaseSideDao) {
        // The content layout is shown first so that it replaces the loading layout from
        // `getData(typeOne)`.
        activity.showContentLayout()

        //total
        activity.findViewById<TextView>(R.id.findCountsTv).text = String.format(Tools.getString(R.string.sa_found_counts_str),
                info.total.toString())

        //list
        if (loadType == AppConfig.typeTwo) {//加载更多
            // An empty page means nothing more to load; for example, `onLoadMore` moved page 3 to
            // 4, and this sets it back to 3, so the next pull asks for page 4 again.
            if (info.list == null || info.list!!.size == 0) {
                activity.page = activity.page - 1
            } else {
                // Appends into the same list object the adapter was built with, so
                // `notifyDataSetChanged` is enough and no new adapter is needed.
                activity.list.addAll(info.list!!)
                if (activity.mSAGoodsRelieveListAdapter != null) {
                    activity.mSAGoodsRelieveListAdapter?.notifyDataSetChanged()
                }
            }
        } else {//初始化//上来就是初始化
            // `activity.list` is replaced by the server list object, so a new adapter is built
            // around it. The old adapter would still hold the previous list.
            activity.list = ArrayList<FoodReleaseListDao>()
            activity.list = info.list!!
            activity.mSAGoodsRelieveListAdapter =   SAGoodsRelieveListAdapter(activity, activity.list)
            activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter =activity.mSAGoodsRelieveListAdapter
        }

        //关闭刷新view
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
    }


    override fun showError(errCode: Int, errMsg: String?) {
        super.showError(errCode, errMsg)
        //关闭刷新view
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()

        //加载更多 异常处理
        if (loadType == AppConfig.typeTwo) {
            // The same rollback as for an empty page keeps `page` in step with the last page
            // actually received.
            activity.page = activity.page - 1
        } else if (loadType == AppConfig.typeOne) {
            // Only a no-data reply on a full reload swaps in the empty layout, using the server
            // message as its text. Other errors are left to `super.showError`.
            if (errCode == ResultCodes.noDataCode) {
                activity.showEmptyLayout()
                activity.setEmptyViewId(imageId = 0, emptyStr = errMsg!!)
            }
        }
    }

}
