/*
 * Handles the add action on an item search result. It sends the ItemX to SASearchXMActivity only
 * when the item is not already selected.
 */
package alsarex.com.samodule.index.tab.self_check.search.listeners

import android.view.View
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ItemX
import alsarex.com.samodule.index.tab.self_check.search.SASearchXMActivity

class SearchXmAddClickListener(
    private val host: SASearchXmResultAdapter,
    private val item: ItemX
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val map = host.getSelectedMap()
        // Selection is keyed by the id as a string, so an item with id 42 is looked up as "42" and
        // a second add of it returns here.
        if (map.containsKey(item.id.toString())) {
            return
        }
        if (host.activity is SASearchXMActivity) {
            val searchActivity = host.activity as SASearchXMActivity
            searchActivity.sendEvent(item)
        }
    }
}
