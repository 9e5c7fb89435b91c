/*
 * Applies a list response to the activity. It shows the content layout and writes t.total into the
 * found-count label. It then either appends a page or replaces the list and adapter, depending on
 * requestType. In both cases it ends the XRecyclerView refresh and load-more states. On error it
 * also ends both states. For a typeTwo request it steps page back by one; otherwise it may switch
 * to the empty layout.
 */
package alsarex.com.samodule.index.tab.internal_inspection.list

import android.widget.TextView
import com.xy.commonlib.http.ResultCodes
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.Tools
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.internal_inspection.list.ui.InspectionListFragment
import alsarex.com.samodule.index.tab.internal_inspection.list.dao.InspectionSideDao
import java.util.ArrayList

class ListLoadSubscriber(private val activity: SAInternalInspectionListActivity, private val requestType: Int): RxSubscribe<InspectionSideDao>() {
    override fun onSuccess(t: InspectionSideDao) {
        activity.showContentLayout()
        activity.findViewById<TextView>(R.id.findCountsTv).text = String.format(Tools.getString(R.string.sa_found_counts_str), t.total.toString())

        // next page: append the results, or step the page back when nothing came
        if (requestType == AppConfig.typeTwo) {
            if (t.list == null || t.list?.size == 0) {
                // Example: with page at 3 and a null or empty list, page becomes 2 and nothing is
                // added.
                activity.page -= 1
            } else {
                SAInternalInspectionListActivity.getList(activity).addAll(t.list!!)
                SAInternalInspectionListActivity.getAdapter(activity)?.notifyDataSetChanged()
            }
        } else {
            SAInternalInspectionListActivity.setList(activity, ArrayList())
            // t.list must be non-null on this path, or the !! throws.
            SAInternalInspectionListActivity.setList(activity, t.list!!)
            // A new InspectionListFragment is built around the new list and then set as the
            // recycler view's adapter.
            SAInternalInspectionListActivity.setAdapter(activity, InspectionListFragment(activity, SAInternalInspectionListActivity.getList(activity)))
            activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter = SAInternalInspectionListActivity.getAdapter(activity)
        }

        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
    }

    override fun showError(errCode: Int, msg: String?) {
        super.showError(errCode, msg)
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
        if (requestType == AppConfig.typeTwo) {
            activity.page -= 1
        } else {
            // A first load or refresh with the NO_DATA code switches to the empty layout; other
            // codes leave the layout as it is here.
            if (errCode == ResultCodes.NO_DATA.code) {
                activity.showEmptyLayout()
                // A NO_DATA error must carry a non-null msg, or the !! throws.
                activity.setEmptyViewId(0, msg!!)
            }
        }
    }
}
