/*
 * Handles the list response for SAThirdCheckListActivity, where requestType chooses the mode.
 * AppConfig.typeTwo appends another page to the existing list and adapter. Any other value
 * replaces the list and builds a new SAThirdCheckListAdapter. Success and error both stop the
 * XRecyclerView refresh and load-more indicators, so neither spinner is left running.
 */
package alsarex.com.samodule.index.tab.third_check.list

import android.widget.TextView
import com.xy.commonlib.http.ResultCodes
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.Tools
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.third_check.list.click.SAThirdCheckListAdapter
import alsarex.com.samodule.index.tab.third_check.list.dao.ThirdCheckSideDao

/**
 * 第三方自查列表数据订阅者。
 */
class ThirdCheckListSubscriber(
    private val activity: SAThirdCheckListActivity,
    private val requestType: Int
) : RxSubscribe<ThirdCheckSideDao>() {

    override fun onSuccess(t: ThirdCheckSideDao) {
        activity.showContentLayout()

        // 更新找到N条数据文本
        activity.findViewById<TextView>(R.id.findCountsTv).text =
            String.format(Tools.getString(R.string.sa_found_counts_str), t.total.toString())

        if (requestType == AppConfig.typeTwo) {
            val list = t.list
            if (list == null || list.size == 0) {
                // An empty extra page lowers typeNum by one, for example from 3 to 2. showError
                // takes the same step for a failed typeTwo request.
                activity.typeNum -= 1
            } else {
                activity.getList().addAll(t.list!!)
                if (activity.getAdapter() != null) {
                    activity.getAdapter()?.notifyDataSetChanged()
                }
            }
        } else {
            // On this path t.list!! throws if the response has no list, unlike the typeTwo path,
            // which checks for null.
            activity.setList(ArrayList())
            activity.setList(t.list!!)
            activity.setAdapter(SAThirdCheckListAdapter(activity, activity.getList()))
            val recycler = activity.findViewById<XRecyclerView>(R.id.mXRecyclerView)
            recycler.adapter = activity.getAdapter()
        }

        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
    }

    override fun showError(i: Int, s: String?) {
        super.showError(i, s)
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
        if (requestType == AppConfig.typeTwo) {
            activity.typeNum -= 1
        } else if (requestType == AppConfig.typeOne && i == ResultCodes.NO_DATA.code()) {
            activity.showEmptyLayout()
            activity.setEmptyViewId(0, s!!)
        }
    }
}
