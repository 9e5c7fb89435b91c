/*
 * Forwards a tapped item search result to SASearchXMActivity through sendEventNoSaveData. Nothing
 * is saved and nothing is checked against a selection.
 */
package alsarex.com.samodule.index.tab.self_check.search.listeners

import android.view.View
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ItemX
import alsarex.com.samodule.index.tab.self_check.search.SASearchXMActivity

/**
 * 搜索项目项点击监听器
 */
class SearchXmClickListener(
    private val host: SASearchXmListAdapter,
    private val item: ItemX
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any other host activity ignores the tap.
        if (host.activity is SASearchXMActivity) {
            (host.activity as SASearchXMActivity).sendEventNoSaveData(item)
        }
    }
}
