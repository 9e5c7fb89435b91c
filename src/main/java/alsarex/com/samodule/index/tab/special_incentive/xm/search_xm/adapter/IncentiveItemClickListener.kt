/*
 * Handles a click on one incentive row by telling the search activity to select or deselect that
 * row's item, depending on the adapter's mode.
 */
package alsarex.com.samodule.index.tab.special_incentive.xm.search_xm.adapter

import android.view.View
import alsarex.com.samodule.index.tab.special_incentive.xm.dao.IncentiveXmDao
import alsarex.com.samodule.index.tab.special_incentive.xm.search_xm.SASearchIncentiveXMActivity

/**
 * 列表项点击监听：未选中的项按模式（1 选中 / 0 取消）回调给搜索页
 */
internal class IncentiveItemClickListener(
        private val adapter: IncentiveXmAdapter,
        private val dao: IncentiveXmDao
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Items whose id, as a string, is already a key of the adapter's selectedMap are ignored,
        // as are clicks when the adapter's activity is not the search activity.
        if (!adapter.selectedMap.containsKey(dao.id.toString())
                && adapter.activity is SASearchIncentiveXMActivity) {
            // Mode 1 calls selectXm, mode 0 calls deselectXm; any other mode does nothing.
            if (adapter.mode == 1) {
                (adapter.activity as SASearchIncentiveXMActivity).selectXm(dao)
            } else if (adapter.mode == 0) {
                (adapter.activity as SASearchIncentiveXMActivity).deselectXm(dao)
            }
        }
    }
}
