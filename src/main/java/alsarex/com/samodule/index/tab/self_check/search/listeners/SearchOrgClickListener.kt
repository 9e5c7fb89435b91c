/*
 * Handles a tap on an organisation search result by forwarding the row's SearchOrgDao to the host
 * adapter's activity. The activity may be SASearchActivity or SASearchOrgActivity, and each
 * receives the same two calls. Any other activity type ignores the tap.
 */
package alsarex.com.samodule.index.tab.self_check.search.listeners

import android.view.View
import alsarex.com.samodule.index.tab.self_check.search.SASearchActivity
import alsarex.com.samodule.index.tab.self_check.search.SASearchOrgActivity
import alsarex.com.samodule.index.tab.self_check.search.dao.SearchOrgDao

/**
 * 搜索列表项点击监听器
 */
class SearchOrgClickListener(
    private val host: SASearchStringListAdapter,
    private val dao: SearchOrgDao
) : View.OnClickListener {

    /**
     * Order matters. When the adapter reports mode 0, saveData runs first so the entry is stored
     * before clickRecycleViewItem acts on it. In any other mode, only clickRecycleViewItem runs.
     */
    override fun onClick(v: View?) {
        if (host.activity is SASearchActivity) {
            if (host.getMode() == 0) {
                (host.activity as SASearchActivity).saveData(dao)
            }
            (host.activity as SASearchActivity).clickRecycleViewItem(dao)
        } else if (host.activity is SASearchOrgActivity) {
            if (host.getMode() == 0) {

                (host.activity as SASearchOrgActivity).saveData(dao)
            }

            (host.activity as SASearchOrgActivity).clickRecycleViewItem(dao)
        }
    }
}
