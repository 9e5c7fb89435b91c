/*
 * On click, clears the stored search text for the activity's key and swaps the result list's
 * adapter for a new, empty one.
 */
package alsarex.com.samodule.index.tab.special_incentive.xm.search_xm

import android.view.View
import com.xy.commonlib.util.UserPrefs
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.special_incentive.xm.search_xm.adapter.IncentiveXmAdapter

/**
 * 点击后清空保存的搜索内容，并给列表设置一个空的 Adapter
 */
internal class SearchAdapterClickListener(
        private val activity: SASearchIncentiveXMActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Stores an empty string under the key that getSearchKey returns for this activity.
        UserPrefs.putString2(activity.getSearchKey(), "")
        // A fresh adapter over empty collections, in mode 1 (the mode in which item clicks
        // select), leaves the list with nothing to show.
        val adapter = IncentiveXmAdapter(activity, ArrayList(), HashMap(), 1)
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).apply {
            setAdapter(adapter)
        }
    }
}
