/*
 * Hands a tapped search keyword to the hosting search activity. It first saves the keyword to
 * history when the adapter's type is 0.
 */
package alsarex.com.samodule.index.tab.employee_heath.search.listeners

import android.view.View
import alsarex.com.samodule.index.tab.employee_heath.search.SASearchActivity

class SearchKeywordClickListener(historyAdapter : SearchHistoryAdapter,content : String) : View.OnClickListener{

    private val mSearchContent = content

    private val historyAdapter : SearchHistoryAdapter = historyAdapter

    override fun onClick(v: View?) {
        // The listener does nothing unless the adapter's context is the search activity, so it has
        // no effect in any other host.
        if (historyAdapter.context is SASearchActivity) {

            // 类型为 0 时先保存搜索内容
            if (historyAdapter.getType() == 0) {
                (historyAdapter.context as SASearchActivity).saveData(mSearchContent)
            }
            (historyAdapter.context as SASearchActivity).clickRecycleViewItem(mSearchContent)
        }

    }


}
